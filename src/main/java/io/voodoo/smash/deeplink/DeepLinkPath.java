package io.voodoo.smash.deeplink;

/**
 * One link destination; matches must succeed before getDeepLinkExtra holds a value.
 */
public interface DeepLinkPath {
    /**
     * Returns true if this path matches the current link
     * @param path the path to match
     * @return true if this path matches
     */
    boolean matches(String path);

    /**
     * Gets what is left of the matched path once its prefix is removed
     * @return returns the deeplink extra
     */
    String getDeepLinkExtra();
}
