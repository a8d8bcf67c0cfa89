/*
 * SmashException with the fixed message "Invalid deeplink parameter" and no cause.
 */
package io.voodoo.smash.error;

public final class InvalidDeeplinkParameterException extends SmashException {
    public InvalidDeeplinkParameterException() {
        super("Invalid deeplink parameter");
    }
}
