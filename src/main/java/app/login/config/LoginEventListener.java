/*
 * Declares two callbacks: one taking a User, one taking a login and password.
 */
package app.login.config;

import app.user.model.User;

public interface LoginEventListener {
    void onEvent(User user);

    void onCredentials(String login, String password);
}
