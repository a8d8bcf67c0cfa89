package io.voodoo.smash.home;

import io.voodoo.smash.model.SmashThread;
import io.voodoo.smash.model.User;

/**
 * What the home screen asks of its host activity.
 */
public interface HomeCallbacks {
    /**
     * May return null. HomeFragment then builds its adapter without a user and skips thread
     * updates.
     */
    User getSignedInUser();

    /**
     * Called by HomeFragment when a thread row is tapped.
     */
    void onThreadSelected(SmashThread thread);

    /** Opens the game picker for a battle with the player, or with anyone when null. */
    void onNewBattleClicked(User player);

    /** Asks the current screen to load again. */
    void reloadHome();

    /** Signs the user out. */
    void onRefreshRequested();

    /** Opens the force-update screen. */
    void onTermsRequested();

    /** Handles an error the screen cannot show: update required, or signed out. */
    void showError(Throwable throwable);
}
