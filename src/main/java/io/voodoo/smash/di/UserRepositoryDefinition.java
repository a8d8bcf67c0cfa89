/*
 * Builds the UserRepository Single that DataModule declares. On the first lookup, invoke
 * constructs UserRepositoryImpl from the shared SmashApi.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.UserRepository;
import io.voodoo.smash.repository.UserRepositoryImpl;
import io.voodoo.smash.data.resource2.SmashApi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class UserRepositoryDefinition extends Lambda<UserRepository> implements Function2<Scope, DefinitionParameters, UserRepository> {
   public static final UserRepositoryDefinition INSTANCE = new UserRepositoryDefinition();

   @Override
   public final UserRepository invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // SmashApi is resolved from the scope by class, with no qualifier or parameters. The
      // resulting repository is then shared by every UserViewModel that the Factory binding
      // creates.
      return new UserRepositoryImpl((SmashApi)scope.get(Reflection.getOrCreateKotlinClass(SmashApi.class), null, null));
   }

   UserRepositoryDefinition() {
      super(2);
   }
}
