/*
 * Hooks a request reports to: start, success from the network or the cache, error, finish, and
 * upload or download progress, plus the raw-response conversion into T inherited from Converter.
 */
package com.raldeza.haolei.okgonet.net.okgo.callback;

import com.raldeza.haolei.okgonet.net.okgo.convert.Converter;
import com.raldeza.haolei.okgonet.net.okgo.model.Progress;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;
import com.raldeza.haolei.okgonet.net.okgo.request.base.Request;

public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
