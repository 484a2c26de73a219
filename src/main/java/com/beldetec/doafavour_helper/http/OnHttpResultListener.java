/*
 * Lets CallbackCommon hand over a parsed result or a failure.
 */
package com.beldetec.doafavour_helper.http;

import retrofit2.Call;

public interface OnHttpResultListener<T>
{
    void onResponse(Call<T> call, T httpResult);

    void onFailure(Call<T> call, Throwable t);
}
