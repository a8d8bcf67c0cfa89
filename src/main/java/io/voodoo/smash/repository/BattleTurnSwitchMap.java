/*
 * Lookup table indexed by SmashSection.SectionType ordinal: THEIR_TURN maps to 1, YOUR_TURN to 2,
 * and every other type stays 0.
 */
package io.voodoo.smash.repository;

import io.voodoo.smash.model.SmashSection;

// Maps each section type to its switch case index.
public final class BattleTurnSwitchMap {
    /**
     * Sized from values(), so adding enum constants needs no change here.
     */
    public static final int[] $SwitchMap$io$voodoo$smash$domain$model$SmashSection$Type = new int[SmashSection.SectionType.values().length];

    static {
        $SwitchMap$io$voodoo$smash$domain$model$SmashSection$Type[SmashSection.SectionType.THEIR_TURN.ordinal()] = 1;
        $SwitchMap$io$voodoo$smash$domain$model$SmashSection$Type[SmashSection.SectionType.YOUR_TURN.ordinal()] = 2;
    }
}
