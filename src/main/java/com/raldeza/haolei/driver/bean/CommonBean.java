/*
 * Holds msg and code only. Any other part of a reply, such as data, has no field here to go into.
 */
package com.raldeza.haolei.driver.bean;

/**
 * 通用返回：只看 code（0 为成功）和 msg。也用来解析响应头 hkey 里的登录状态。
 */
public class CommonBean {
    private String msg;
    private int code;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
