/*
 * PushException subtype with a fixed message and no cause.
 */
package io.voodoo.smash.error;

public final class PushTokenMissingException extends PushException {
    public PushTokenMissingException() {
        super("Push token is missing");
    }
}
