/*
 * Response carrying the next player and the next round, each as a nested response object.
 * toBattleMetadata turns it into the domain SmashBattleMetadata. Only these two fields take part
 * in equals, hashCode and toString.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashBattleMetadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains metadata about the ongoing battle; such as the user playing next and the next round.
 */
public final class BattleMetadataResponse extends BaseResponse {
    @Json(name = "next_player")
    private final SmashUserResponse nextPlayer;
    @Json(name = "next_round")
    private final SmashRoundResponse nextRound;

    public BattleMetadataResponse(SmashUserResponse nextPlayer, SmashRoundResponse nextRound) {
        this.nextPlayer = nextPlayer;
        this.nextRound = nextRound;
    }

    public final SmashBattleMetadata toBattleMetadata() {
        return new SmashBattleMetadata(nextPlayer != null ? nextPlayer.toDomain() : null,
                nextRound != null ? nextRound.toDomain() : null);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BattleMetadataResponse) {
                BattleMetadataResponse other = (BattleMetadataResponse) o;
                // Two responses that differ only in the inherited error or message still compare
                // equal.
                if (Intrinsics.areEqual(nextPlayer, other.nextPlayer) && Intrinsics.areEqual(nextRound, other.nextRound)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (nextPlayer != null ? nextPlayer.hashCode() : 0) * 31;
        return result + (nextRound != null ? nextRound.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashBattleMetadataResponse(nextPlayer=" + nextPlayer + ", nextRound=" + nextRound + ")";
    }
}
