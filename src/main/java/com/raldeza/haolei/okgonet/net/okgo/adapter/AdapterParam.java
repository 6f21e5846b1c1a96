package com.raldeza.haolei.okgonet.net.okgo.adapter;

/**
 * ================================================
 * 描    述：Adapter的method参数集合
 * ================================================
 */
public class AdapterParam {
    /** 是否异步调用request()即开启线程请求,若为false必须手动开启线程*/
    public boolean isAsync = true;
}
