/*
 * Supplies Koin with a HomeRepository by taking the SmashApi bound in the same scope and wrapping
 * it in a HomeRepositoryImpl. The shared INSTANCE holds no state, so one object serves every call.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.HomeRepository;
import io.voodoo.smash.repository.HomeRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Builds HomeRepository as HomeRepositoryImpl. HomeViewModelDefinition is
 * its consumer.
 */
final class HomeRepositoryDefinition extends Lambda<HomeRepository> implements Function2<Scope, DefinitionParameters, HomeRepository> {
   public static final HomeRepositoryDefinition INSTANCE = new HomeRepositoryDefinition();

   @Override
   public final HomeRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // The lookup passes no qualifier and no parameters, so it resolves the unqualified SmashApi
      // definition; Koin throws here if none is bound.
      return new HomeRepositoryImpl((SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null));
   }

   HomeRepositoryDefinition() {
      super(2);
   }
}
