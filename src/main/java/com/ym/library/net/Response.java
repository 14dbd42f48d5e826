/*
 * Server reply read by BaseObserver: code, message and typed result.
 */
package com.ym.library.net;

/**
 * 说明：网络请求返回结果类
 */
public class Response<T> {

    public String status = "";
    public String msg = "";
    public T result = null;

    public String code = "";
    public String message = "";

}
