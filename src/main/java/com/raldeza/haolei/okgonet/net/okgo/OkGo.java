/*
 * Sends requests built by the request classes through one shared OkHttpClient and hands the
 * results back on the main thread. enqueue records each OkHttp call. deliver drops the call on the
 * main thread and then invokes the Callback unless the call was cancelled. cancelTag cancels
 * recorded calls by request tag. All three lock this instance when they touch calls.
 */
package com.raldeza.haolei.okgonet.net.okgo;

import android.os.Handler;
import android.os.Looper;

import com.raldeza.haolei.okgonet.net.okgo.callback.Callback;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口：持有全局 OkHttpClient（由 MyApplication 设置），把结果切回主线程，并按 tag 取消请求。
 */
public class OkGo {

    private static OkGo instance;

    /**
     * setOkHttpClient replaces this client, and only calls enqueued after the swap use the new
     * one.
     */
    private OkHttpClient okHttpClient = new OkHttpClient();
    private Handler mDelivery = new Handler(Looper.getMainLooper());
    /**
     * Calls whose result has not yet been handed to the main thread; cancelTag looks here.
     */
    private final List<okhttp3.Call> calls = new ArrayList<>();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public synchronized void enqueue(okhttp3.Request request, okhttp3.Callback responseCallback) {
        okhttp3.Call call = okHttpClient.newCall(request);
        calls.add(call);
        call.enqueue(responseCallback);
    }

    /**
     * 在主线程回调：onSuccess 或 onError，然后 onFinish。A call cancelled before this runs gets no
     * callback at all.
     */
    public <T> void deliver(final okhttp3.Call call, final Callback<T> callback, final Response<T> response) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // The call is removed before the cancel check, so a cancelled call also leaves the
                // list.
                synchronized (OkGo.this) {
                    calls.remove(call);
                }
                if (call.isCanceled()) {
                    return;
                }
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                // Runs after either branch, but not for a cancelled call, which has already
                // returned above.
                callback.onFinish();
            }
        });
    }

    /**
     * 取消该 tag 的所有请求
     */
    public synchronized void cancelTag(Object tag) {
        for (okhttp3.Call call : calls) {
            // Matches by equals on the given tag, so a request sent with no tag is never cancelled
            // here.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
