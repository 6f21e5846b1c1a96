/*
 * Gives every Callback stage an empty body, so a subclass only supplies convertResponse and
 * overrides the stages it needs. onError alone does work: it prints the cause when one is present.
 */
package com.raldeza.haolei.okgonet.net.okgo.callback;

import com.raldeza.haolei.okgonet.net.okgo.model.Progress;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;

/**
 * 回调的默认实现：子类只需实现 convertResponse，再按需覆写各个阶段。
 */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onSuccess(Response<T> response) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        // Network, HTTP status and conversion failures carry their cause; a null parse result
        // (AllCallBack) comes here without one.
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    /**
     * OkGo calls this after onSuccess or onError, so it suits work needed on both paths.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void uploadProgress(Progress progress) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
