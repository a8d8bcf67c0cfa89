/*
 * Immutable ThreadItem that pairs a battle with its creator, opponent and game and only hands
 * those four constructor values back. It has no equals or hashCode override, so two instances are
 * equal only when they are the same object.
 */
package io.voodoo.smash.presentation.thread.adapter;

import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.User;

public final class ThreadBattle extends ThreadItem {
    private final SmashBattle battle;
    private final User creator;
    private final User opponent;
    private final SmashGame game;

    public ThreadBattle(SmashBattle battle, User creator, User opponent, SmashGame game) {
        this.battle = battle;
        this.creator = creator;
        this.opponent = opponent;
        this.game = game;
    }

    public final SmashBattle getBattle() {
        return this.battle;
    }

    public final User getCreator() {
        return this.creator;
    }

    public final SmashGame getGame() {
        return this.game;
    }

    public final User getOpponent() {
        return this.opponent;
    }
}
