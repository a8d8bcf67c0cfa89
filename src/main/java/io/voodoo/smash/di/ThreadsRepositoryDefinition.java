package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.ThreadsRepository;
import io.voodoo.smash.repository.GameRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;
import io.voodoo.smash.data.resource2.SmashPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ThreadsRepository as GameRepositoryImpl.
 */
final class ThreadsRepositoryDefinition extends Lambda<ThreadsRepository> implements Function2<Scope, DefinitionParameters, ThreadsRepository> {
   public static final ThreadsRepositoryDefinition INSTANCE = new ThreadsRepositoryDefinition();

   @Override
   public final ThreadsRepository invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Needs SmashApi from networkModule and SmashPreferences from storageModule.
      // SmashPreferences in turn needs the Android application, so this cannot resolve before Koin
      // has it.
      return new GameRepositoryImpl((SmashApi)$receiver.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null), (SmashPreferences)$receiver.get(Reflection.getOrCreateKotlinClass(SmashPreferences.class), null, null));
   }

   ThreadsRepositoryDefinition() {
      super(2);
   }
}
