/*
 * Serves as the lazy initializer for AppModules.getSmashModules: invoke returns a fixed-order list
 * of the five modules, read through the AppModules getters.
 */
package io.voodoo.smash.di;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

final class ModulesProvider extends Lambda<List<? extends Module>> implements Function0<List<? extends Module>> {
   public static final ModulesProvider INSTANCE = new ModulesProvider();

   @Override
   public final List<Module> invoke() {
      // The order is network, feature, notification, repository, storage. All five must be loaded
      // together, because beans in one module resolve types declared in another.
      return CollectionsKt.listOf(new Module[]{AppModules.getNetworkModule(), AppModules.getFeatureModule(), AppModules.getNotificationModule(), AppModules.getRepositoryModule(), AppModules.getStorageModule()});
   }

   ModulesProvider() {
      super(0);
   }
}
