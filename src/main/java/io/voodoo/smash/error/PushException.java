/*
 * Checked exception holding only a message; PushTokenMissingException extends it.
 */
package io.voodoo.smash.error;

public class PushException extends Exception {
    public PushException(String str) {
        super(str);
    }
}
