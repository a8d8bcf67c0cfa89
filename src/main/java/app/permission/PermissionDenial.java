/*
 * Lists two denial cases, one for the camera and one for the gallery.
 */
package app.permission;

public enum PermissionDenial {
    CAMERA_PREVIOUSLY_DENIED,
    GALLERY_PREVIOUSLY_DENIED
}
