/*
 * Holds a game's UI theme from the back-end: a border colour, the two ends of a gradient and a
 * vortex image URL, all optional strings. GameResponse.toGame reads it through the four getters
 * and uses its own defaults for any null.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class GameUiInfoResponse extends BaseResponse {
    @Json(name = "border_color")
    private final String borderColor;
    @Json(name = "gradient_end")
    private final String gradientEnd;
    @Json(name = "gradient_start")
    private final String gradientStart;
    @Json(name = "vortex_url")
    private final String vortexUrl;

    /**
     * The constructor takes border, end, start, then URL, which differs from the order toGame
     * reads them. All four are Strings, so a swapped argument still compiles.
     */
    public GameUiInfoResponse(String borderColor, String gradientEnd, String gradientStart, String vortexUrl) {
        this.borderColor = borderColor;
        this.gradientEnd = gradientEnd;
        this.gradientStart = gradientStart;
        this.vortexUrl = vortexUrl;
    }

    public final String getBorderColor() {
        return borderColor;
    }

    public final String getGradientEnd() {
        return gradientEnd;
    }

    public final String getGradientStart() {
        return gradientStart;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GameUiInfoResponse) {
                GameUiInfoResponse other = (GameUiInfoResponse) o;
                // All four fields must match, compared with null handled. The inherited error and
                // message are ignored.
                if (Intrinsics.areEqual(borderColor, other.borderColor)
                        && Intrinsics.areEqual(gradientEnd, other.gradientEnd)
                        && Intrinsics.areEqual(gradientStart, other.gradientStart)
                        && Intrinsics.areEqual(vortexUrl, other.vortexUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getVortexUrl() {
        return vortexUrl;
    }

    @Override
    public int hashCode() {
        // The fold is ((border * 31 + end) * 31 + start) * 31 + url, with null as 0. When all
        // fields are null, the hash is 0.
        int result = (borderColor != null ? borderColor.hashCode() : 0) * 31;
        result = (result + (gradientEnd != null ? gradientEnd.hashCode() : 0)) * 31;
        result = (result + (gradientStart != null ? gradientStart.hashCode() : 0)) * 31;
        return result + (vortexUrl != null ? vortexUrl.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashGameUIInfoResponse(borderColor=" + borderColor + ", gradientEnd=" + gradientEnd
                + ", gradientStart=" + gradientStart + ", vortexUrl=" + vortexUrl + ")";
    }
}
