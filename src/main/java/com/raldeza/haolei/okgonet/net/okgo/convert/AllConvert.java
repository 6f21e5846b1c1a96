/*
 * Converts a raw okhttp response into T by parsing its body as JSON with fastjson, and returns
 * null when parsing throws JSONException.
 */
package com.raldeza.haolei.okgonet.net.okgo.convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.lang.reflect.ParameterizedType;

import okhttp3.Response;

/**
 * 所有数据返回均是jsion ,所以使用转换Convert 来愉快的转换数据吧
 */

public class AllConvert<T> implements Converter<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        T result = null;
        try {
            // The target class comes from the type argument of a subclass, so this needs a
            // subclass with a concrete T, e.g. new AllConvert<User>(){}.
            ParameterizedType type = (ParameterizedType)this.getClass().getGenericSuperclass();
            result = (T) JSON.parseObject(response.body().string(),
                    (Class) type.getActualTypeArguments()[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
