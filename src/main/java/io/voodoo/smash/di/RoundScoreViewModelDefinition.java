/*
 * Creates a new RoundScoreViewModel on each Factory request from ViewModelModule, using the shared
 * RoundRepository from the calling scope.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.RoundRepository;
import io.voodoo.smash.round.score.viewmodel.RoundScoreViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds RoundScoreViewModel from RoundRepository.
 */
final class RoundScoreViewModelDefinition extends Lambda<RoundScoreViewModel> implements Function2<Scope, DefinitionParameters, RoundScoreViewModel> {
   public static final RoundScoreViewModelDefinition INSTANCE = new RoundScoreViewModelDefinition();

   @Override
   public final RoundScoreViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // RoundRepository is resolved by its interface with no qualifier. DataModule binds it to
      // ScoreRepositoryImpl, so all RoundScoreViewModel instances share that one repository and
      // its SmashApi.
      return new RoundScoreViewModel((RoundRepository)scope.get(Reflection.getOrCreateKotlinClass(RoundRepository.class), null, null));
   }

   RoundScoreViewModelDefinition() {
      super(2);
   }
}
