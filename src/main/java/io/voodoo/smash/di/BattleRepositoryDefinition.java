/*
 * Supplies the BattleRepository binding that DataModule registers as a Single. The container calls
 * invoke with the resolving scope, and invoke pulls the two shared dependencies from it and wires
 * them into a new BattleRepositoryImpl.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.BattleRepository;
import io.voodoo.smash.repository.BattleRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;
import io.voodoo.smash.data.resource2.SmashPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds BattleRepository as BattleRepositoryImpl. BattleViewModelDefinition consumes it.
 */
final class BattleRepositoryDefinition extends Lambda<BattleRepository> implements Function2<Scope, DefinitionParameters, BattleRepository> {
   public static final BattleRepositoryDefinition INSTANCE = new BattleRepositoryDefinition();

   @Override
   public final BattleRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // Both lookups use no qualifier and no parameters. SmashApi comes from ApiModule and
      // SmashPreferences from ContextModule, and if a module is missing the lookup fails rather
      // than returning null.
      return new BattleRepositoryImpl((SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null), (SmashPreferences)scope.get(Reflection.getOrCreateKotlinClass(SmashPreferences.class), null, null));
   }

   BattleRepositoryDefinition() {
      super(2);
   }
}
