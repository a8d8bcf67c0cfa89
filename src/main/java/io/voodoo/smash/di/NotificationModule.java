/*
 * Registers NotificationService for the notification module. define declares one Single
 * BeanDefinition built by NotificationServiceDefinition, and invoke lets ModuleKt.module run
 * define on the new Module.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.data.notification.NotificationService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.DefinitionFactory;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.module.Module;

final class NotificationModule extends Lambda implements Function1 {
   public static final NotificationModule INSTANCE = new NotificationModule();

   NotificationModule() {
      super(1);
   }

   public final void define(Module receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      NotificationServiceDefinition definition = NotificationServiceDefinition.INSTANCE;
      DefinitionFactory factory = DefinitionFactory.INSTANCE;
      Kind kind = Kind.Single;
      // NotificationRepositoryDefinition resolves NotificationService by this class key with no
      // qualifier, so this is the instance it receives.
      BeanDefinition beanDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(NotificationService.class));
      beanDefinition.setDefinition(definition);
      beanDefinition.setKind(kind);
      // Single with override off means one NotificationService per container, and a duplicate
      // declaration in another loaded module would be rejected.
      receiver.declareDefinition(beanDefinition, new Options(false, false));
   }

   @Override
   public Object invoke(Object module) {
      this.define((Module)module);
      return Unit.INSTANCE;
   }
}
