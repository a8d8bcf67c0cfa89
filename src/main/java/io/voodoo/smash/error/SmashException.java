/*
 * Checked exception holding only a message; both deeplink exceptions extend it.
 */
package io.voodoo.smash.error;

public class SmashException extends Exception {
    public SmashException(String str) {
        super(str);
    }
}
