/*
 * Builds the RoundRepository Single that DataModule declares. invoke runs on the first lookup and
 * needs only SmashApi from the resolving scope.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.RoundRepository;
import io.voodoo.smash.repository.ScoreRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds RoundRepository as ScoreRepositoryImpl. RoundScoreViewModelDefinition consumes it.
 */
final class RoundRepositoryDefinition extends Lambda<RoundRepository> implements Function2<Scope, DefinitionParameters, RoundRepository> {
   public static final RoundRepositoryDefinition INSTANCE = new RoundRepositoryDefinition();

   @Override
   public final RoundRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // Only SmashApi is passed, so unlike the game and battle repositories this one does not need
      // the storage module. SmashApi is the shared Single from ApiModule.
      return new ScoreRepositoryImpl((SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null));
   }

   RoundRepositoryDefinition() {
      super(2);
   }
}
