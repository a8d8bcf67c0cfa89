/*
 * Callback that receives a User when the permission flow reports its result.
 */
package app.permission;

import app.user.model.User;

public interface PermissionListener {
    void onPermissionResult(User user);
}
