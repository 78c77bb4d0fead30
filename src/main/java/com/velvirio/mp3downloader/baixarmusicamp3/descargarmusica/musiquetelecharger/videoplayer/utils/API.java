/*
 * Retrofit interface for the track search. searchTrack posts seven form-encoded fields to /search
 * and returns the raw body, which the caller parses. The leading slash resolves against the host
 * root of the base URL.
 */
package com.velvirio.mp3downloader.baixarmusicamp3.descargarmusica.musiquetelecharger.videoplayer.utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface API {
    String URLPrefix = "";
    @FormUrlEncoded
    @POST("/search")
    Call<ResponseBody> searchTrack(
            @Field("q") String q,
            @Field("client_id") String client_id,
            @Field("downloadable") String downloadable,
            @Field("streamable") String streamable,
            @Field("track_type") String track_type,
            @Field("original_format") String original_format,
            @Field("limit") String limit
    );
}
