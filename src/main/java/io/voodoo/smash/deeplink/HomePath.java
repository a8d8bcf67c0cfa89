/*
 * Deep link handler that accepts any path starting with "home" and keeps the part after that
 * prefix as its extra, which can be read once a match has succeeded.
 */
package io.voodoo.smash.deeplink;

import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

/** Path matching the home deep links */
public final class HomePath implements DeepLinkPath {
    static {
        new Sentinel(null);
    }

    @Override
    public boolean matches(String path) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        // Only the prefix is required, so "homepage" also matches and leaves "page"; "home/feed"
        // leaves "/feed", and "home" alone leaves an empty string.
        if (!new Regex("^home").containsMatchIn(path)) return false;
        String extra = new Regex("^home").replace(path, "");
        setDeepLinkExtra(extra);
        return true;
    }

    public String deepLinkExtra;
    @Override
    public String getDeepLinkExtra() {
        // Reading before a successful match throws, since the field starts out null.
        String string = deepLinkExtra;
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deepLinkExtra");
            throw null;
        }
        return string;
    }
    public void setDeepLinkExtra(String string) {
        Intrinsics.checkParameterIsNotNull(string, "<set-?>");
        deepLinkExtra = string;
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
