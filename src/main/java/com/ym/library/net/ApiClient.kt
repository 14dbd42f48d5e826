/*
 * Builds one shared Retrofit instance on an OkHttp client and exposes the home data API from it.
 * Each call runs through the logging, parameter and header interceptors in the order they are
 * added. Because logging comes first, it records each request before the common query parameters
 * and headers are attached. Responses are parsed by Gson and returned as RxJava 2 observables.
 */
package com.ym.library.net

import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.ym.library.AppliContext
import com.ym.library.Constant
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.SettingPreference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private val logInterceptor = HttpLoggingInterceptor()

    init {
        // BODY level logs the full headers and body of every request and response, so only a
        // debuggable build logs.
        logInterceptor.level = if (AppliContext.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Adds the aid and env headers to every request. When a user agent is stored, it is also sent
     * as web-user-agent and as the User-Agent header.
     */
    private val headInterceptor = Interceptor { chain ->
        val builder = chain.request().newBuilder()
        builder.addHeader("aid", SettingPreference.getAndroidId())
        builder.addHeader("env", Constant.Param.env)
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            builder.addHeader("web-user-agent", SettingPreference.getUserAgent()!!)
            // addHeader appends, so the existing User-Agent is removed first to leave a single
            // value.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", SettingPreference.getUserAgent()!!)
        }
        val request = builder.build()
        chain.proceed(request)
    }

    private val paramsInterceptor = Interceptor { chain ->
        val request = chain.request()
        val builder = request.url().newBuilder()
        val urlStr = request.url().toString()
        // Requests whose URL contains "yilan" are passed on unchanged. All other URLs get the
        // common parameters from PhoneUtils.addParam through the URL builder.
        if (urlStr.contains("yilan")) {
            chain.proceed(request.newBuilder().build())
        } else {
            PhoneUtils.addParam(request, builder)
            val newRequest = request.newBuilder().url(builder.build()).build()
            chain.proceed(newRequest)
        }
    }

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10000, TimeUnit.MILLISECONDS)
        .readTimeout(10000, TimeUnit.MILLISECONDS)
        .addInterceptor(logInterceptor)
        .addInterceptor(paramsInterceptor)
        .addInterceptor(headInterceptor)
        .build()

    internal val retrofit = Retrofit.Builder().client(httpClient)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl(NetConfig.BASE_FEED_URL).build()

    /**
     * Created on first access, then the same proxy is reused for later calls.
     */
    val homeDataApi: IHomeDataApi by lazy {
        retrofit.create(IHomeDataApi::class.java)
    }
}
