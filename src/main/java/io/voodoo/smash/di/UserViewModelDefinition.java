/*
 * Creates a new UserViewModel for each Factory request from ViewModelModule, passing it the shared
 * UserRepository and the Android Application.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.UserRepository;
import io.voodoo.smash.viewmodel.UserViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

final class UserViewModelDefinition extends Lambda<UserViewModel> implements Function2<Scope, DefinitionParameters, UserViewModel> {
   public static final UserViewModelDefinition INSTANCE = new UserViewModelDefinition();

   @Override
   public final UserViewModel invoke(Scope scope, DefinitionParameters parameters) {
      Intrinsics.checkParameterIsNotNull(scope, "scope");
      Intrinsics.checkParameterIsNotNull(parameters, "parameters");
      // Unlike the other ViewModel definitions, this one also takes the Application from the
      // container, so it fails to resolve if Koin was started without an Android context. The
      // arguments go repository first, then Application.
      return new UserViewModel((UserRepository)scope.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), ModuleExtKt.androidApplication(scope));
   }

   UserViewModelDefinition() {
      super(2);
   }
}
