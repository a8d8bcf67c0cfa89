/*
 * Builds a Retrofit instance for a given base URL over an OkHttp client set up here. The client
 * starts from SslHttpClient's builder, adds HeaderInterceptor and a logging network interceptor,
 * and uses a 60-second connect timeout; responses are converted with Moshi. Each createRetrofit
 * call makes a new client.
 */
package io.voodoo.smash.data.resource2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import io.voodoo.smash.data.resource.HeaderInterceptor;
import io.voodoo.smash.data.resource.SslHttpClient;

import java.util.concurrent.TimeUnit;

public final class RetrofitFactory {

    public static final Retrofit createRetrofit(java.lang.String baseUrl) {
        return buildRetrofit(baseUrl, createHttpClient());
    }

    private static final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new SslHttpClient().createBuilder();
        // As an application interceptor, HeaderInterceptor runs before network interceptors, so
        // anything it adds is in place when the request reaches the network.
        builder.addInterceptor(new HeaderInterceptor());
        builder.connectTimeout(60L, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // NONE logs nothing: the headers and bodies carry the auth token and personal data.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addNetworkInterceptor(loggingInterceptor);
        OkHttpClient client = builder.build();
        return client;
    }

    private static final Retrofit buildRetrofit(java.lang.String baseUrl, OkHttpClient client) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(client);
        builder.addConverterFactory(MoshiConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit;
    }
}
