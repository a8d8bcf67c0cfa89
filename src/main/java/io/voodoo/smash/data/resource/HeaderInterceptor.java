/*
 * OkHttp interceptor that rewrites each outgoing request to carry an ID token in a "bearer"
 * header, fixed app version headers and a User-Agent string. The User-Agent is built once from
 * device data and cached in a field. Without a token the request is never passed down the chain
 * and a TokenMissingException escapes instead. An ExecutionException from the token lookup becomes
 * a NetworkException.
 */
package io.voodoo.smash.data.resource;

import android.os.Build;

import app.auth.ui.AuthLauncher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import io.voodoo.smash.error.NetworkException;
import io.voodoo.smash.error.TokenMissingException;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/** Adds the bearer token, the app version and the user agent headers to every request */
public final class HeaderInterceptor implements Interceptor {
    /**
     * Null until the first intercept call builds it, then reused for every later request.
     */
    private String userAgent;

    static {
        new Sentinel(null);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkParameterIsNotNull(chain, "chain");
            if (userAgent == null) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                // Locale.US keeps the formatting independent of the device's own locale settings.
                Locale locale = Locale.US;
                Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.US");
                // For example "io.voodoo.smash/1.3.1 (Android 11; ModelX; brandx devicex; fr)":
                // package and version, OS release, model, brand and device together, then the
                // default locale's language.
                String format = "%s/%s (Android %s; %s; %s %s; %s)";
                Object[] objects = new Object[]{
                        "io.voodoo.smash",
                        "1.3.1",
                        Build.VERSION.RELEASE,
                        Build.MODEL,
                        Build.BRAND,
                        Build.DEVICE,
                        Locale.getDefault().getLanguage()
                };
                String userAgent = String.format(locale, format, Arrays.copyOf(objects, objects.length));
                Intrinsics.checkExpressionValueIsNotNull(userAgent, "java.lang.String.format(locale, format, *args)");
                this.userAgent = userAgent;
            }
            try {
                String token = AuthLauncher.companion.getIdToken();
                if (token == null) throw new TokenMissingException();
                Request.Builder builder = chain.request().newBuilder();
                // addHeader appends rather than replaces, so a same-named header already on the
                // request stays alongside the new one.
                builder.addHeader("bearer", token);
                builder.addHeader("App-Version", "1.3.1");
                builder.addHeader("App-Version-Code", String.valueOf(6));
                if (userAgent != null) {
                    builder.addHeader("User-Agent", userAgent);
                }
                // Reached only with a non-null token, so no request is sent on without the bearer
                // header.
                return chain.proceed(builder.build());
            } catch (ExecutionException e) {
                throw new NetworkException();
            }
        } catch (Throwable undeclared$) {
            // Any throwable, checked ones included, is rethrown unchanged through rethrow$,
            // because intercept declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /** Rethrows any throwable without having to declare it */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a throws clause; the
        // method never returns, and its return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(DefaultConstructorMarker marker) {
            this();
        }
    }
}
