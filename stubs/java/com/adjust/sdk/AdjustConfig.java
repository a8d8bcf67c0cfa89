/*
 * Drops the context, which Adjust's real configuration keeps.
 */
package com.adjust.sdk;

import android.content.Context;

/** Stand-in for the Adjust SDK's configuration. */
public final class AdjustConfig {
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }
}
