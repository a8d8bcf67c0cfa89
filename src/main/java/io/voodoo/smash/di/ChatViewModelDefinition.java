package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.ThreadDetailRepository;
import io.voodoo.smash.ui.thread.viewmodel.ThreadDetailViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ThreadDetailViewModel from ThreadDetailRepository, the ThreadRepositoryImpl singleton.
 */
final class ChatViewModelDefinition extends Lambda<ThreadDetailViewModel> implements Function2<Scope, DefinitionParameters, ThreadDetailViewModel> {
   public static final ChatViewModelDefinition INSTANCE = new ChatViewModelDefinition();

   @Override
   public final ThreadDetailViewModel invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Each call gives a new ViewModel sharing that repository. The definition parameters are not
      // used.
      return new ThreadDetailViewModel((ThreadDetailRepository)$receiver.get(Reflection.getOrCreateKotlinClass(ThreadDetailRepository.class), null, null));
   }

   ChatViewModelDefinition() {
      super(2);
   }
}
