package com.ym.library.router;

import android.content.Intent;
import android.net.Uri;

import com.ym.commen.router.RounterParam;
import com.ym.commen.router.RounterUri;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;

/**
 * Builds an implementation of a router interface: each method returns an ACTION_VIEW intent for
 * its @RounterUri, with every @RounterParam argument as an extra under that key.
 */
public class RounterBus {

    @SuppressWarnings("unchecked")
    public static <T> T getRounter(Class<T> api) {
        return (T) Proxy.newProxyInstance(api.getClassLoader(), new Class[]{api}, (proxy, method, args) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(method.getAnnotation(RounterUri.class).value()));
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int i = 0; i < annotations.length; i++) {
                for (Annotation annotation : annotations[i]) {
                    if (!(annotation instanceof RounterParam)) continue;
                    String key = ((RounterParam) annotation).value();
                    if (args[i] instanceof Boolean) {
                        intent.putExtra(key, (boolean) (Boolean) args[i]);
                    } else {
                        intent.putExtra(key, (String) args[i]);
                    }
                }
            }
            return intent;
        });
    }
}
