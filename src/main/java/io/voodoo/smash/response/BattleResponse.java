/*
 * Moshi-mapped battle response that toBattle converts into the domain SmashBattle. The conversion
 * maps the status string to an enum and converts the game, each player, each round and the
 * metadata through their own response types. Ids and timestamps pass through unchanged. Null
 * nested values stay null instead of failing. Equality and hashing cover all ten own fields but
 * not the inherited error and message.
 */
package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashBattleMetadata;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.User;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BattleResponse extends BaseResponse {
    @Json(name = "id")
    private final String id;
    @Json(name = "game")
    private final GameResponse game;
    @Json(name = "players")
    private final List<SmashUserResponse> players;
    @Json(name = "rounds")
    private final List<SmashRoundResponse> rounds;
    /**
     * Battle status, as a String (values = `in_progress`, `finished`, `cancelled`).
     */
    @Json(name = "status")
    private final String status;
    @Json(name = "creator_id")
    private final String creatorId;
    @Json(name = "canceller_id")
    private final String cancellerId;
    @Json(name = "metadata")
    private final BattleMetadataResponse metadata;
    /**
     * Timestamps stay raw strings and pass to the domain battle without parsing.
     */
    @Json(name = "created_at")
    private final String createdAt;
    @Json(name = "updated_at")
    private final String updatedAt;

    public BattleResponse(String id, GameResponse game, List<SmashUserResponse> players, List<SmashRoundResponse> rounds,
            String status, String creatorId, String cancellerId, BattleMetadataResponse metadata, String createdAt,
            String updatedAt) {
        this.id = id;
        this.game = game;
        this.players = players;
        this.rounds = rounds;
        this.status = status;
        this.creatorId = creatorId;
        this.cancellerId = cancellerId;
        this.metadata = metadata;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Status matching is exact and case-sensitive, so a value such as "Finished" or "canceled"
     * falls to the default branch.
     */
    public final SmashBattle toBattle() {
        // Unknown or missing statuses map to null.
        SmashBattle.BattleStatus battleStatus;
        if (status == null) {
            battleStatus = null;
        } else {
            // A switch on a String uses equals, so the null check above is required: switching on
            // null would throw a NullPointerException.
            switch (status) {
                case "in_progress":
                    battleStatus = SmashBattle.BattleStatus.IN_PROGRESS;
                    break;
                case "cancelled":
                    battleStatus = SmashBattle.BattleStatus.CANCELLED;
                    break;
                case "finished":
                    battleStatus = SmashBattle.BattleStatus.FINISHED;
                    break;
                default:
                    battleStatus = null;
                    break;
            }
        }
        SmashGame smashGame = game != null ? game.toGame() : null;
        List<User> playerList;
        if (players != null) {
            // collectionSizeOrDefault returns the list's size for collections, which pre-sizes the
            // result. The 10 is used only for iterables that are not collections.
            playerList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(players, 10));
            // Elements are converted in order. The list itself may be null, but each element is
            // dereferenced, so elements are expected to be non-null.
            for (SmashUserResponse player : players) {
                playerList.add(player.toDomain());
            }
        } else {
            // A missing players list stays null instead of becoming an empty list, so absent and
            // empty remain distinct.
            playerList = null;
        }
        List<SmashRound> roundList;
        if (rounds != null) {
            // Same pattern as for players: order is preserved, with one domain round per response
            // round.
            roundList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rounds, 10));
            for (SmashRoundResponse round : rounds) {
                roundList.add(round.toDomain());
            }
        } else {
            roundList = null;
        }
        // Metadata conversion is delegated, and that conversion in turn tolerates a missing next
        // player or next round.
        SmashBattleMetadata battleMetadata = metadata != null ? metadata.toBattleMetadata() : null;
        // The argument order must match the SmashBattle constructor. Several parameters are
        // Strings, so a swap such as creatorId with cancellerId would still compile.
        return new SmashBattle(id, smashGame, playerList, roundList, battleStatus, creatorId, cancellerId,
                battleMetadata, createdAt, updatedAt);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BattleResponse) {
                BattleResponse other = (BattleResponse) o;
                if (Intrinsics.areEqual(id, other.id) && Intrinsics.areEqual(game, other.game)
                        && Intrinsics.areEqual(players, other.players) && Intrinsics.areEqual(rounds, other.rounds)
                        && Intrinsics.areEqual(status, other.status) && Intrinsics.areEqual(creatorId, other.creatorId)
                        && Intrinsics.areEqual(cancellerId, other.cancellerId)
                        && Intrinsics.areEqual(metadata, other.metadata)
                        && Intrinsics.areEqual(createdAt, other.createdAt)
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
        // Fields fold in declaration order as result = (result + fieldHash) * 31, with 0 for null.
        // Int overflow simply wraps.
        int result = (id != null ? id.hashCode() : 0) * 31;
        result = (result + (game != null ? game.hashCode() : 0)) * 31;
        result = (result + (players != null ? players.hashCode() : 0)) * 31;
        result = (result + (rounds != null ? rounds.hashCode() : 0)) * 31;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        result = (result + (creatorId != null ? creatorId.hashCode() : 0)) * 31;
        result = (result + (cancellerId != null ? cancellerId.hashCode() : 0)) * 31;
        result = (result + (metadata != null ? metadata.hashCode() : 0)) * 31;
        result = (result + (createdAt != null ? createdAt.hashCode() : 0)) * 31;
        return result + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label reads SmashBattleResponse, and nested responses print through their own
        // toString.
        return "SmashBattleResponse(id=" + id + ", game=" + game + ", players=" + players + ", rounds=" + rounds
                + ", status=" + status + ", creatorId=" + creatorId + ", cancellerId=" + cancellerId + ", metadata="
                + metadata + ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ")";
    }
}
