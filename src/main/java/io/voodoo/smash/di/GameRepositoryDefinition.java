/*
 * Supplies the GameRepository Single that DataModule declares. invoke is called once per
 * container, on the first lookup, and assembles GameRepositoryImpl from two other container beans.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.GameRepository;
import io.voodoo.smash.repository.GameRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;
import io.voodoo.smash.data.resource2.SmashPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds GameRepository as GameRepositoryImpl.
 */
final class GameRepositoryDefinition extends Lambda<GameRepository> implements Function2<Scope, DefinitionParameters, GameRepository> {
   public static final GameRepositoryDefinition INSTANCE = new GameRepositoryDefinition();

   @Override
   public final GameRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // SmashApi comes from ApiModule and SmashPreferences from ContextModule. If either module is
      // not loaded, this lookup fails when the first GameRepository is requested, not at startup.
      return new GameRepositoryImpl((SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null), (SmashPreferences)scope.get(Reflection.getOrCreateKotlinClass(SmashPreferences.class), null, null));
   }

   GameRepositoryDefinition() {
      super(2);
   }
}
