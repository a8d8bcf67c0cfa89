package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.ThreadsRepository;
import io.voodoo.smash.games.viewmodel.GameListViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds GameListViewModel from ThreadsRepository (plural), which SmashRepositoryDefinition
 * supplies as GameRepositoryImpl.
 */
final class ProfileViewModelDefinition extends Lambda<GameListViewModel> implements Function2<Scope, DefinitionParameters, GameListViewModel> {
   public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

   @Override
   public final GameListViewModel invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Each call gives a new ViewModel but the same repository instance.
      return new GameListViewModel((ThreadsRepository)$receiver.get(Reflection.getOrCreateKotlinClass(ThreadsRepository.class), null, null));
   }

   ProfileViewModelDefinition() {
      super(2);
   }
}
