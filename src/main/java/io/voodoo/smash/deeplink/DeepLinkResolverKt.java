/*
 * Turns the deep link that started an activity into a relative path and finds the first registered
 * handler that matches it. The caller then builds the Intent to open from that handler. The path
 * comes from an earlier resolved extra when present, and otherwise from the data of a VIEW intent
 * or the "deeplink" extra of a MAIN intent, which must fit the smash scheme pattern. Matching
 * mutates the handler, which stores what follows its prefix. The registry returns fresh handlers
 * on each getPaths call, so that stored state belongs to a single lookup.
 */
package io.voodoo.smash.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import io.voodoo.smash.error.InvalidDeeplinkException;

import java.util.List;

public final class DeepLinkResolverKt {
    /**
     * Resolves the deep link of the activity's intent, taken from the `.deepLinkPathExtra` extra,
     * the VIEW data or the `deeplink` extra of a MAIN intent
     */
    public static final Intent resolveDeepLink(Activity activity, kotlin.jvm.functions.Function1<? super DeepLinkPath, ? extends Intent> onPathResolved) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$resolveDeepLink");
        Intrinsics.checkParameterIsNotNull(onPathResolved, "onPathResolved");
        String path = extractPath(activity);
        if (path != null) {
            DeepLinkPath[] paths = DeepLinkRegistry.INSTANCE.getPaths();
            DeepLinkPath matched = null;
            // The first match wins, so registry order decides which handler gets a path that more
            // than one could match.
            for (DeepLinkPath candidate : paths) {
                if (candidate.matches(path)) {
                    matched = candidate;
                    break;
                }
            }
            if (matched != null) {
                // The callback may return null, in which case null is returned and no flags or
                // extra are set.
                Intent intent = onPathResolved.invoke(matched);
                if (intent != null) {
                    // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_CLEAR_TASK
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                if (intent != null) {
                    // Storing the remainder under the key that extractPath reads first means an
                    // activity started with this intent resolves from that extra rather than from
                    // its action or data.
                    intent.putExtra(".deepLinkPathExtra", matched.getDeepLinkExtra());
                }
                return intent;
            }
            return null;
        }
        return null;
    }

    private static final String extractPath(Activity activity) {
        try {
            String path = activity.getIntent().getStringExtra(".deepLinkPathExtra");
            // An empty extra counts as absent and falls through to the intent action.
            if (path == null || path.length() == 0) {
                Intent intent = activity.getIntent();
                Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
                String action = intent.getAction();
                String deepLink;
                if (action == null) {
                    deepLink = null;
                } else {
                    int hashCode = action.hashCode();
                    // The hash comparison only narrows the branch; the equals check that follows
                    // decides, so any other action yields no link.
                    if (hashCode == -1173447682) {
                        if (!action.equals(Intent.ACTION_MAIN)) {
                            deepLink = null;
                        } else {
                            deepLink = extractDeeplinkExtra(intent);
                        }
                    } else if (hashCode == -1173171990 && action.equals(Intent.ACTION_VIEW)) {
                        deepLink = intent.getDataString();
                    } else {
                        deepLink = null;
                    }
                }
                if (deepLink == null || deepLink.length() == 0) {
                    return null;
                }
                // A link that is present but lacks the smash scheme fails with
                // InvalidDeeplinkException instead of returning null.
                if (!DeepLinkRegistry.INSTANCE.isSmashUrl(deepLink)) {
                    throw new InvalidDeeplinkException();
                }
                Uri parse = Uri.parse(deepLink);
                Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(deepLink)");
                path = extractPathFromUri(parse);
            }
            if (path == null || path.length() == 0) {
                return null;
            }
            return StringsKt.removePrefix(path, "/");
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static final String extractDeeplinkExtra(Intent intent) {
        Bundle extras = intent.getExtras();
        Object obj = extras != null ? extras.get("deeplink") : null;
        // A non-string value under "deeplink" is ignored as if absent.
        if (!(obj instanceof String)) {
            obj = null;
        }
        return (String) obj;
    }

    private static final String extractPathFromUri(Uri uri) {
        Regex uriRegex = DeepLinkRegistry.INSTANCE.getUriRegex();
        String uriString = uri.toString();
        Intrinsics.checkExpressionValueIsNotNull(uriString, "toString()");
        MatchResult result = uriRegex.find(uriString, 0);
        String path = null;
        if (result != null) {
            List<String> groupValues = result.getGroupValues();
            if (groupValues != null) {
                List remaining = kotlin.collections.CollectionsKt.drop(groupValues, 1);
                if (remaining != null) {
                    path = (String) kotlin.collections.CollectionsKt.firstOrNull(remaining);
                }
            }
        }
        return path;
    }

    /**
     * Same lookup as resolveDeepLink but without building an Intent; the returned handler already
     * holds the remainder and values set by its match.
     */
    public static final DeepLinkPath findDeepLinkPath(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$resolveDeepLink");
        // Can throw InvalidDeeplinkException from extractPath, just as resolveDeepLink can.
        String path = extractPath(activity);
        if (path == null) {
            return null;
        }
        for (DeepLinkPath deepLinkPath : DeepLinkRegistry.INSTANCE.getPaths()) {
            if (deepLinkPath.matches(path)) {
                return deepLinkPath;
            }
        }
        return null;
    }

    /** Rethrows any throwable without having to declare it */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
