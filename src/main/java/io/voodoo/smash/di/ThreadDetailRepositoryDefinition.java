/*
 * Supplies the ThreadDetailRepository Single from DataModule. invoke runs on the first lookup and
 * constructs ThreadRepositoryImpl with the shared SmashApi.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.ThreadDetailRepository;
import io.voodoo.smash.repository.ThreadRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds ThreadDetailRepository as ThreadRepositoryImpl. ThreadViewModelDefinition consumes it.
 */
final class ThreadDetailRepositoryDefinition extends Lambda<ThreadDetailRepository> implements Function2<Scope, DefinitionParameters, ThreadDetailRepository> {
   public static final ThreadDetailRepositoryDefinition INSTANCE = new ThreadDetailRepositoryDefinition();

   @Override
   public final ThreadDetailRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The key is ThreadDetailRepository while the implementation is ThreadRepositoryImpl.
      // SmashApi is resolved without a qualifier or parameters, so it is the ApiModule Single
      // built from the configured base URL.
      return new ThreadRepositoryImpl((SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null));
   }

   ThreadDetailRepositoryDefinition() {
      super(2);
   }
}
