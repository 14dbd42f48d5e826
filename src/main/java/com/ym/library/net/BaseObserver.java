/*
 * Turns RxJava Observer callbacks on a Response wrapper into two abstract hooks, onSuccess and
 * onFailure. onNext routes each reply by its server code string, and onError reports any stream
 * error under the code "250". onSubscribe stores the Disposable so that onComplete can release it.
 */
package com.ym.library.net;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ym.library.AppliContext;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 说明：网络请求结果订阅基类
 */
public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private Disposable disposable;

    @Override
    public void onNext(Response<T> response) {
        // TextUtils.equals is null-safe, so a null code matches neither "0" nor "1" and ends in
        // onFailure.
        if (TextUtils.equals(response.code, "0")) {
            Log.e("返回结果1111", String.valueOf(response.result));
            if (response.result != null) {
                onSuccess(response.result);
            } else {
                onSuccess(null);
            }
        } else if (TextUtils.equals(response.code, "1")) {
            // Code "1" only shows the server message as a short toast. Neither onSuccess nor
            // onFailure runs, so the subclass gets no callback at all.
            Toast.makeText(AppliContext.get(), response.message, Toast.LENGTH_SHORT).show();
        } else {
            onFailure(new Exception(response.message), response.code, response.message == null ? "" : response.message);
        }

    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, "250", e.getMessage() == null ? "" : e.getMessage());
    }

    @Override
    public void onComplete() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }


    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorCode, String errorMsg);
}
