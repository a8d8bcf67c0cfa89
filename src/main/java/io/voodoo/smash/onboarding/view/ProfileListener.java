/*
 * Lets a host fragment or activity receive the profile when onboarding ends.
 */
package io.voodoo.smash.onboarding.view;

import io.voodoo.smash.model.User;

public interface ProfileListener {
    void onProfileReady(User user);
}
