/*
 * Acts as the factory function behind the NotificationService Single declared in
 * NotificationModule. It takes nothing from the scope and constructs the service with no
 * arguments.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.data.notification.NotificationService;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class NotificationServiceDefinition extends Lambda<NotificationService> implements Function2<Scope, DefinitionParameters, NotificationService> {
   public static final NotificationServiceDefinition INSTANCE = new NotificationServiceDefinition();

   @Override
   public final NotificationService invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The binding is Single, so this runs once per container and every consumer, such as
      // NotificationRepositoryImpl, sees this one instance.
      return new NotificationService();
   }

   NotificationServiceDefinition() {
      super(2);
   }
}
