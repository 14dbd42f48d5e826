/*
 * Builds a single OkHttp client and Retrofit instance when the object is first used, and exposes
 * the IAppApi implementation made from them. Kotlin runs property initializers and the init block
 * in declaration order, so the three interceptors exist before init adds them. Each request then
 * passes the logging step, the URL step and the header step, in that order, before it is sent.
 * Gson decodes each response into the Observable type that IAppApi declares.
 */
package com.renvivan.zjksj.net

import android.content.pm.ApplicationInfo
import android.text.TextUtils
import com.ym.library.AppliContext
import com.ym.library.net.NetConfig
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.SettingPreference
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AppClient {

    //日志拦截器
    private val logInterceptor = HttpLoggingInterceptor()

    //参数拦截器
    private val paramsInterceptor = Interceptor { chain: Interceptor.Chain ->
        rewriteParams(
            chain
        )
    }

    //请求头拦截器
    private val headInterceptor = Interceptor { chain: Interceptor.Chain -> addHeaders(chain) }

    private val httpClient: OkHttpClient
    private val retrofit: Retrofit
    /**
     * URLs containing "yilan" are forwarded as a plain copy. Every other request is rebuilt from a
     * builder seeded with the original URL, with nothing added in between.
     */
    private fun rewriteParams(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.url().newBuilder()
        val url = originalRequest.url()
            .toString()
        if (url.contains("yilan")) {
            return chain.proceed(originalRequest.newBuilder().build())
        }
        val request = originalRequest.newBuilder()
            .url(builder.build())
            .build()
        return chain.proceed(request)
    }

    private fun addHeaders(chain: Interceptor.Chain): Response {
        val request: Request
        val builder = chain.request().newBuilder()
        PhoneUtils.addHeader(builder)
        if (!TextUtils.isEmpty(SettingPreference.getUserAgent())) {
            builder.addHeader("web-user-agent", SettingPreference.getUserAgent())
            // addHeader appends, so the default User-Agent is removed first; this leaves a single
            // value, the stored one.
            builder.removeHeader("User-Agent")
            builder.addHeader("User-Agent", SettingPreference.getUserAgent())
        }
        request = builder.build()
        return chain.proceed(request)
    }

    /**
     * Built on first access from the retrofit set in init, then reused.
     */
    val appApi: IAppApi by lazy {
        retrofit.create(
            IAppApi::class.java
        )
    }

    init {
        var builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Both timeouts are 10 seconds.
        builder = builder
            .connectTimeout(10000, TimeUnit.MILLISECONDS)
            .readTimeout(10000, TimeUnit.MILLISECONDS)
        // BODY logs full request and response bodies, headers included, so only a debuggable
        // build logs.
        logInterceptor.level = if (AppliContext.get().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        // Logging comes first, so it records the request before the later interceptors rewrite it
        // or add headers.
        builder = builder.addInterceptor(logInterceptor)
        builder = builder.addInterceptor(paramsInterceptor)
        builder = builder.addInterceptor(headInterceptor)
        httpClient = builder.build()
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(NetConfig.BASE_FEED_URL)
            .build()
    }
}
