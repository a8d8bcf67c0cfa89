package io.voodoo.smash.data.resource2;

import i.x;

import io.voodoo.smash.data.resource.HeaderInterceptor;
import io.voodoo.smash.data.resource.SslHttpClient;

import java.util.concurrent.TimeUnit;

public final class RetrofitFactory {

    public static final l.s createRetrofit(java.lang.String baseUrl) {
        return buildRetrofit(baseUrl, createHttpClient());
    }

    private static final i.x createHttpClient() {
        i.x.b_2 builder = new SslHttpClient().createBuilder();
        // The header interceptor is added before the logging interceptor so headers it sets appear
        // in the logged request.
        builder.a(new HeaderInterceptor());
        builder.a(60L, TimeUnit.SECONDS);
        i.h0.a loggingInterceptor = new i.h0.a();
        // BODY level logs full request and response bodies, including anything sensitive in them.
        loggingInterceptor.a(i.h0.a.a_2.BODY);
        builder.b(loggingInterceptor);
        x client = builder.a();
        return client;
    }

    private static final l.s buildRetrofit(java.lang.String baseUrl, i.x client) {
        l.s.b_2 builder = new l.s.b_2();
        // Retrofit requires a base URL ending in "/" so the relative paths in SmashApi resolve
        // under it.
        builder.a(baseUrl);
        builder.a(client);
        builder.a(l.x.a.a.a());
        l.s retrofit = builder.a();
        return retrofit;
    }
}
