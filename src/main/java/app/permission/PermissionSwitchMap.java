package app.permission;

// Maps each PermissionDenial constant to its switch case index.
public final class PermissionSwitchMap {
    /**
     * Cases are numbered from 1, so any constant not set here stays at 0.
     */
    public static final int[] $SwitchMap$app$permission$PermissionDenial = new int[PermissionDenial.values().length];

    static {
        $SwitchMap$app$permission$PermissionDenial[PermissionDenial.CAMERA_PREVIOUSLY_DENIED.ordinal()] = 1;
        $SwitchMap$app$permission$PermissionDenial[PermissionDenial.GALLERY_PREVIOUSLY_DENIED.ordinal()] = 2;
    }
}
