package com.raldeza.haolei.okgonet.net.okgo.model;

/**
 * 请求结果：成功时 body 为转换后的数据；失败时 body 为空，exception 说明原因。rawResponse is the OkHttp
 * response (its body already consumed), or null when none arrived.
 */
public class Response<T> {

    private T body;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    /**
     * The exception stays null, and deliver reads that as success even when the body is null.
     */
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawResponse = rawResponse;
        return response;
    }

    /**
     * The body stays null. rawResponse is null when the network failed and no reply came.
     */
    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawResponse = rawResponse;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }
}
