/*
 * Callback that receives a User after a user name has been saved.
 */
package app.username;

import app.user.model.User;

public interface UserNameListener {
    void onUserNameSaved(User user);
}
