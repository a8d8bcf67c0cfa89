/*
 * Declares the screen-level ViewModels. define registers seven ViewModel classes as Factory beans,
 * each backed by its matching definition object and flagged for the Koin ViewModel extension, and
 * invoke is the Function1 entry that ModuleKt.module uses. Every definition resolves a repository
 * that DataModule declares as Single, so each new ViewModel shares its repository with the others
 * of its kind. The module depends on the repository module and, through it, on the network,
 * storage and notification modules.
 */
package io.voodoo.smash.di;

import io.voodoo.smash.games.viewmodel.GameListViewModel;
import io.voodoo.smash.battle.viewmodel.BattleViewModel;
import io.voodoo.smash.battle.viewmodel.HomeViewModel;
import io.voodoo.smash.notification.viewmodel.NotificationViewModel;
import io.voodoo.smash.round.score.viewmodel.RoundScoreViewModel;
import io.voodoo.smash.thread.viewmodel.ThreadViewModel;
import io.voodoo.smash.viewmodel.UserViewModel;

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

final class ViewModelModule extends Lambda implements Function1 {
   public static final ViewModelModule INSTANCE = new ViewModelModule();

   ViewModelModule() {
      // Arity 1 matches the one Module argument that invoke expects.
      super(1);
   }

   /**
    * Each block follows the same steps: create the BeanDefinition keyed by the ViewModel class,
    * attach the definition function, set the kind to Factory, declare it on the module, then mark
    * it as a ViewModel.
    */
   public final void define(Module receiver) {
      Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
      // Each block pairs a definition object with the ViewModel type given to its BeanDefinition.
      UserViewModelDefinition userViewModelDefinition = UserViewModelDefinition.INSTANCE;
      DefinitionFactory userViewModelFactory = DefinitionFactory.INSTANCE;
      // Factory means Koin calls the definition on every request instead of caching the result;
      // keeping one instance per screen is left to the Android ViewModel store.
      Kind userViewModelKind = Kind.Factory;
      BeanDefinition userViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(UserViewModel.class));
      userViewModelBean.setDefinition(userViewModelDefinition);
      userViewModelBean.setKind(userViewModelKind);
      // Options(false, false) keeps created-at-start and override off, so nothing is built while
      // the module loads and a second declaration for UserViewModel would be rejected.
      receiver.declareDefinition(userViewModelBean, new Options(false, false));
      // Marks the bean for the Koin androidx ViewModel lookup; the flag is set on the same
      // BeanDefinition object already passed to declareDefinition.
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(userViewModelBean);

      GameListViewModelDefinition gameListViewModelDefinition = GameListViewModelDefinition.INSTANCE;
      DefinitionFactory gameListViewModelFactory = DefinitionFactory.INSTANCE;
      Kind gameListViewModelKind = Kind.Factory;
      // GameListViewModel gets GameRepository, whose implementation also reads SmashPreferences,
      // so this ViewModel needs the storage module.
      BeanDefinition gameListViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(GameListViewModel.class));
      gameListViewModelBean.setDefinition(gameListViewModelDefinition);
      gameListViewModelBean.setKind(gameListViewModelKind);
      receiver.declareDefinition(gameListViewModelBean, new Options(false, false));
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(gameListViewModelBean);

      // HomeViewModelDefinition builds HomeViewModel from HomeRepository.
      HomeViewModelDefinition homeViewModelDefinition = HomeViewModelDefinition.INSTANCE;
      DefinitionFactory homeViewModelFactory = DefinitionFactory.INSTANCE;
      Kind homeViewModelKind = Kind.Factory;
      BeanDefinition homeViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(HomeViewModel.class));
      homeViewModelBean.setDefinition(homeViewModelDefinition);
      homeViewModelBean.setKind(homeViewModelKind);
      receiver.declareDefinition(homeViewModelBean, new Options(false, false));
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(homeViewModelBean);

      // BattleViewModel depends on BattleRepository, which in turn needs SmashApi and
      // SmashPreferences.
      BattleViewModelDefinition battleViewModelDefinition = BattleViewModelDefinition.INSTANCE;
      DefinitionFactory battleViewModelFactory = DefinitionFactory.INSTANCE;
      Kind battleViewModelKind = Kind.Factory;
      BeanDefinition battleViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(BattleViewModel.class));
      battleViewModelBean.setDefinition(battleViewModelDefinition);
      battleViewModelBean.setKind(battleViewModelKind);
      receiver.declareDefinition(battleViewModelBean, new Options(false, false));
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(battleViewModelBean);

      // The key is RoundScoreViewModel even though the local names say round; its repository is
      // RoundRepository, which is bound to ScoreRepositoryImpl.
      RoundScoreViewModelDefinition roundViewModelDefinition = RoundScoreViewModelDefinition.INSTANCE;
      DefinitionFactory roundViewModelFactory = DefinitionFactory.INSTANCE;
      Kind roundViewModelKind = Kind.Factory;
      BeanDefinition roundViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(RoundScoreViewModel.class));
      roundViewModelBean.setDefinition(roundViewModelDefinition);
      roundViewModelBean.setKind(roundViewModelKind);
      receiver.declareDefinition(roundViewModelBean, new Options(false, false));
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(roundViewModelBean);

      // The messaging-named locals bind NotificationViewModel, whose repository pulls in
      // NotificationService from the notification module.
      NotificationViewModelDefinition messagingViewModelDefinition = NotificationViewModelDefinition.INSTANCE;
      DefinitionFactory messagingViewModelFactory = DefinitionFactory.INSTANCE;
      Kind messagingViewModelKind = Kind.Factory;
      BeanDefinition messagingViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(NotificationViewModel.class));
      messagingViewModelBean.setDefinition(messagingViewModelDefinition);
      messagingViewModelBean.setKind(messagingViewModelKind);
      receiver.declareDefinition(messagingViewModelBean, new Options(false, false));
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(messagingViewModelBean);

      // ThreadViewModel is keyed by its own class; the threadDetail locals refer to its
      // ThreadDetailRepository dependency.
      ThreadViewModelDefinition threadDetailViewModelDefinition = ThreadViewModelDefinition.INSTANCE;
      DefinitionFactory threadDetailViewModelFactory = DefinitionFactory.INSTANCE;
      Kind threadDetailViewModelKind = Kind.Factory;
      BeanDefinition threadDetailViewModelBean = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(ThreadViewModel.class));
      threadDetailViewModelBean.setDefinition(threadDetailViewModelDefinition);
      threadDetailViewModelBean.setKind(threadDetailViewModelKind);
      receiver.declareDefinition(threadDetailViewModelBean, new Options(false, false));
      org.koin.androidx.viewmodel.dsl.ModuleExtKt.setIsViewModel(threadDetailViewModelBean);
   }

   @Override
   public Object invoke(Object module) {
      // The cast relies on ModuleKt.module passing the Module it is building, and returning Unit
      // satisfies Function1.
      this.define((Module)module);
      return Unit.INSTANCE;
   }
}
