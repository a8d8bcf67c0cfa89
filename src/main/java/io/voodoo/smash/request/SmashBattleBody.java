/*
 * Immutable request payload carrying a game and an opponent as strings, which Moshi writes under
 * the JSON keys named in the annotations. Equality, hashing and the text form compare both values,
 * and two nulls count as equal.
 */
package io.voodoo.smash.request;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class SmashBattleBody {
    @Json(name = "game")
    private final String game;
    @Json(name = "opponent")
    private final String opponent;

    /**
     * The no-argument constructor leaves both fields null, so an empty body can be built.
     */
    public SmashBattleBody() {
        this(null, null);
    }

    public SmashBattleBody(String game, String opponent) {
        this.game = game;
        this.opponent = opponent;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SmashBattleBody) {
                SmashBattleBody other = (SmashBattleBody) o;
                if (Intrinsics.areEqual(game, other.game) && Intrinsics.areEqual(opponent, other.opponent)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as game hash * 31 + opponent hash, with null counting as 0. Two null
        // fields give 0.
        int result = (game != null ? game.hashCode() : 0) * 31;
        return result + (opponent != null ? opponent.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SmashBattleBody(game=" + game + ", opponent=" + opponent + ")";
    }
}
