/*
 * SmashException with the fixed message "Invalid deeplink" and no cause.
 */
package io.voodoo.smash.error;

public final class InvalidDeeplinkException extends SmashException {
    public InvalidDeeplinkException() {
        super("Invalid deeplink");
    }
}
