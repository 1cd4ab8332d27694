/*
 * Declares Retrofit calls: a GET whose full address the caller supplies, parsed into
 * HoroscopeResponse, and a form-encoded POST of sign and day.
 */
package com.seltatix.zodiacsign.Retrofit;

import com.seltatix.zodiacsign.Models.HoroscopeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiInterface {



    @Headers("Content-Type: application/json")
    @GET
    Call<HoroscopeResponse> getHoroscope(@Url String url);

    /**
     * The relative path resolves against the Retrofit base URL.
     */
    @FormUrlEncoded
    @POST(".website/")
    Call<Object> getDemo(@Field("sign") String sign,
                         @Field("day") String day);
}
