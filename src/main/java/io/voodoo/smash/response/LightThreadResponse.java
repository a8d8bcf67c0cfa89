package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashThread;
import io.voodoo.smash.model.User;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LightThreadResponse extends BaseResponse {
    @Json(name = "id")
    private final String id;
    @Json(name = "players")
    private final List<SmashUserResponse> players;
    /**
     * A nested full battle response whose own equals and hashCode are part of this thread's
     * equality.
     */
    @Json(name = "current_battle")
    private final BattleResponse currentBattle;
    @Json(name = "updated_at")
    private final String updatedAt;

    public LightThreadResponse(String id, List<SmashUserResponse> players, BattleResponse currentBattle,
            String updatedAt) {
        this.id = id;
        this.players = players;
        this.currentBattle = currentBattle;
        this.updatedAt = updatedAt;
    }

    /**
     * The result keeps the players in server order. An absent players list or current battle gives
     * null in the matching SmashThread slot.
     */
    public final SmashThread toLightThread() {
        List<User> playerList;
        if (players != null) {
            playerList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(players, 10));
            for (SmashUserResponse player : players) {
                playerList.add(player.toDomain());
            }
        } else {
            playerList = null;
        }
        SmashBattle battle = currentBattle != null ? currentBattle.toBattle() : null;
        // The id and updatedAt pass through as raw strings.
        return new SmashThread(id, playerList, battle, updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LightThreadResponse) {
                LightThreadResponse other = (LightThreadResponse) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(players, other.players)
                        && Intrinsics.areEqual(currentBattle, other.currentBattle)
                        && Intrinsics.areEqual(updatedAt, other.updatedAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash folds id, players, currentBattle and updatedAt in that order with multiplier
        // 31, so it hashes the whole nested battle recursively.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (players != null ? players.hashCode() : 0)) * 31;
        result = (result + (currentBattle != null ? currentBattle.hashCode() : 0)) * 31;
        return result + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashLightThreadResponse(id=" + id + ", players=" + players + ", currentBattle=" + currentBattle
                + ", updatedAt=" + updatedAt + ")";
    }
}
