/*
 * IOException subtype, so IOException handlers also catch this fixed-message failure.
 */
package io.voodoo.smash.error;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException() {
        super("Cannot connect to the server");
    }
}
