/*
 * Produces a new ThreadViewModel on each Factory request from ViewModelModule, wired to the
 * container's ThreadDetailRepository.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.ThreadDetailRepository;
import io.voodoo.smash.thread.viewmodel.ThreadViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ThreadViewModel from ThreadDetailRepository, the ThreadRepositoryImpl singleton.
 */
final class ThreadViewModelDefinition extends Lambda<ThreadViewModel> implements Function2<Scope, DefinitionParameters, ThreadViewModel> {
   public static final ThreadViewModelDefinition INSTANCE = new ThreadViewModelDefinition();

   @Override
   public final ThreadViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The lookup is by ThreadDetailRepository with no qualifier, and the parameters argument is
      // only null-checked. That Single needs only SmashApi, so this ViewModel depends on the
      // network module being loaded alongside the repository module.
      return new ThreadViewModel((ThreadDetailRepository)scope.get(Reflection.getOrCreateKotlinClass(ThreadDetailRepository.class), null, null));
   }

   ThreadViewModelDefinition() {
      super(2);
   }
}
