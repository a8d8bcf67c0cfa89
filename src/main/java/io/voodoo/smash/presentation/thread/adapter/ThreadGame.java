/*
 * Immutable ThreadItem holding a game, the user, the opponent and whether the user created the
 * game. It has value semantics: equals, hashCode and toString all cover the same four fields. Two
 * items built from equal values are therefore interchangeable as keys or in comparisons.
 */
package io.voodoo.smash.presentation.thread.adapter;

import java.util.Objects;

import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.User;

public final class ThreadGame extends ThreadItem {
    private final SmashGame game;
    private final User user;
    private final User opponent;
    private final boolean userIsCreator;

    public ThreadGame(SmashGame game, User user, User opponent, boolean userIsCreator) {
        this.game = game;
        this.user = user;
        this.opponent = opponent;
        this.userIsCreator = userIsCreator;
    }

    public final SmashGame getGame() {
        return game;
    }

    public final User getOpponent() {
        return opponent;
    }

    public final boolean getUserIsCreator() {
        return userIsCreator;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ThreadGame) {
                ThreadGame that = (ThreadGame) other;
                // Every field must match, user included. References go through Objects.equals, so
                // two nulls count as equal.
                if (Objects.equals(game, that.game) && Objects.equals(user, that.user) && Objects.equals(opponent, that.opponent) && userIsCreator == that.userIsCreator) {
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
        SmashGame gameValue = game;
        // Each null reference contributes 0. Example with hashes game 1, user 2, opponent 3 and
        // userIsCreator true: 1*31 = 31, (31+2)*31 = 1023, (1023+3)*31 = 31806, then +1 = 31807.
        // Int overflow simply wraps.
        int result = (gameValue != null ? gameValue.hashCode() : 0) * 31;
        User userValue = user;
        result = (result + (userValue != null ? userValue.hashCode() : 0)) * 31;
        userValue = opponent;
        result = (result + (userValue != null ? userValue.hashCode() : 0)) * 31;
        int creatorFlag = userIsCreator ? 1 : 0;
        // The flag ends up as 1 for true and 0 for false and is added last, without a further
        // multiply.
        byte flagHash = (byte) creatorFlag;
        if (creatorFlag != 0) {
            flagHash = 1;
        }

        return result + flagHash;
    }

    @Override
    public String toString() {
        return "ThreadGame(game=" + game + ", user=" + user + ", opponent=" + opponent + ", userIsCreator=" + userIsCreator + ")";
    }
}
