/*
 * Registers the SmashPreferences binding for the storage module. define declares one Single
 * BeanDefinition backed by SmashPreferencesDefinition, and invoke casts its argument to Module and
 * runs define, returning Unit to fit the Function1 shape that ModuleKt.module expects.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.data.resource2.SmashPreferences;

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

final class ContextModule extends Lambda implements Function1 {
   public static final ContextModule INSTANCE = new ContextModule();

   ContextModule() {
      super(1);
   }

   public final void define(Module receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      SmashPreferencesDefinition definition = SmashPreferencesDefinition.INSTANCE;
      DefinitionFactory factory = DefinitionFactory.INSTANCE;
      Kind kind = Kind.Single;
      // No qualifier is set, so consumers resolve this bean by the SmashPreferences class alone.
      BeanDefinition beanDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(SmashPreferences.class));
      beanDefinition.setDefinition(definition);
      beanDefinition.setKind(kind);
      // With override off, a second SmashPreferences definition in another loaded module would be
      // rejected rather than replace this one.
      receiver.declareDefinition(beanDefinition, new Options(false, false));
   }

   @Override
   public Object invoke(Object module) {
      this.define((Module)module);
      return Unit.INSTANCE;
   }
}
