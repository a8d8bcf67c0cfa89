package io.voodoo.smash.deeplink;

import h.c0.i_2;
import h.c0.k_2;
import h.y.d.g_2;

import io.voodoo.smash.error.InvalidDeeplinkParameterException;

import java.util.List;

/** Path to access thread/:threadId links */
public final class ThreadPath implements DeepLinkPath {
    static {
        new Sentinel(null);
    }

    @Override
    public boolean matches(String path) {
        try {
            g_2.b(path, "path");
            // Only word characters belong to the id, so "thread/42-a" gives the id "42".
            if (!new k_2("^thread/(\\w+)").a(path)) return false;
            k_2 threadIdRegex = new k_2("^thread/(\\w+)");
            String thread = null;
            i_2 result = k_2.a(threadIdRegex, path, 0, 2, null);
            if (result != null) {
                List<String> groupValues = result.a();
                if (groupValues != null) {
                    List remaining = h.t.i_2.b(groupValues, 1);
                    if (remaining != null) {
                        thread = (String) h.t.i_2.d(remaining);
                    }
                }
            }
            // A match with no usable id fails with an exception rather than returning false.
            if (thread == null || thread.length() == 0) throw new InvalidDeeplinkParameterException();
            threadId = thread;
            // Removes "thread/<id>", so "thread/42/comments" leaves "/comments" as the extra.
            String extra = new k_2("^thread/(\\w+)").b(path, "");
            setDeepLinkExtra(extra);
            return true;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String deepLinkExtra;

    @Override
    public String getDeepLinkExtra() {
        String string = deepLinkExtra;
        if (string == null) {
            g_2.c("deepLinkExtra");
            throw null;
        }
        return string;
    }

    public String threadId;

    /** Extracted thread id */
    public final String getThreadId() {
        String string = threadId;
        // Set only by a successful matches call; reading it earlier throws.
        if (string == null) {
            g_2.c("threadId");
            throw null;
        }
        return string;
    }

    public void setDeepLinkExtra(String s) {
        g_2.b(s, "<set-?>");
        deepLinkExtra = s;
    }

    /** Rethrows any throwable without having to declare it */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(h.y.d.e_2 marker) {
            this();
        }
    }
}
