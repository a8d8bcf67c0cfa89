/*
 * Declares the repository layer. define registers seven repository interfaces, each as a Single
 * backed by its matching definition object, and invoke is the Function1 entry point that
 * ModuleKt.module uses to run define on the repository module. The implementations pull SmashApi,
 * SmashPreferences and NotificationService from the container, so this module only works when the
 * network, storage and notification modules are loaded with it, as AppModules.getSmashModules
 * does. None of the beans is built here: each is created on its first lookup and then shared.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.domain.repository.BattleRepository;
import io.voodoo.smash.domain.repository.MessagingRepository;
import io.voodoo.smash.domain.repository.RoundRepository;
import io.voodoo.smash.domain.repository.ThreadDetailRepository;
import io.voodoo.smash.domain.repository.HomeRepository;
import io.voodoo.smash.domain.repository.GameRepository;
import io.voodoo.smash.domain.repository.UserRepository;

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

final class DataModule extends Lambda implements Function1 {
   public static final DataModule INSTANCE = new DataModule();

   DataModule() {
      super(1);
   }

   /**
    * The order of the blocks does not matter for wiring, because dependencies are resolved only
    * when a bean is first requested, not when it is declared.
    */
   public final void define(Module receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      // Blocks are paired by position: each binds one definition object to the interface given to
      // its BeanDefinition.
      UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
      DefinitionFactory userRepositoryFactory = DefinitionFactory.INSTANCE;
      // Single gives one UserRepositoryImpl per container, shared by every UserViewModel.
      Kind userRepositoryKind = Kind.Single;
      BeanDefinition userRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(UserRepository.class));
      userRepositoryBean.setDefinition(userRepositoryDefinition);
      userRepositoryBean.setKind(userRepositoryKind);
      receiver.declareDefinition(userRepositoryBean, new Options(false, false));

      // GameRepositoryDefinition also reads SmashPreferences, so this binding depends on the
      // storage module just as the battle binding does.
      GameRepositoryDefinition gameRepositoryDefinition = GameRepositoryDefinition.INSTANCE;
      DefinitionFactory gameRepositoryFactory = DefinitionFactory.INSTANCE;
      Kind threadsRepositoryKind = Kind.Single;
      BeanDefinition gameRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(GameRepository.class));
      gameRepositoryBean.setDefinition(gameRepositoryDefinition);
      gameRepositoryBean.setKind(threadsRepositoryKind);
      receiver.declareDefinition(gameRepositoryBean, new Options(false, false));

      // HomeViewModelDefinition is the consumer of this HomeRepository binding.
      HomeRepositoryDefinition homeRepositoryDefinition = HomeRepositoryDefinition.INSTANCE;
      DefinitionFactory homeRepositoryFactory = DefinitionFactory.INSTANCE;
      Kind threadRepositoryKind = Kind.Single;
      BeanDefinition homeRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HomeRepository.class));
      homeRepositoryBean.setDefinition(homeRepositoryDefinition);
      homeRepositoryBean.setKind(threadRepositoryKind);
      receiver.declareDefinition(homeRepositoryBean, new Options(false, false));

      // BattleRepositoryDefinition needs both SmashApi and SmashPreferences, so storageModule
      // must be loaded too.
      BattleRepositoryDefinition battleRepositoryDefinition = BattleRepositoryDefinition.INSTANCE;
      DefinitionFactory battleRepositoryFactory = DefinitionFactory.INSTANCE;
      Kind battleRepositoryKind = Kind.Single;
      BeanDefinition battleRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(BattleRepository.class));
      battleRepositoryBean.setDefinition(battleRepositoryDefinition);
      battleRepositoryBean.setKind(battleRepositoryKind);
      receiver.declareDefinition(battleRepositoryBean, new Options(false, false));

      // RoundRepository is bound to ScoreRepositoryImpl through RoundRepositoryDefinition, so the
      // interface and implementation names differ; consumers look it up by RoundRepository.
      RoundRepositoryDefinition roundRepositoryDefinition = RoundRepositoryDefinition.INSTANCE;
      DefinitionFactory roundRepositoryFactory = DefinitionFactory.INSTANCE;
      Kind roundRepositoryKind = Kind.Single;
      BeanDefinition roundRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(RoundRepository.class));
      roundRepositoryBean.setDefinition(roundRepositoryDefinition);
      roundRepositoryBean.setKind(roundRepositoryKind);
      receiver.declareDefinition(roundRepositoryBean, new Options(false, false));

      // MessagingRepository is the key here, even though the definition object and the
      // implementation carry Notification names. NotificationRepositoryImpl also needs
      // NotificationService, which NotificationModule declares.
      NotificationRepositoryDefinition messagingRepositoryDefinition = NotificationRepositoryDefinition.INSTANCE;
      DefinitionFactory messagingRepositoryFactory = DefinitionFactory.INSTANCE;
      Kind messagingRepositoryKind = Kind.Single;
      BeanDefinition messagingRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(MessagingRepository.class));
      messagingRepositoryBean.setDefinition(messagingRepositoryDefinition);
      messagingRepositoryBean.setKind(messagingRepositoryKind);
      receiver.declareDefinition(messagingRepositoryBean, new Options(false, false));

      // ThreadDetailRepository resolves to ThreadRepositoryImpl, which needs only SmashApi.
      ThreadDetailRepositoryDefinition threadDetailRepositoryDefinition = ThreadDetailRepositoryDefinition.INSTANCE;
      DefinitionFactory threadDetailRepositoryFactory = DefinitionFactory.INSTANCE;
      Kind threadDetailRepositoryKind = Kind.Single;
      BeanDefinition threadDetailRepositoryBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ThreadDetailRepository.class));
      threadDetailRepositoryBean.setDefinition(threadDetailRepositoryDefinition);
      threadDetailRepositoryBean.setKind(threadDetailRepositoryKind);
      // Override is off in every Options here, so a second binding for any of these seven
      // interfaces in a loaded module would make loading fail.
      receiver.declareDefinition(threadDetailRepositoryBean, new Options(false, false));
   }

   @Override
   public Object invoke(Object module) {
      // The cast assumes the argument is a Module, which ModuleKt.module supplies.
      this.define((Module)module);
      return Unit.INSTANCE;
   }
}
