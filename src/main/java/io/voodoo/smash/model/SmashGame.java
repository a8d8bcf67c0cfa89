/*
 * Describes one game: ids, title, cover and icon strings, a game key, an optional coming-soon
 * flag, gradient and border colour strings, a vortex URL and timestamp strings. As a Parcelable,
 * writeToParcel and SmashGameCreator agree on a fixed order of twelve values, and only the
 * nullable Boolean gets a presence flag. A second constructor takes a bit mask, fills defaults for
 * the two gradient colours, the border colour and the vortex URL, and then delegates to the main
 * constructor. equals and hashCode cover all twelve fields.
 */
package io.voodoo.smash.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmashGame implements Parcelable {
    public static final Creator CREATOR;
    private final String borderColor;
    private final Boolean comingSoon;
    private final String cover;
    private final String createdAt;
    private final String gameId;
    private final String gameKey;
    private final String gradientEnd;
    private final String gradientStart;
    private final String icon;
    private final String title;
    private final String updatedAt;
    private final String vortexUrl;

    static {
        new SmashGameConstructorMarker(null);
        CREATOR = new SmashGameCreator();
    }

    /**
     * Reads values in the same order writeToParcel writes them, because nothing in the parcel
     * names the fields.
     */
    public static final class SmashGameCreator implements Creator {
        @Override
        public final Object[] newArray(int size) {
            return new SmashGame[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // The argument order equals the read order; comingSoon takes one int when null (0) or
            // two ints when present (1, then 1 or 0).
            return new SmashGame(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Boolean.valueOf(parcel.readInt() != 0) : null, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    public static final class SmashGameConstructorMarker {
        private SmashGameConstructorMarker() {
        }

        public SmashGameConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores every argument as given and applies no defaults here, so null colours or a null URL
     * stay null.
     */
    public SmashGame(String gameId, String title, String cover, String icon, String gameKey, Boolean comingSoon, String gradientStart, String gradientEnd, String borderColor, String vortexUrl, String createdAt, String updatedAt) {
        this.gameId = gameId;
        this.title = title;
        this.cover = cover;
        this.icon = icon;
        this.gameKey = gameKey;
        this.comingSoon = comingSoon;
        this.gradientStart = gradientStart;
        this.gradientEnd = gradientEnd;
        this.borderColor = borderColor;
        this.vortexUrl = vortexUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public final String getBorderColor() {
        return this.borderColor;
    }

    /**
     * May be null, which stays distinct from false both here and in the parcel.
     */
    public final Boolean getComingSoon() {
        return this.comingSoon;
    }

    public final String getCover() {
        return this.cover;
    }

    public final String getGameKey() {
        return this.gameKey;
    }

    public final String getGradientEnd() {
        return this.gradientEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SmashGame) {
                SmashGame smashGame = (SmashGame) obj;
                // Null-safe comparison of all twelve fields, so two games with the same gameId but
                // a different title are unequal.
                if (Intrinsics.areEqual(this.gameId, smashGame.gameId) && Intrinsics.areEqual(this.title, smashGame.title) && Intrinsics.areEqual(this.cover, smashGame.cover) && Intrinsics.areEqual(this.icon, smashGame.icon) && Intrinsics.areEqual(this.gameKey, smashGame.gameKey) && Intrinsics.areEqual(this.comingSoon, smashGame.comingSoon) && Intrinsics.areEqual(this.gradientStart, smashGame.gradientStart) && Intrinsics.areEqual(this.gradientEnd, smashGame.gradientEnd) && Intrinsics.areEqual(this.borderColor, smashGame.borderColor) && Intrinsics.areEqual(this.vortexUrl, smashGame.vortexUrl) && Intrinsics.areEqual(this.createdAt, smashGame.createdAt) && Intrinsics.areEqual(this.updatedAt, smashGame.updatedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final String getGradientStart() {
        return this.gradientStart;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getGameId() {
        return this.gameId;
    }

    @Override
    public int hashCode() {
        String str = this.gameId;
        int i = 0;
        // A 31-multiplier fold over the twelve fields in equals order, with nulls counting as 0;
        // String and Boolean hashes are value-based, so the result is the same across processes.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.title;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.cover;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.icon;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.gameKey;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool = this.comingSoon;
        hashCode = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        str = this.gradientStart;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.gradientEnd;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.borderColor;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.vortexUrl;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.createdAt;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.updatedAt;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVortexUrl() {
        return this.vortexUrl;
    }

    @Override
    public String toString() {
        return "SmashGame(id=" + this.gameId + ", title=" + this.title + ", cover=" + this.cover + ", icon=" + this.icon + ", gameKey=" + this.gameKey + ", comingSoon=" + this.comingSoon + ", gradientStart=" + this.gradientStart + ", gradientEnd=" + this.gradientEnd + ", borderColor=" + this.borderColor + ", vortexUrl=" + this.vortexUrl + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.gameId);
        parcel.writeString(this.title);
        parcel.writeString(this.cover);
        parcel.writeString(this.icon);
        parcel.writeString(this.gameKey);
        Boolean bool = this.comingSoon;
        // i2 serves both as the single 0 written for a null comingSoon and as the value int
        // written after the 1 flag.
        int i2 = 0;
        if (bool != null) {
            parcel.writeInt(1);
            if (bool.booleanValue()) {
                i2 = 1;
            }
        }
        // Worked cases: null writes [0], TRUE writes [1, 1] and FALSE writes [1, 0]; the creator's
        // nested readInt calls undo exactly these shapes.
        parcel.writeInt(i2);
        // The remaining six strings keep the constructor's parameter order, which the creator's
        // argument list relies on.
        parcel.writeString(this.gradientStart);
        parcel.writeString(this.gradientEnd);
        parcel.writeString(this.borderColor);
        parcel.writeString(this.vortexUrl);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
    }

    // Bits of the mask select the default value for the matching colour or vortex argument
    public SmashGame(String gameId, String title, String cover, String icon, String gameKey, Boolean comingSoon, String gradientStart, String gradientEnd, String borderColor, String vortexUrl, String createdAt, String updatedAt, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 64, 128, 256 and 512 correspond to the seventh through tenth parameters, and lower
        // bits change nothing. For example, a mask of 576 (64 + 512) replaces gradientStart with
        // "#8722ff" and vortexUrl with the bundled asset path, while keeping the given gradientEnd
        // and borderColor.
        this(gameId, title, cover, icon, gameKey, comingSoon, (mask & 64) != 0 ? "#8722ff" : gradientStart, (mask & 128) != 0 ? "#5a22ff" : gradientEnd, (mask & 256) != 0 ? "#290F77" : borderColor, (mask & 512) != 0 ? "file:///android_asset/confettis_vortex.png" : vortexUrl, createdAt, updatedAt);
    }
}
