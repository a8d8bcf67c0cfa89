/*
 * Shared response base. Moshi fills the error and message keys, and the two getters expose them
 * read-only.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;

public class BaseResponse {
    @Json(name = "error")
    private String error;
    @Json(name = "message")
    private String message;

    public final String getError() {
        return error;
    }

    public final String getMessage() {
        return message;
    }
}
