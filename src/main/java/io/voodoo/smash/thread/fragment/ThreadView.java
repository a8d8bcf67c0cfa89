/*
 * Declares what a thread screen must offer: loading state, the signed-in user, showing a thread or
 * its messages, and error reporting.
 */
package io.voodoo.smash.thread.fragment;

import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.User;

public interface ThreadView {

    boolean isLoaded();

    User getSignedInUser();

    void showLoading();

    void hideLoading();

    void showMessages(SmashGame game, User player);

    void showThread(SmashBattle thread);

    void showError(Throwable e);

    void setUser(User player);
}
