package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.RoundRepository;
import io.voodoo.smash.repository.ScoreRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds RoundRepository as ScoreRepositoryImpl. SearchViewModelDefinition consumes it.
 */
final class FeedRepositoryDefinition extends Lambda<RoundRepository> implements Function2<Scope, DefinitionParameters, RoundRepository> {
   public static final FeedRepositoryDefinition INSTANCE = new FeedRepositoryDefinition();

   @Override
   public final RoundRepository invoke(Scope $receiver, DefinitionParameters it) {
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Only SmashApi is needed, so this resolves without storageModule or the Android
      // application.
      return new ScoreRepositoryImpl((SmashApi)$receiver.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null));
   }

   FeedRepositoryDefinition() {
      super(2);
   }
}
