/*
 * IOException subtype with a fixed message, so IOException handlers also catch it.
 */
package io.voodoo.smash.error;

import java.io.IOException;

public final class TokenMissingException extends IOException {
    public TokenMissingException() {
        super("Token is missing");
    }
}
