/*
 * Callback that parses each HTTP response body as JSON into T with fastjson, logging the raw and
 * parsed text under the URL set by setUrl. A parse failure yields null. onSuccess sends a null
 * body to onError and any other body to onMySuccess, which subclasses implement.
 */
package com.raldeza.haolei.okgonet.net.okgo.callback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.raldeza.haolei.okgonet.net.okgo.convert.AllConvert;
import com.raldeza.haolei.okgonet.net.okgo.model.Response;

import java.lang.reflect.ParameterizedType;

/**
 * ================================================
 *
 * 描    述：使用FastJson解析数据
 * ================================================
 */
public abstract class AllCallBack<T> extends AbsCallback<T> {
    private AllConvert<T> allConvert;
    private String url = "";
    public void setUrl(String url){
        this.url = url;
    }


    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        T result = null;
        try {
            // An okhttp body can be read only once, so the string is kept for both logging and
            // parsing.
            String jsonString = response.body().string() ;
            Log.e("原始json", "URL:" + url + "\njson:" + jsonString);
            // T is read from the direct generic superclass of the runtime class, so callers must
            // subclass with a concrete argument, as in new AllCallBack<User>(){}.
            ParameterizedType type = (ParameterizedType)this.getClass().getGenericSuperclass();
             result = (T) JSON.parseObject(jsonString,
                    (Class) type.getActualTypeArguments()[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onSuccess(Response<T> response) {
        super.onSuccess(response);
        try {
            Log.e("解析后json", "URL:" +url + "\njson:" + JSON.toJSONString(response.body()));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("解析后json", "\n数据解析失败");
        }
        if(response.body()==null){
            onError(response);
        }else{
            onMySuccess(response.body());
        }
    }

    public abstract void onMySuccess(T t) ;
}
