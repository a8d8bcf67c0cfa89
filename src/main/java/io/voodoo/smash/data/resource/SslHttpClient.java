package io.voodoo.smash.data.resource;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp client builder of the app's API calls; the platform's TLS settings apply.
 */
public final class SslHttpClient {
    /**
     * Each call returns a fresh builder with OkHttp's defaults, so one caller's settings do not
     * leak into another's.
     */
    public OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder();
    }
}
