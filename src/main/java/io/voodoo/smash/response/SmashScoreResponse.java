/*
 * Holds one player's score in a round and maps it field for field onto a SmashScore. It is the
 * element type that SmashRoundResponse converts when it builds a round's score list.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashScore;
import kotlin.jvm.internal.Intrinsics;

public final class SmashScoreResponse extends BaseResponse {

    @Json(name = "id")
    private final String id;

    /**
     * player is a plain string, passed on unchanged, not a nested user response.
     */
    @Json(name = "player")
    private final String player;

    @Json(name = "score")
    private final Integer score;

    @Json(name = "created_at")
    private final String createdAt;

    @Json(name = "updated_at")
    private final String updatedAt;

    public SmashScoreResponse(final String id, final String player, final Integer score, final String createdAt, final String updatedAt) {
        this.id = id;
        this.player = player;
        this.score = score;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Arguments go in the same order as this class's fields: id, player, score, createdAt,
     * updatedAt.
     */
    public final SmashScore toDomain() {
        return new SmashScore(this.id, this.player, this.score, this.createdAt, this.updatedAt);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof SmashScoreResponse) {
            final SmashScoreResponse smashScoreResponse = (SmashScoreResponse)o;
            // Compares all five fields null-safely. Integer scores compare by value, so two
            // separate Integer objects both holding 12 are equal.
            if (Intrinsics.areEqual(this.id, smashScoreResponse.id) && Intrinsics.areEqual(this.player, smashScoreResponse.player) && Intrinsics.areEqual(this.score, smashScoreResponse.score) && Intrinsics.areEqual(this.createdAt, smashScoreResponse.createdAt) && Intrinsics.areEqual(this.updatedAt, smashScoreResponse.updatedAt)) {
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
        // Example: with id "a" and every other field null, each later step multiplies by 31 and
        // adds 0, giving 97 * 31^4 = 89581537.
        final int n = hashCode2 * 31;
        final String player = this.player;
        int hashCode3;
        if (player != null) {
            hashCode3 = player.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n2 = (n + hashCode3) * 31;
        final Integer score = this.score;
        int hashCode4;
        if (score != null) {
            hashCode4 = score.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n3 = (n2 + hashCode4) * 31;
        final String createdAt = this.createdAt;
        int hashCode5;
        if (createdAt != null) {
            hashCode5 = createdAt.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final int n4 = (n3 + hashCode5) * 31;
        final String updatedAt = this.updatedAt;
        if (updatedAt != null) {
            hashCode = updatedAt.hashCode();
        }
        return n4 + hashCode;
    }

    @Override
    public String toString() {
        return "SmashScoreResponse(id=" + this.id + ", player=" + this.player + ", score=" + this.score + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
