/*
 * Wires the MessagingRepository Single that DataModule declares. On the first lookup, invoke
 * builds NotificationRepositoryImpl from two beans that live in different modules.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.data.notification.NotificationService;
import io.voodoo.smash.domain.repository.MessagingRepository;
import io.voodoo.smash.repository.NotificationRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds MessagingRepository as NotificationRepositoryImpl. NotificationViewModelDefinition consumes
 * it.
 */
final class NotificationRepositoryDefinition extends Lambda<MessagingRepository> implements Function2<Scope, DefinitionParameters, MessagingRepository> {
   public static final NotificationRepositoryDefinition INSTANCE = new NotificationRepositoryDefinition();

   @Override
   public final MessagingRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // NotificationService comes from NotificationModule and SmashApi from ApiModule. Both are
      // Singles, so the repository shares them with every other consumer. The arguments go service
      // first, then the API. If the notification module is not loaded, this lookup fails on first
      // use.
      return new NotificationRepositoryImpl((NotificationService)scope.get(Reflection.getOrCreateKotlinClass(NotificationService.class), null, null), (SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null));
   }

   NotificationRepositoryDefinition() {
      super(2);
   }
}
