/*
 * Immutable ThreadItem that records a player, a round and a battle status result. It only returns
 * the constructor values. With no equals override, equality is by identity.
 */
package io.voodoo.smash.presentation.thread.adapter;

import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.User;

public final class ThreadRoundUpdate extends ThreadItem {
    private final User player;
    private final SmashRound round;
    private final SmashBattle.BattleStatus result;

    public ThreadRoundUpdate(User player, SmashRound round, SmashBattle.BattleStatus result) {
        this.player = player;
        this.round = round;
        this.result = result;
    }

    public final User getPlayer() {
        return this.player;
    }

    public final SmashRound getRound() {
        return this.round;
    }

    public final SmashBattle.BattleStatus getResult() {
        return this.result;
    }
}
