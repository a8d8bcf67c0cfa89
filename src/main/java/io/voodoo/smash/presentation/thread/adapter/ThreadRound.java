/*
 * Immutable ThreadItem describing one round: the round, its creator, opponent and game, each
 * side's running total, and whose turn it is. Equality and hashing cover all seven fields, so
 * items built from equal data compare equal. The totals are plain ints handed in by the caller;
 * nothing here computes or checks them.
 */
package io.voodoo.smash.presentation.thread.adapter;

import java.util.Objects;

import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.User;

public final class ThreadRound extends ThreadItem {
    private final SmashRound round;
    private final User creator;
    private final User opponent;
    private final SmashGame game;
    private final int creatorTotalScore;
    private final int opponentTotalScore;
    /**
     * Boxed, so it can be null as a third state besides true and false. equals and hashCode both
     * handle null explicitly.
     */
    private final Boolean isUserTurn;

    public ThreadRound(SmashRound round, User creator, User opponent, SmashGame game, int creatorTotalScore, int opponentTotalScore, Boolean isUserTurn) {
        super();
        this.round = round;
        this.creator = creator;
        this.opponent = opponent;
        this.game = game;
        this.creatorTotalScore = creatorTotalScore;
        this.opponentTotalScore = opponentTotalScore;
        this.isUserTurn = isUserTurn;
    }

    public final User getCreator() {
        return this.creator;
    }

    public final int getCreatorTotalScore() {
        return this.creatorTotalScore;
    }

    public final SmashGame getGame() {
        return this.game;
    }

    public final User getOpponent() {
        return this.opponent;
    }

    public final int getOpponentTotalScore() {
        return this.opponentTotalScore;
    }

    public final SmashRound getRound() {
        return this.round;
    }

    public final Boolean getIsUserTurn() {
        return this.isUserTurn;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ThreadRound) {
                ThreadRound that = (ThreadRound) other;
                // Reference fields use Objects.equals, so nulls match each other; the two int
                // totals use ==.
                if (Objects.equals(round, that.round) && Objects.equals(creator, that.creator) && Objects.equals(opponent, that.opponent) && Objects.equals(game, that.game) && this.creatorTotalScore == that.creatorTotalScore && opponentTotalScore == that.opponentTotalScore && Objects.equals(isUserTurn, that.isUserTurn)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        SmashRound roundValue = round;
        int result = (roundValue != null ? roundValue.hashCode() : 0) * 31;
        User userValue = creator;
        result = (result + (userValue != null ? userValue.hashCode() : 0)) * 31;
        userValue = opponent;
        result = (result + (userValue != null ? userValue.hashCode() : 0)) * 31;
        SmashGame gameValue = game;
        // Integer.hashCode of an int is the value itself. Example with every reference null,
        // totals 2 and 5 and a null turn: the result stays 0 through game, then (0*31+2)*31 = 62,
        // then (62+5)*31 = 2077.
        int withScores = (((result + (gameValue != null ? gameValue.hashCode() : 0)) * 31 + Integer.hashCode(this.creatorTotalScore)) * 31 + Integer.hashCode(opponentTotalScore)) * 31;
        Boolean turnValue = isUserTurn;
        // A null turn flag adds 0, so a null flag hashes the same as the sum without it.
        return withScores + (turnValue != null ? turnValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ThreadRound(round=" + round + ", creator=" + creator + ", opponent=" + opponent + ", game=" + game + ", creatorTotalScore=" + this.creatorTotalScore + ", opponentTotalScore=" + opponentTotalScore + ", isUserTurn=" + isUserTurn + ")";
    }
}
