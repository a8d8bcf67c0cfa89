package io.voodoo.smash.onboarding.view;

import io.voodoo.smash.domain.model.SmashUser;

/**
 * Implemented by the parent fragment or activity that receives the finished onboarding profile.
 */
public interface ProfileListener {
    void onProfileReady(SmashUser user);
}
