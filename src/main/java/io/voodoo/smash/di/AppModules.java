/*
 * Holds the app's five Koin modules, each built once during class initialization from one
 * declaration lambda, plus a lazily built list of them for starting the container. The static
 * block must assign the five module fields before the list is read, because ModulesProvider reads
 * them through the getters. The list itself is computed only on the first getSmashModules call.
 */
package io.voodoo.smash.di;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class AppModules {
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AppModules.class, "app_release"), "smashModules", "getSmashModules()Ljava/util/List;"))};
   private static final Lazy smashModulesLazy;
   private static final Module featureModule;
   private static final Module repositoryModule;
   private static final Module networkModule;
   private static final Module notificationModule;
   private static final Module storageModule;

   public static final Module getFeatureModule() {
      return featureModule;
   }

   public static final Module getRepositoryModule() {
      return repositoryModule;
   }

   public static final Module getNetworkModule() {
      return networkModule;
   }

   public static final Module getNotificationModule() {
      return notificationModule;
   }

   public static final Module getStorageModule() {
      return storageModule;
   }

   public static final List<Module> getSmashModules() {
      Lazy modulesLazy = smashModulesLazy;
      KProperty property = $$delegatedProperties[0];
      // The list is built on the first call, and the same List is returned on later calls.
      return (List)modulesLazy.getValue();
   }

   static {
      // module(false, false, ...) leaves the module's created-at-start and override flags off, and
      // runs each lambda against the new Module to declare its beans.
      featureModule = ModuleKt.module(false, false, ViewModelModule.INSTANCE);
      repositoryModule = ModuleKt.module(false, false, DataModule.INSTANCE);
      networkModule = ModuleKt.module(false, false, ApiModule.INSTANCE);
      notificationModule = ModuleKt.module(false, false, NotificationModule.INSTANCE);
      storageModule = ModuleKt.module(false, false, ContextModule.INSTANCE);
      smashModulesLazy = LazyKt.lazy(ModulesProvider.INSTANCE);
   }
}
