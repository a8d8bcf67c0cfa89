package io.voodoo.smash.di;

import io.voodoo.smash.data.resource2.RetrofitFactory;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds SmashApi from a Retrofit instance whose base URL is the "smash.api.url" setting (a system
 * property). It runs once per container
 * because ApiModule declares it Single.
 */
final class ApiServiceDefinition extends Lambda<SmashApi> implements Function2<Scope, DefinitionParameters, SmashApi> {
   public static final ApiServiceDefinition INSTANCE = new ApiServiceDefinition();

   @Override
   public final SmashApi invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      return RetrofitFactory.createRetrofit(System.getProperty("smash.api.url", "https://backend.example/")).create(SmashApi.class);
   }

   ApiServiceDefinition() {
      // Arity 2 matches Function2: the scope and the definition parameters.
      super(2);
   }
}
