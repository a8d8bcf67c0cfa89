/*
 * Game returned by the back-end, mapped by Moshi from snake_case keys; toGame converts it into the
 * domain SmashGame. The conversion flattens the nested UI info into four plain strings and uses a
 * fixed default for each one the server leaves out. Every other field is copied as is. Equality
 * and hashing cover the nine own fields, including the nested UI info, but not the inherited error
 * and message.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashGame;
import kotlin.jvm.internal.Intrinsics;

/**
 * Game object retrieved from the back-end.
 */
public final class GameResponse extends BaseResponse {
    @Json(name = "id")
    private final String id;
    @Json(name = "title")
    private final String title;
    @Json(name = "cover")
    private final String cover;
    @Json(name = "icon")
    private final String icon;
    @Json(name = "game_key")
    private final String gameKey;
    /**
     * A boxed Boolean, so a missing coming_soon key stays null instead of becoming false, and it
     * is passed on unchanged.
     */
    @Json(name = "coming_soon")
    private final Boolean comingSoon;
    @Json(name = "created_at")
    private final String createdAt;
    @Json(name = "updated_at")
    private final String updatedAt;
    /**
     * This field is relative to the UI aspect of the game; it includes the UI colors (gradient and
     * border) as well as the URL for the game's vortex.
     */
    @Json(name = "ui_info")
    private final GameUiInfoResponse uiInfo;

    public GameResponse(String id, String title, String cover, String icon, String gameKey, Boolean comingSoon,
            String createdAt, String updatedAt, GameUiInfoResponse uiInfo) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.icon = icon;
        this.gameKey = gameKey;
        this.comingSoon = comingSoon;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.uiInfo = uiInfo;
    }

    /**
     * Each of the four values is resolved on its own. A UI info that supplies only gradient_start
     * still gets the default end, border and vortex.
     */
    public final SmashGame toGame() {
        // Missing UI values fall back to the default theme.
        String gradientStart;
        // The assignment inside the condition reads the getter once. The short-circuit || skips it
        // when uiInfo is null, and a null result from the getter also selects the default.
        if (uiInfo == null || (gradientStart = uiInfo.getGradientStart()) == null) {
            gradientStart = "#8722ff";
        }
        String gradientEnd;
        if (uiInfo == null || (gradientEnd = uiInfo.getGradientEnd()) == null) {
            gradientEnd = "#5a22ff";
        }
        String borderColor;
        if (uiInfo == null || (borderColor = uiInfo.getBorderColor()) == null) {
            borderColor = "#290F77";
        }
        String vortexUrl;
        if (uiInfo == null || (vortexUrl = uiInfo.getVortexUrl()) == null) {
            vortexUrl = "file:///android_asset/confettis_vortex.png";
        }
        // The argument order must match SmashGame's constructor. The four resolved UI strings go
        // between comingSoon and createdAt.
        return new SmashGame(id, title, cover, icon, gameKey, comingSoon, gradientStart, gradientEnd, borderColor,
                vortexUrl, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GameResponse) {
                GameResponse other = (GameResponse) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(cover, other.cover) && Intrinsics.areEqual(icon, other.icon)
                        && Intrinsics.areEqual(gameKey, other.gameKey)
                        && Intrinsics.areEqual(comingSoon, other.comingSoon)
                        && Intrinsics.areEqual(createdAt, other.createdAt)
                        && Intrinsics.areEqual(updatedAt, other.updatedAt)
                        && Intrinsics.areEqual(uiInfo, other.uiInfo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds the nine fields in declaration order, and each null adds 0.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (cover != null ? cover.hashCode() : 0)) * 31;
        result = (result + (icon != null ? icon.hashCode() : 0)) * 31;
        result = (result + (gameKey != null ? gameKey.hashCode() : 0)) * 31;
        result = (result + (comingSoon != null ? comingSoon.hashCode() : 0)) * 31;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        result = (result + (updatedAt != null ? updatedAt.hashCode() : 0)) * 31;
        return result + (uiInfo != null ? uiInfo.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashGameResponse(id=" + id + ", title=" + title + ", cover=" + cover + ", icon=" + icon + ", gameKey="
                + gameKey + ", comingSoon=" + comingSoon + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt
                + ", uiInfo=" + uiInfo + ")";
    }
}
