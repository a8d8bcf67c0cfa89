/*
 * Produces a new NotificationViewModel for each Factory request made through ViewModelModule and
 * injects the container's MessagingRepository.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.MessagingRepository;
import io.voodoo.smash.notification.viewmodel.NotificationViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds NotificationViewModel from MessagingRepository.
 */
final class NotificationViewModelDefinition extends Lambda<NotificationViewModel> implements Function2<Scope, DefinitionParameters, NotificationViewModel> {
   public static final NotificationViewModelDefinition INSTANCE = new NotificationViewModelDefinition();

   @Override
   public final NotificationViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The lookup key is MessagingRepository, not a Notification-named type. DataModule binds
      // that key to NotificationRepositoryImpl, so this ViewModel also depends on
      // NotificationService and SmashApi, and a missing notification module surfaces here as a
      // resolution failure.
      return new NotificationViewModel((MessagingRepository)scope.get(Reflection.getOrCreateKotlinClass(MessagingRepository.class), null, null));
   }

   NotificationViewModelDefinition() {
      super(2);
   }
}
