/*
 * Holds one player profile from JSON and maps it field for field onto the User domain model.
 * SmashMessageResponse, SmashSectionResponse and SmashThreadResponse use it for the next player
 * and for player lists. equals, hashCode and toString cover all seven fields in declaration order.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.User;
import kotlin.jvm.internal.Intrinsics;

public final class SmashUserResponse extends BaseResponse {

    @Json(name = "id")
    private final String id;

    /**
     * Boxed Boolean, so the admin flag has three states: true, false, or null when no value is
     * set.
     */
    @Json(name = "admin")
    private final Boolean admin;

    @Json(name = "nickname")
    private final String nickname;

    @Json(name = "username")
    private final String username;

    @Json(name = "profile_picture")
    private final String profilePicture;

    @Json(name = "updated_at")
    private final String updatedAt;

    @Json(name = "created_at")
    private final String createdAt;

    /**
     * Stores each value as given; no field is required or checked.
     */
    public SmashUserResponse(final String id, final Boolean admin, final String nickname, final String username, final String profilePicture, final String updatedAt, final String createdAt) {
        this.id = id;
        this.admin = admin;
        this.nickname = nickname;
        this.username = username;
        this.profilePicture = profilePicture;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }

    public final User toDomain() {
        // Passes all seven fields in declaration order, including admin as a possibly null
        // Boolean.
        return new User(this.id, this.admin, this.nickname, this.username, this.profilePicture, this.updatedAt, this.createdAt);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashUserResponse) {
            final SmashUserResponse smashUserResponse = (SmashUserResponse)o;
            // Boolean compares by value, so a null admin equals only another null admin.
            if (Intrinsics.areEqual(this.id, smashUserResponse.id) && Intrinsics.areEqual(this.admin, smashUserResponse.admin) && Intrinsics.areEqual(this.nickname, smashUserResponse.nickname) && Intrinsics.areEqual(this.username, smashUserResponse.username) && Intrinsics.areEqual(this.profilePicture, smashUserResponse.profilePicture) && Intrinsics.areEqual(this.updatedAt, smashUserResponse.updatedAt) && Intrinsics.areEqual(this.createdAt, smashUserResponse.createdAt)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String id = this.id;
        int hashCode = 0;
        int hashCode2;
        if (id != null) {
            hashCode2 = id.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final int n = hashCode2 * 31;
        final Boolean admin = this.admin;
        int hashCode3;
        if (admin != null) {
            // Boolean.hashCode is 1231 for true and 1237 for false, and null counts as 0.
            hashCode3 = admin.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n2 = (n + hashCode3) * 31;
        final String nickname = this.nickname;
        int hashCode4;
        if (nickname != null) {
            hashCode4 = nickname.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n3 = (n2 + hashCode4) * 31;
        final String username = this.username;
        int hashCode5;
        if (username != null) {
            hashCode5 = username.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final int n4 = (n3 + hashCode5) * 31;
        final String profilePicture = this.profilePicture;
        int hashCode6;
        if (profilePicture != null) {
            hashCode6 = profilePicture.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final int n5 = (n4 + hashCode6) * 31;
        final String updatedAt = this.updatedAt;
        int hashCode7;
        if (updatedAt != null) {
            hashCode7 = updatedAt.hashCode();
        }
        else {
            hashCode7 = 0;
        }
        final int n6 = (n5 + hashCode7) * 31;
        final String createdAt = this.createdAt;
        if (createdAt != null) {
            hashCode = createdAt.hashCode();
        }
        // createdAt is the last term and is added without a final multiply by 31.
        return n6 + hashCode;
    }

    @Override
    public String toString() {
        return "SmashUserResponse(id=" + this.id + ", admin=" + this.admin + ", nickname=" + this.nickname + ", username=" + this.username + ", profilePicture=" + this.profilePicture + ", updatedAt=" + this.updatedAt + ", createdAt=" + this.createdAt + ")";
    }
}
