/*
 * ApiException subtype with a fixed message and no cause, caught by ApiException handlers.
 */
package io.voodoo.smash.error;

public final class UnauthorizedException extends ApiException {
    public UnauthorizedException() {
        super("Unauthorized");
    }
}
