/*
 * Creates a new HomeViewModel for each Factory request from ViewModelModule and passes it the
 * HomeRepository bound in DataModule.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.HomeRepository;
import io.voodoo.smash.battle.viewmodel.HomeViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds HomeViewModel from HomeRepository, the HomeRepositoryImpl singleton.
 */
final class HomeViewModelDefinition extends Lambda<HomeViewModel> implements Function2<Scope, DefinitionParameters, HomeViewModel> {
   public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

   @Override
   public final HomeViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The repository is looked up without a qualifier or parameters. The parameters passed to
      // invoke are checked for null but not used, so callers cannot pass construction arguments to
      // HomeViewModel.
      return new HomeViewModel((HomeRepository)scope.get(Reflection.getOrCreateKotlinClass(HomeRepository.class), null, null));
   }

   HomeViewModelDefinition() {
      super(2);
   }
}
