package io.voodoo.smash.deeplink;

import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkRegistry {
    public static final DeepLinkRegistry INSTANCE = new DeepLinkRegistry();

    private DeepLinkRegistry() {
    }

    /**
     * Returns regex for uri, which is used to verify if a uri is compliant
     * @return returns the regex
     */
    public final Regex getUriRegex() {
        return new Regex("smash://?(\\S*)");
    }

    /**
     * Returns a bool indicating if `url` is a valid smash deeplink
     * @param url the url to check upon
     * @return returns true is url is a smash url
     */
    public final boolean isSmashUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        // The regex need only occur somewhere in the url, not match the whole of it.
        return getUriRegex().containsMatchIn(url);
    }

    /**
     * Returns all paths available
     * @return returns all the available paths for the smash deeplinks
     */
    public final DeepLinkPath[] getPaths() {
        // New instances on every call, so state set by matches is never shared between lookups;
        // order decides which path wins when several match.
        return new DeepLinkPath[]{
                new HomePath(),
                new ThreadPath()
        };
    }
}
