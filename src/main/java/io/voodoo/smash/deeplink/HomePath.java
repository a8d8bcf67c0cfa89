package io.voodoo.smash.deeplink;

import h.c0.k_2;
import h.y.d.g_2;

/** Path matching the home deep links */
public final class HomePath implements DeepLinkPath {
    static {
        new Sentinel(null);
    }

    @Override
    public boolean matches(String path) {
        g_2.b(path, "path");
        // The pattern is anchored, so only paths starting with "home" match; "myhome" does not.
        if (!new k_2("^home").a(path)) return false;
        // Strips the leading "home", so "home/feed" leaves "/feed" as the extra.
        String extra = new k_2("^home").b(path, "");
        setDeepLinkExtra(extra);
        return true;
    }

    public String deepLinkExtra;
    @Override
    public String getDeepLinkExtra() {
        String string = deepLinkExtra;
        // Reading the extra before a successful matches call throws instead of returning null.
        if (string == null) {
            g_2.c("deepLinkExtra");
            throw null;
        }
        return string;
    }
    public void setDeepLinkExtra(String string) {
        g_2.b(string, "<set-?>");
        deepLinkExtra = string;
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(h.y.d.e_2 marker) {
            this();
        }
    }
}
