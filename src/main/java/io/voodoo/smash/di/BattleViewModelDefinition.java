/*
 * Creates a BattleViewModel for each request, because ViewModelModule registers it as a Factory,
 * and hands it the BattleRepository resolved from the calling scope.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.BattleRepository;
import io.voodoo.smash.battle.viewmodel.BattleViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class BattleViewModelDefinition extends Lambda<BattleViewModel> implements Function2<Scope, DefinitionParameters, BattleViewModel> {
   public static final BattleViewModelDefinition INSTANCE = new BattleViewModelDefinition();

   @Override
   public final BattleViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // BattleRepository is a Single, so every BattleViewModel built here in one container shares
      // one BattleRepositoryImpl, which in turn holds the shared SmashApi and SmashPreferences.
      return new BattleViewModel((BattleRepository)scope.get(Reflection.getOrCreateKotlinClass(BattleRepository.class), null, null));
   }

   BattleViewModelDefinition() {
      super(2);
   }
}
