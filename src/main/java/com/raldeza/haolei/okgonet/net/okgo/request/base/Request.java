package com.raldeza.haolei.okgonet.net.okgo.request.base;

import com.raldeza.haolei.okgonet.net.okgo.OkGo;
import com.raldeza.haolei.okgonet.net.okgo.callback.Callback;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * 请求的公共部分：地址、tag、字符串参数，以及异步执行。R is the concrete request type, so the chained
 * setters keep returning it.
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    /**
     * Kept in insertion order. A repeated key keeps only its last value.
     */
    protected LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    /**
     * The tag goes onto the OkHttp request; OkGo.cancelTag(tag) cancels by it.
     */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /**
     * 生成 OkHttp 请求
     */
    protected abstract okhttp3.Request generateRequest();

    /**
     * 异步执行。onStart runs at once on the calling thread; the reply is converted on the OkHttp
     * thread, then onSuccess or onError, and onFinish, run on the main thread. A non-2xx status, an
     * IOException or a conversion failure goes to onError.
     */
    public void execute(final Callback<T> callback) {
        // onStart runs before generateRequest, so the request is not yet built when it fires.
        callback.onStart(this);
        OkGo.getInstance().enqueue(generateRequest(), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // No reply arrived, so there is no raw response.
                OkGo.getInstance().deliver(call, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // isSuccessful means a status from 200 to 299. Only those replies go through
                    // convertResponse.
                    if (rawResponse.isSuccessful()) {
                        response = Response.success(callback.convertResponse(rawResponse), rawResponse);
                    } else {
                        // The body of an error reply is never converted. The message reads like
                        // "HTTP 500".
                        response = Response.error(new IOException("HTTP " + rawResponse.code()), rawResponse);
                    }
                } catch (Throwable e) {
                    response = Response.error(e, rawResponse);
                }
                // Closed on every path to release the connection. Callbacks can still read status
                // and headers but not the body.
                rawResponse.close();
                OkGo.getInstance().deliver(call, callback, response);
            }
        });
    }
}
