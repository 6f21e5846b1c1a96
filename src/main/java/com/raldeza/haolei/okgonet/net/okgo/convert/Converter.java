/*
 * Turns a raw okhttp Response into a value of type T.
 */
package com.raldeza.haolei.okgonet.net.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
