/*
 * Declares the Retrofit endpoints for the theme catalog; the server root comes from the
 * theme.server system property, with a built-in default.
 */
package com.welrovan.smart.android.theme.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface IRequestService {
    public static final String BASE_URL = System.getProperty("theme.server", "https://203.0.113.58/");
    public static final String URL = BASE_URL+"sense.json";
    @Headers("Cache-Control: max-age=640000")
    @GET("")
    Call<ResponseBody> loadThemes();

    @Headers("Cache-Control: max-age=640000")
    @GET
    Call<ResponseBody> loadUrl(@Url String url);

}
