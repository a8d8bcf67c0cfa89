/*
 * ApiException subtype carrying its fixed message text and no cause.
 */
package io.voodoo.smash.error;

public final class UpdateRequiredException extends ApiException {
    public UpdateRequiredException() {
        super("Update Require");
    }
}
