/*
 * Turns a Call<T> into a result of type R, guided by AdapterParam.
 */
package com.raldeza.haolei.okgonet.net.okgo.adapter;

public interface CallAdapter<T, R> {

    R adapt(Call<T> call, AdapterParam param);
}
