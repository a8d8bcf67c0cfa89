package io.voodoo.smash.response;

import com.squareup.moshi.Json;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashMessage;
import io.voodoo.smash.model.SmashRound;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SmashMessageResponse extends BaseResponse {

    @Json(name = "id")
    private final String id;

    @Json(name = "thread_id")
    private final String threadId;

    @Json(name = "battle_id")
    private final String battleId;

    @Json(name = "creator_id")
    private final String creatorId;

    @Json(name = "canceller_id")
    private final String cancellerId;

    @Json(name = "game")
    private final GameResponse game;

    @Json(name = "player_battle_scores")
    private final Map<String, Integer> playerBattleScores;

    @Json(name = "round")
    private final SmashRoundResponse round;

    @Json(name = "battle")
    private final BattleResponse battle;

    @Json(name = "next_player")
    private final SmashUserResponse nextPlayer;

    @Json(name = "type")
    private final String type;

    @Json(name = "created_at")
    private final String createdAt;

    @Json(name = "updated_at")
    private final String updatedAt;

    /**
     * Stores each argument as given with no checks, so any field may be null, including the nested
     * responses and the map.
     */
    public SmashMessageResponse(String id, String threadId, String battleId,
                                String creatorId, String cancellerId, GameResponse game,
                                Map<String, Integer> playerBattleScores, SmashRoundResponse round,
                                BattleResponse battle, SmashUserResponse nextPlayer,
                                String type, String createdAt, String updatedAt) {
        this.id = id;
        this.threadId = threadId;
        this.battleId = battleId;
        this.creatorId = creatorId;
        this.cancellerId = cancellerId;
        this.game = game;
        this.playerBattleScores = playerBattleScores;
        this.round = round;
        this.battle = battle;
        this.nextPlayer = nextPlayer;
        this.type = type;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Builds the domain message from the fields with no validation. Nested responses are converted
     * only when present, so a response with every field null still converts to a SmashMessage
     * whose values are all null.
     */
    public final SmashMessage toDomain() {
        final SmashMessage.MessageType smashMessageEvent;
        // A Java switch on a null String throws NullPointerException, so a null type is handled
        // before switching.
        if (this.type != null) {
            // String cases match by equals, so matching is case-sensitive: "BATTLE_RESULT" or
            // "Round_Score" falls to the default branch.
            switch (this.type) {
                case "battle_result": {
                    smashMessageEvent = SmashMessage.MessageType.BATTLE_RESULT;
                    break;
                }
                case "battle_cancelled": {
                    smashMessageEvent = SmashMessage.MessageType.BATTLE_CANCELLED;
                    break;
                }
                case "round_score": {
                    smashMessageEvent = SmashMessage.MessageType.ROUND_SCORE;
                    break;
                }
                case "new_battle": {
                    smashMessageEvent = SmashMessage.MessageType.NEW_BATTLE;
                    break;
                }
                // An unrecognised type is not an error; the message keeps all its other data and
                // gets a null MessageType.
                default: {
                    smashMessageEvent = null;
                }
            }
        } else {
            smashMessageEvent = null;
        }
        final String id = this.id;
        final String threadId = this.threadId;
        final String battleId = this.battleId;
        final String creatorId = this.creatorId;
        final String cancellerId = this.cancellerId;
        final GameResponse game = this.game;
        final Map<String, Integer> playerBattleScores = this.playerBattleScores;
        final SmashRoundResponse round = this.round;
        // Round and battle are converted before the constructor call; battle uses toBattle, while
        // round, next player and the others use their own named converters.
        final SmashRound smashRound = (round != null) ? round.toDomain() : null;
        final BattleResponse battle = this.battle;
        final SmashBattle smashBattle = (battle != null) ? battle.toBattle() : null;
        final SmashUserResponse nextPlayer = this.nextPlayer;
        // Argument order must match SmashMessage's constructor: the converted MessageType sits
        // between the next player and createdAt. Game and nextPlayer are converted inline with the
        // same null guard as round and battle.
        return new SmashMessage(id, threadId, battleId, creatorId, cancellerId, (game != null) ? game.toGame() : null, playerBattleScores, smashRound, smashBattle, (nextPlayer != null) ? nextPlayer.toDomain() : null, smashMessageEvent, this.createdAt, this.updatedAt);
    }

    @Override
    public boolean equals(final Object o) {
        // Identity shortcut that skips the field-by-field comparison.
        if (this == o) {
            return true;
        }
        // instanceof rejects null and every other type, and since the class is final, no subclass
        // can make this equality asymmetric.
        if (o instanceof SmashMessageResponse) {
            final SmashMessageResponse smashMessageResponse = (SmashMessageResponse)o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nested
            // responses and the map compare through their own equals.
            if (Intrinsics.areEqual(this.id, smashMessageResponse.id) && Intrinsics.areEqual(this.threadId, smashMessageResponse.threadId) && Intrinsics.areEqual(this.battleId, smashMessageResponse.battleId) && Intrinsics.areEqual(this.creatorId, smashMessageResponse.creatorId) && Intrinsics.areEqual(this.cancellerId, smashMessageResponse.cancellerId) && Intrinsics.areEqual(this.game, smashMessageResponse.game) && Intrinsics.areEqual(this.playerBattleScores, smashMessageResponse.playerBattleScores) && Intrinsics.areEqual(this.round, smashMessageResponse.round) && Intrinsics.areEqual(this.battle, smashMessageResponse.battle) && Intrinsics.areEqual(this.nextPlayer, smashMessageResponse.nextPlayer) && Intrinsics.areEqual(this.type, smashMessageResponse.type) && Intrinsics.areEqual(this.createdAt, smashMessageResponse.createdAt) && Intrinsics.areEqual(this.updatedAt, smashMessageResponse.updatedAt)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final String id = this.id;
        // n starts at 0 and is reused for the last field, so a null updatedAt adds nothing.
        int n = 0;
        int hashCode;
        if (id != null) {
            hashCode = id.hashCode();
        }
        else {
            hashCode = 0;
        }
        // Each step adds the next field's hash to the running total and multiplies by 31, with
        // null counting as 0, and int overflow wraps silently. For example, with only id set to
        // "a" (hash 97), the result is 97 multiplied by 31 twelve times, wrapped to an int.
        final int n2 = hashCode * 31;
        final String threadId = this.threadId;
        int hashCode2;
        if (threadId != null) {
            hashCode2 = threadId.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final int n3 = (n2 + hashCode2) * 31;
        final String battleId = this.battleId;
        int hashCode3;
        if (battleId != null) {
            hashCode3 = battleId.hashCode();
        }
        else {
            hashCode3 = 0;
        }
        final int n4 = (n3 + hashCode3) * 31;
        final String creatorId = this.creatorId;
        int hashCode4;
        if (creatorId != null) {
            hashCode4 = creatorId.hashCode();
        }
        else {
            hashCode4 = 0;
        }
        final int n5 = (n4 + hashCode4) * 31;
        final String cancellerId = this.cancellerId;
        int hashCode5;
        if (cancellerId != null) {
            hashCode5 = cancellerId.hashCode();
        }
        else {
            hashCode5 = 0;
        }
        final int n6 = (n5 + hashCode5) * 31;
        final GameResponse game = this.game;
        int hashCode6;
        if (game != null) {
            hashCode6 = game.hashCode();
        }
        else {
            hashCode6 = 0;
        }
        final int n7 = (n6 + hashCode6) * 31;
        final Map<String, Integer> playerBattleScores = this.playerBattleScores;
        int hashCode7;
        if (playerBattleScores != null) {
            hashCode7 = playerBattleScores.hashCode();
        }
        else {
            hashCode7 = 0;
        }
        final int n8 = (n7 + hashCode7) * 31;
        final SmashRoundResponse round = this.round;
        int hashCode8;
        if (round != null) {
            hashCode8 = round.hashCode();
        }
        else {
            hashCode8 = 0;
        }
        final int n9 = (n8 + hashCode8) * 31;
        final BattleResponse battle = this.battle;
        int hashCode9;
        if (battle != null) {
            hashCode9 = battle.hashCode();
        }
        else {
            hashCode9 = 0;
        }
        final int n10 = (n9 + hashCode9) * 31;
        final SmashUserResponse nextPlayer = this.nextPlayer;
        int hashCode10;
        if (nextPlayer != null) {
            hashCode10 = nextPlayer.hashCode();
        }
        else {
            hashCode10 = 0;
        }
        final int n11 = (n10 + hashCode10) * 31;
        final String type = this.type;
        int hashCode11;
        if (type != null) {
            hashCode11 = type.hashCode();
        }
        else {
            hashCode11 = 0;
        }
        final int n12 = (n11 + hashCode11) * 31;
        final String createdAt = this.createdAt;
        int hashCode12;
        if (createdAt != null) {
            hashCode12 = createdAt.hashCode();
        }
        else {
            hashCode12 = 0;
        }
        final int n13 = (n12 + hashCode12) * 31;
        final String updatedAt = this.updatedAt;
        if (updatedAt != null) {
            n = updatedAt.hashCode();
        }
        return n13 + n;
    }

    @Override
    public String toString() {
        // Nested responses and the map print through their own toString, so the text can be long
        // for a message with a full round and battle.
        return "SmashMessageResponse(id=" + this.id + ", threadId=" + this.threadId + ", battleId=" + this.battleId + ", creatorId=" + this.creatorId + ", cancellerId=" + this.cancellerId + ", game=" + this.game + ", playerBattleScores=" + this.playerBattleScores + ", round=" + this.round + ", battle=" + this.battle + ", nextPlayer=" + this.nextPlayer + ", type=" + this.type + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
