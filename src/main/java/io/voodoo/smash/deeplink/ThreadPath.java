/*
 * Deep link handler for paths of the form thread/<id>, where the id is one or more word
 * characters. A successful match stores the id and whatever follows it, and callers read both
 * through the getters afterwards. Each getter throws if read before any successful match on the
 * same instance. The same anchored pattern is built three times: once to test the path, once to
 * capture the id and once to strip the prefix.
 */
package io.voodoo.smash.deeplink;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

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
            Intrinsics.checkParameterIsNotNull(path, "path");
            // Anchored at the start, so "mythread/1" does not match, and "thread/" with no id
            // returns false here.
            if (!new Regex("^thread/(\\w+)").containsMatchIn(path)) return false;
            Regex threadIdRegex = new Regex("^thread/(\\w+)");
            String thread = null;
            MatchResult result = threadIdRegex.find(path, 0);
            if (result != null) {
                List<String> groupValues = result.getGroupValues();
                if (groupValues != null) {
                    List remaining = kotlin.collections.CollectionsKt.drop(groupValues, 1);
                    if (remaining != null) {
                        thread = (String) kotlin.collections.CollectionsKt.firstOrNull(remaining);
                    }
                }
            }
            if (thread == null || thread.length() == 0) throw new InvalidDeeplinkParameterException();
            // The id is stored before the extra on the same instance, so a later match overwrites
            // both earlier values.
            threadId = thread;
            // For "thread/42/replies" the id is "42" and the extra is "/replies"; "thread/a-b"
            // captures only "a", since the hyphen is not a word character, and leaves "-b".
            String extra = new Regex("^thread/(\\w+)").replace(path, "");
            setDeepLinkExtra(extra);
            return true;
        } catch (Throwable undeclared$) {
            // Rethrows unchanged, including the InvalidDeeplinkParameterException thrown above.
            throw rethrow$(undeclared$);
        }
    }

    public String deepLinkExtra;

    @Override
    public String getDeepLinkExtra() {
        String string = deepLinkExtra;
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deepLinkExtra");
            throw null;
        }
        return string;
    }

    public String threadId;

    /** Extracted thread id */
    public final String getThreadId() {
        // Throws until matches has succeeded at least once on this instance.
        String string = threadId;
        if (string == null) {
            Intrinsics.throwUninitializedPropertyAccessException("threadId");
            throw null;
        }
        return string;
    }

    public void setDeepLinkExtra(String s) {
        Intrinsics.checkParameterIsNotNull(s, "<set-?>");
        deepLinkExtra = s;
    }

    /** Rethrows any throwable without having to declare it */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public Sentinel(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
