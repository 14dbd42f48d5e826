/*
 * Declares the app's Retrofit endpoints, which AppClient resolves against its base URL and turns
 * into an implementation. Each method returns an RxJava Observable of the shared Response wrapper,
 * typed with a model class or Any, and Gson fills that type from the reply. Calls are cold: a
 * request goes out only when the Observable is subscribed, and each new subscription sends it
 * again.
 */
package com.renvivan.zjksj.net

import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PayEntity
import com.renvivan.zjksj.model.PayVerifyEntity
import com.renvivan.zjksj.model.PopularEntity
import com.renvivan.zjksj.model.UserInfoEntity
import com.renvivan.zjksj.model.WeChatPayEntity
import com.ym.library.module.VersionEntity
import com.ym.library.net.Response
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every argument travels as a query parameter, even on the POST endpoints, which declare no body.
 * So text such as an exception report ends up URL-encoded in the request line. Retrofit leaves out
 * a query parameter whose value is null, so a null chargeId or payType is omitted from the URL
 * rather than sent as text. Coordinates are passed as strings and sent exactly as the caller
 * formats them.
 */
interface IAppApi {
    /**
     * 错误上报
     * @param content
     */
    @POST("app/v1/game/exception_report")
    fun exceptionReport(@Query("str") content: String): Observable<Response<VersionEntity>>


    /**
     * 免费街景
     */
    @GET("ctr-automatic/api/street_view/free")
    fun free(): Observable<Response<List<PopularEntity>>>


    /**
     * 上报坐标无效
     * @param longitude 经度
     * @param latitude  纬度
     */
    @POST("ctr-automatic/api/street_view/empty")
    fun report(
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String
    ): Observable<Response<Any>>

    /**
     * 上报坐标有效
     * @param longitude 经度
     * @param latitude  纬度
     */
    @POST("ctr-automatic/api/street_view/notEmpty")
    fun noreport(
        @Query("longitude") longitude: String,
        @Query("latitude") latitude: String
    ): Observable<Response<Any>>

    /**
     * 流行3d
     */
    @GET("ctr-automatic/api/street_view/popular")
    fun popular(): Observable<Response<List<PopularEntity>>>

    /**
     * 体验城市
     */
    @GET("ctr-automatic/api/street_view/experience")
    fun experience(): Observable<Response<List<HomeTownEntity>>>

    /**
     * 家乡风景
     */
    @GET("ctr-automatic/api/street_view/hometown")
    fun hometown(): Observable<Response<List<HomeTownEntity>>>

    /**
     * 内购价格
     */
    @GET("ctr-bohemian/api/pay")
    fun getPayInfo(): Observable<Response<PayEntity>>

    /**
     * 用户注册
     */
    @POST("ctr-user/api/user/register")
    fun userRegister(): Observable<Response<UserInfoEntity>>

    /**
     * 用户信息
     */
    @GET("ctr-bohemian/api/user")
    fun userInfo(): Observable<Response<UserInfoEntity>>

    /**
     * 微信支付 获取签名
     */
    @GET("ctr-user/api/pay")
    fun pay(
        @Query("payType") payType: String,
        @Query("chargeId") chargeId: Int?
    ): Observable<Response<WeChatPayEntity>>

    /**
     * 校验支付结果
     * @param outTradeNo 商户订单号
     * @param tradeNo    交易单号
     * @param payType    支付方式
     */
    @GET("app/v1/location/user/pay-order")
    fun verifyPay(
        @Query("outTradeNo") outTradeNo: String,
        @Query("tradeNo") tradeNo: String,
        @Query("payType") payType: Int?
    ): Observable<Response<PayVerifyEntity>>

}
