/*
 * Checked exception built either from a message or from a non-null cause.
 */
package io.voodoo.smash.error;

import kotlin.jvm.internal.Intrinsics;

public class ApiException extends Exception {
    public ApiException(String str) {
        super(str);
    }

    public ApiException(Throwable th) {
        super(th);
        Intrinsics.checkParameterIsNotNull(th, "throwable");
    }
}
