package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.RoundRepository;
import io.voodoo.smash.ui.round.viewmodel.RoundViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds RoundViewModel from RoundRepository.
 */
final class SearchViewModelDefinition extends Lambda<RoundViewModel> implements Function2<Scope, DefinitionParameters, RoundViewModel> {
   public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

   @Override
   public final RoundViewModel invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      // RoundRepository depends only on SmashApi, so this resolves without storageModule or the
      // Android application.
      return new RoundViewModel((RoundRepository)$receiver.get(Reflection.getOrCreateKotlinClass(RoundRepository.class), null, null));
   }

   SearchViewModelDefinition() {
      super(2);
   }
}
