/*
 * Builds a new GameListViewModel for each request, because ViewModelModule registers it as a
 * Factory, using the shared GameRepository from the resolving scope.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.GameRepository;
import io.voodoo.smash.games.viewmodel.GameListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds GameListViewModel from GameRepository, which GameRepositoryDefinition
 * supplies as GameRepositoryImpl.
 */
final class GameListViewModelDefinition extends Lambda<GameListViewModel> implements Function2<Scope, DefinitionParameters, GameListViewModel> {
   public static final GameListViewModelDefinition INSTANCE = new GameListViewModelDefinition();

   @Override
   public final GameListViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The GameRepository lookup has no qualifier and no parameters. Because that binding is a
      // Single, every GameListViewModel gets the same repository instance, which holds both
      // SmashApi and SmashPreferences.
      return new GameListViewModel((GameRepository)scope.get(Reflection.getOrCreateKotlinClass(GameRepository.class), null, null));
   }

   GameListViewModelDefinition() {
      super(2);
   }
}
