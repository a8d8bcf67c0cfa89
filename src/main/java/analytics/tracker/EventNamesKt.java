/*
 * Turns underscore-separated event names into spaced, capitalized ones; for example,
 * 'level_up_bonus' becomes 'Level up bonus'. Only the first character changes case.
 */
package analytics.tracker;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EventNamesKt {
    public static final String formatForMixpanel(String $this$mixpanelFormat) {
        Intrinsics.checkParameterIsNotNull($this$mixpanelFormat, "$this$mixpanelFormat");
        String result = StringsKt.replace($this$mixpanelFormat, "_", " ", false);
        result = StringsKt.capitalize(result);
        return result;
    }
}
