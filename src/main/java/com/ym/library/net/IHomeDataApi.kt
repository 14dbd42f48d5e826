/*
 * Declares a single Retrofit GET call. Its address comes from the url argument at call time
 * instead of the base URL, and md5 and type are sent as query parameters.
 */
package com.ym.library.net

import com.ym.library.module.VersionEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface IHomeDataApi {
    @GET
    fun initNovel(
        @Url url: String,
        @Query("md5") md5: String,
        @Query("type") type: String
    ): Observable<Response<VersionEntity>>
}
