/*
 * Builds the SmashPreferences Single that ContextModule declares, using the Android Application
 * held by the Koin container.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.data.resource2.SmashPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class SmashPreferencesDefinition extends Lambda<SmashPreferences> implements Function2<Scope, DefinitionParameters, SmashPreferences> {
   public static final SmashPreferencesDefinition INSTANCE = new SmashPreferencesDefinition();

   @Override
   public final SmashPreferences invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // androidApplication reads the Application registered when Koin was started. If the
      // container was started without an Android context, this fails, and that also blocks the
      // game and battle repositories, which need SmashPreferences.
      return new SmashPreferences(ModuleExtKt.androidApplication(scope));
   }

   SmashPreferencesDefinition() {
      super(2);
   }
}
