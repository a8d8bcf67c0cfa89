/*
 * ApiException with the fixed message "Not found", caught by ApiException handlers.
 */
package io.voodoo.smash.error;

public final class NotFoundException extends ApiException {
    public NotFoundException() {
        super("Not found");
    }
}
