/*
 * Registers the SmashApi binding for the network module. define adds one Single BeanDefinition
 * whose factory is ApiServiceDefinition. invoke adapts define to the one-argument Kotlin function
 * that ModuleKt.module calls with the module it is building.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.data.resource2.SmashApi;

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

final class ApiModule extends Lambda implements Function1 {
   public static final ApiModule INSTANCE = new ApiModule();

   ApiModule() {
      // Arity 1 matches the single Module argument that invoke receives.
      super(1);
   }

   public final void define(Module receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      ApiServiceDefinition definition = ApiServiceDefinition.INSTANCE;
      DefinitionFactory factory = DefinitionFactory.INSTANCE;
      Kind kind = Kind.Single;
      // The bean is keyed by the SmashApi class with no qualifier, so a scope.get for SmashApi
      // without a qualifier resolves to it.
      BeanDefinition beanDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SmashApi.class));
      beanDefinition.setDefinition(definition);
      beanDefinition.setKind(kind);
      receiver.declareDefinition(beanDefinition, new Options(false, false));
   }

   @Override
   public Object invoke(Object module) {
      this.define((Module)module);
      return Unit.INSTANCE;
   }
}
