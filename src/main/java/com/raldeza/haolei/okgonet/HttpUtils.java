package com.raldeza.haolei.okgonet;

import com.raldeza.haolei.okgonet.net.okgo.OkGo;
import com.raldeza.haolei.okgonet.net.okgo.callback.AllCallBack;
import com.raldeza.haolei.okgonet.net.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * App 的请求封装：所有接口都是表单 POST，tag 为发起请求的 Activity 或 Fragment。
 */
public class HttpUtils {

    /**
     * 每次返回一个新的参数表
     */
    public static HashMap<String, Object> getParams() {
        return new HashMap<>();
    }

    /**
     * The callback goes to OkGo as it is: AllCallBack reads T from its subclass's generic
     * superclass, so it must not be wrapped.
     */
    public static <T> void post(Object tag, String url, HashMap<String, Object> params, AllCallBack<T> callBack) {
        // Set before execute, because execute calls onStart at once and the callback already needs
        // the url there.
        callBack.setUrl(url);
        PostRequest<T> request = OkGo.<T>post(url).tag(tag);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Every value is sent as its String.valueOf text. A null value is sent as the text
            // "null" rather than left out.
            request.params(entry.getKey(), String.valueOf(entry.getValue()));
        }
        request.execute(callBack);
    }
}
