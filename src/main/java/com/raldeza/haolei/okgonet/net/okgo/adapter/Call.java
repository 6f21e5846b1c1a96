package com.raldeza.haolei.okgonet.net.okgo.adapter;

/**
 * One request as CallAdapter sees it; CallAdapter only passes it on, so it declares nothing.
 */
public interface Call<T> {
}
