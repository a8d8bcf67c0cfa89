/*
 * Hosts the main screen. It shows onboarding when no signed-in user is known and the home or
 * thread screens when one is, turns fragment callbacks into navigation, and starts battles once a
 * game is picked. Screen changes go through the FragmentNavigator stored in mainFragmentManager,
 * which onCreate builds, and each method that reads it throws if called before then. The user
 * travels through the launch intent, saved instance state and onProfileReady, always under the
 * ".userExtra" key. Observed results from two lazily resolved view models drive the loading
 * indicator, analytics and navigation. Child activities report back through request codes 111
 * (game picker) and 222 (forced update).
 */
package io.voodoo.smash.presentation.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import analytics.core.Analytics;
import app.auth.ui.AuthLauncher;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.data.analytics.AnalyticsTracker;
import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.deeplink.DeepLinkPath;
import io.voodoo.smash.deeplink.DeepLinkResolverKt;
import io.voodoo.smash.deeplink.ThreadPath;
import io.voodoo.smash.error.UnauthorizedException;
import io.voodoo.smash.error.UpdateRequiredException;
import io.voodoo.smash.model.SmashBattle;
import io.voodoo.smash.model.SmashBattleMetadata;
import io.voodoo.smash.model.SmashGame;
import io.voodoo.smash.model.SmashHome;
import io.voodoo.smash.model.SmashRound;
import io.voodoo.smash.model.SmashThread;
import io.voodoo.smash.model.User;
import io.voodoo.smash.presentation.common.StatusBarKt;
import io.voodoo.smash.presentation.error.SnackbarKt;
import io.voodoo.smash.battle.viewmodel.BattleViewModel;
import io.voodoo.smash.presentation.game.activity.GamePickerActivity;
import io.voodoo.smash.home.BaseFragment;
import io.voodoo.smash.home.HomeCallbacks;
import io.voodoo.smash.home.HomeFragment;
import io.voodoo.smash.notification.viewmodel.NotificationViewModel;
import io.voodoo.smash.onboarding.view.ProfileListener;
import io.voodoo.smash.viewmodel.UserViewModel;
import io.voodoo.smash.thread.fragment.ThreadView;
import io.voodoo.smash.presentation.update.ForceUpdateActivity;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

public final class MainActivity extends BattleActivity implements HomeCallbacks, ThreadView, ProfileListener {
    public static final IntentFactory Companion = new IntentFactory(null);
    static final KProperty[] delegatedProperties;

    /**
     * Resolved through Koin the first time getUserViewModel runs; later calls reuse that instance.
     */
    private final Lazy userViewModelDelegate = LazyKt.lazy(new UserViewModelProvider(this, null, null));

    private final Lazy battleViewModelDelegate = LazyKt.lazy(new BattleViewModelProvider(this, null, null));

    /**
     * Set when startGameIfReady finds any deep link and cleared at the start of every back press;
     * it picks the "notification" analytics tag and is what isLoaded reports.
     */
    private boolean fromNotification;
    private FragmentNavigator mainFragmentManager;
    /**
     * Created on the first findCachedView call and keyed by view id.
     */
    private HashMap viewCache;
    /**
     * Signed-in user, or null until onProfileReady supplies one; null sends startGameIfReady to
     * onboarding and makes the opponent search compare player ids against null.
     */
    private User user;

    /**
     * Subscribes to the token result and the battle stream, both tied to this activity's
     * lifecycle; it must run after mainFragmentManager is assigned, because the handlers navigate
     * through it.
     */
    private final void observeScoreResult() {

        getUserViewModel().getTokenResult().observe(this, new Observer<Result<Object>>() {

            @Override
            public final void onChanged(Result<Object> result) {
                if (result instanceof Result.Progress) {
                    getLoadingIndicator().show(MainActivity.this);
                } else if (result instanceof Result.Success) {
                    getLoadingIndicator().hide();
                    getNotificationViewModel().clearNotifications();

                    AuthLauncher.companion.signOut(MainActivity.this);

                    Analytics.getInstance().flushEvents();
                    getMainFragmentManager(MainActivity.this).showOnboarding(MainActivity.this);
                } else if (result instanceof Result.Failure) {
                    getLoadingIndicator().hide();
                    getNotificationViewModel().clearNotifications();

                    AuthLauncher.companion.signOut(MainActivity.this);

                    Analytics.getInstance().flushEvents();
                    getMainFragmentManager(MainActivity.this).showOnboarding(MainActivity.this);
                }
            }
        });
        getBattleViewModel().getBattles().observe(this, new Observer<Result<SmashBattle>>() {

            @Override
            public final void onChanged(Result<SmashBattle> result) {
                if (result instanceof Result.Progress) {
                    getLoadingIndicator().show(MainActivity.this);
                } else if (result instanceof Result.Success) {
                    getLoadingIndicator().hide();
                    Result.Success<SmashBattle> success = (Result.Success<SmashBattle>) result;
                    SmashBattle battle = success.getData();
                    // A Success without data only hides the loader.
                    if (battle != null) {
                        getGameCallback(battle);
                        SmashGame game = battle.getGame();
                        AnalyticsTracker.INSTANCE.onBattleStarted(MainActivity.this,
                                game != null ? game.getTitle() : null);

                        // A battle started here is always reported as round 1, with the result's
                        // tag as the round source.
                        SmashGame roundGame = battle.getGame();
                        AnalyticsTracker.INSTANCE.onRoundStarted(MainActivity.this,
                                roundGame != null ? roundGame.getTitle() : null, 1,
                                success.getTag());
                    }
                } else if (result instanceof Result.Failure) {

                    // A failed battle start hides the loader and shows the throwable in a long
                    // snackbar.
                    getLoadingIndicator().hide();
                    SnackbarKt.showActivityErrorSnackbar(MainActivity.this,
                            ((Result.Failure) result).getThrowable(), Snackbar.LENGTH_LONG, null);
                }
            }

        });
    }

    /**
     * Static accessor used by the anonymous observers and the back stack listener; throws
     * UninitializedPropertyAccessException before onCreate assigns the navigator.
     */
    public static final FragmentNavigator getMainFragmentManager(MainActivity mainActivity) {
        FragmentNavigator navigator = mainActivity.mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        return navigator;
    }

    /**
     * The first call triggers the Koin lookup inside BattleViewModelProvider; later calls return
     * the cached view model.
     */
    private final BattleViewModel getBattleViewModel() {
        Lazy delegate = battleViewModelDelegate;
        KProperty property = delegatedProperties[1];
        return (BattleViewModel) delegate.getValue();
    }

    private final UserViewModel getUserViewModel() {
        Lazy delegate = userViewModelDelegate;
        KProperty property = delegatedProperties[0];
        return (UserViewModel) delegate.getValue();
    }

    /**
     * Shows onboarding when no user is known. Otherwise it pops the back stack and opens either
     * the deep-linked thread or home. onCreate calls it on a fresh start, and onProfileReady calls
     * it again once a user exists.
     */
    private final void startGameIfReady() {
        User user = this.user;
        if (user != null) {
            ((FrameLayout) findCachedView(ViewIds.mainLayout)).setBackgroundColor(-1);
            // Static helper that applies the default value for the first argument
            NotificationViewModel.requestNotifications$default(getNotificationViewModel(), null, false, 1, null);
            // The status bar colour and light status bar style are applied only from API 23 up;
            // older versions keep the default bar.
            if (Build.VERSION.SDK_INT >= 23) {
                StatusBarKt.setStatusBarColor(this, android.R.color.white);
                StatusBarKt.setLightStatusBar(this);
            }

            FragmentNavigator navigator = mainFragmentManager;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
                throw null;
            }

            navigator.popBackStack();
            DeepLinkPath deepLinkPath = DeepLinkResolverKt.findDeepLinkPath(this);
            // Any recognised deep link sets the flag, not only a thread link.
            if (deepLinkPath != null) {
                this.fromNotification = true;
            }

            // Example: a ThreadPath opens that thread by its id; any other path, or no link at
            // all, lands on home.
            if (deepLinkPath instanceof ThreadPath) {
                FragmentNavigator threadNavigator = this.mainFragmentManager;
                if (threadNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
                    throw null;
                }

                threadNavigator.showThreadById(((ThreadPath) deepLinkPath).getThreadId());
            } else {
                FragmentNavigator homeNavigator = this.mainFragmentManager;
                if (homeNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
                    throw null;
                }

                homeNavigator.showHome();
            }
        } else {
            ((FrameLayout) findCachedView(ViewIds.mainLayout)).setBackgroundColor(
                    ContextCompat.getColor(this, R.color.smash__start_screen_background_color));

            // With no user, the layout takes the start-screen colour and onboarding is shown;
            // onProfileReady re-enters this method later.
            FragmentNavigator navigator = mainFragmentManager;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
                throw null;
            }

            navigator.showOnboarding(this);
        }
    }

    /**
     * Request code 111 brings the picker's game, player and origin extras back to
     * onActivityResult.
     */
    private final void startGamePicker(User user, String from) {
        startActivityForResult(GamePickerActivity.Companion.createIntent(this, user, from), 111);
    }

    /**
     * Sets the top padding of mainLayout to the status bar height. The system "status_bar_height"
     * dimen is looked up by name. If it resolves to 0, or the lookup throws,
     * default_status_bar_height is used instead. getIdentifier returns 0 for an unknown name, and
     * getDimensionPixelSize rejects that id with an exception, which the catch absorbs.
     */
    private final void applyStatusBarPadding() {
        int result;

        try {
            result = getResources().getDimensionPixelSize(getResources().getIdentifier("status_bar_height", "dimen", "android"));
            if (result == 0) {
                // Fall back to the default height
                result = getResources().getDimensionPixelSize(R.dimen.default_status_bar_height);
            }
        } catch (Exception e) {
            result = getResources().getDimensionPixelSize(R.dimen.default_status_bar_height);
        }

        FrameLayout mainLayout = (FrameLayout) findCachedView(ViewIds.mainLayout);
        mainLayout.setPadding(0, result, 0, 0);
    }

    /**
     * Looks each id up once and serves later calls from viewCache. A null lookup is stored too,
     * but get then returns null again, so a missing view is looked up afresh on every call.
     */
    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void showLoading() {
    }

    /**
     * A null battle shows a technical-error snackbar. Otherwise the battle is handed to
     * getGameCallback and a round start is reported. The round number comes from the metadata's
     * next round when there is one, else null. The source tag is "notification" while
     * fromNotification is set, else "play_round".
     */
    @Override
    public void showThread(SmashBattle smashBattle) {
        if (smashBattle == null) {
            String message = getString(R.string.smash__technical_error);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.smash__technical_error)");
            SnackbarKt.showActivitySnackbar(this, message, Snackbar.LENGTH_LONG);
            return;
        }

        getGameCallback(smashBattle);
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        SmashGame game = smashBattle.getGame();
        Integer roundNumber = null;

        String gameKey = game != null ? game.getTitle() : null;
        SmashBattleMetadata meta = smashBattle.getMetadata();
        if (meta != null) {
            SmashRound round = meta.getNextRound();
            if (round != null) {
                roundNumber = round.getRoundNumber();
            }
        }

        tracker.onRoundStarted(this, gameKey, roundNumber, fromNotification ? "notification" : "play_round");
    }

    /**
     * Resumes the thread with the opponent and reports the finished round. Example: players [me,
     * B, C] are scanned from the end, so C is chosen. Players [me] give a null opponent. With no
     * signed-in user, ids are compared with null, so the last player with a non-null id is picked.
     */
    @Override
    public void onRoundFinished(SmashBattle smashBattle, Integer score, Long duration) {
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        User opponent = null;
        if (smashBattle != null) {
            List<User> players = smashBattle.getPlayers();
            if (players != null) {
                // Last player in the list who is not the current user
                ListIterator<User> iter = players.listIterator(players.size());
                while (iter.hasPrevious()) {
                    User player = iter.previous();
                    if (!Intrinsics.areEqual(player.getId(), this.user != null ? this.user.getId() : null)) {
                        opponent = player;
                        break;
                    }
                }
            }
        }

        navigator.resumeThread(opponent);
        SmashGame game = smashBattle != null ? smashBattle.getGame() : null;
        String gameTitle = game != null ? game.getTitle() : null;
        // A null battle is still reported, with a null title and a null round count.
        AnalyticsTracker.INSTANCE.onRoundFinished(this, gameTitle,
                smashBattle != null ? Integer.valueOf(smashBattle.getRoundCount()) : null, score, duration);
    }

    /**
     * Starts a battle in the given game against the given user, with "revenge" as the origin; the
     * outcome arrives through the battles observer.
     */
    @Override
    public void showMessages(SmashGame smashGame, User user) {
        Intrinsics.checkParameterIsNotNull(smashGame, "game");
        getBattleViewModel().startBattle("revenge", smashGame, user);
    }

    /**
     * Hands fresh home data to the screen on top; does nothing when no screen is showing.
     */
    @Override
    public void onNotificationLoaded(SmashHome smashHome) {
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        BaseFragment fragment = navigator.getCurrentScreen();
        if (fragment != null) {
            fragment.onBattleChanged(smashHome);
        }
    }

    @Override
    public void onThreadSelected(SmashThread smashThread) {
        Intrinsics.checkParameterIsNotNull(smashThread, "thread");
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }
        navigator.showThread(smashThread);
    }

    @Override
    public void onNewBattleClicked(User user) {
        // The origin records whether the picker was opened for a chosen player or without one.
        startGamePicker(user, user != null ? "home_player_new_battle" : "home_new_battle");
    }

    /**
     * Home is refreshed only when a screen is showing, that screen is not a HomeFragment, and its
     * shouldOpenThread returned false. With no screen, opensThread stays null, which is not equal
     * to false, so nothing happens. A HomeFragment on top also skips the refresh.
     */
    @Override
    public void onThreadNotification(String threadId) {
        Intrinsics.checkParameterIsNotNull(threadId, "threadId");
        Boolean opensThread;
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        BaseFragment fragment = navigator.getCurrentScreen();
        if (fragment != null) {
            opensThread = Boolean.valueOf(fragment.shouldOpenThread(threadId));
        } else {
            opensThread = null;
        }

        if (fragment == null || !(fragment instanceof HomeFragment)) {
            Boolean notOpened = Boolean.valueOf(false);
            if (Intrinsics.areEqual(opensThread, notOpened)) {
                getHomeViewModel().refresh();
            }
        }
    }

    /**
     * UpdateRequiredException opens the forced-update screen, whose return finishes this activity
     * through code 222. UnauthorizedException refreshes home and reloads the user by the stored
     * token. Any other error just refreshes home.
     */
    @Override
    public void showError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "throwable");

        if (th instanceof UpdateRequiredException) {
            onTermsRequested();
        } else if (th instanceof UnauthorizedException) {
            onRefreshRequested();
        } else {
            getHomeViewModel().refresh();
        }
    }

    @Override
    public void onRefreshRequested() {
        getHomeViewModel().refresh();
        getUserViewModel().loadByToken(getNotificationViewModel().getStoredToken());
    }

    /**
     * Runs the same opponent search as onRoundFinished, taking the last player whose id differs
     * from the signed-in user's, then resumes the thread with that opponent and reports no
     * analytics.
     */
    @Override
    public void getGameEndTime(SmashBattle smashBattle) {
        User opponent = null;
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        if (smashBattle != null) {
            List<User> players = smashBattle.getPlayers();
            if (players != null) {
                // Last player in the list who is not the current user
                ListIterator<User> iter = players.listIterator(players.size());
                while (iter.hasPrevious()) {
                    User value = iter.previous();
                    if (!Intrinsics.areEqual(value.getId(), this.user != null ? this.user.getId() : null)) {
                        opponent = value;
                        break;
                    }
                }
            }
        }

        navigator.resumeThread(opponent);
    }

    /**
     * Stores the user in this field and in the launch intent, so a later onCreate reading
     * ".userExtra" from the intent finds it. It then reruns startGameIfReady, which now takes the
     * signed-in path.
     */
    @Override
    public void onProfileReady(User user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
        getIntent().putExtra(".userExtra", user);
        startGameIfReady();
    }

    /**
     * Opens the picker with origin "thread_new_battle", which onActivityResult also reports as a
     * revenge click; the user is passed on as the picker's player.
     */
    @Override
    public void setUser(User user) {
        startGamePicker(user, "thread_new_battle");
    }

    /**
     * On return, request code 222 makes onActivityResult finish this activity whatever the result
     * code.
     */
    @Override
    public void onTermsRequested() {
        startActivityForResult(ForceUpdateActivity.Companion.createIntent(this), 222);
    }

    /**
     * Performs a full back press: fromNotification is cleared, and the current screen may be
     * popped or the activity finished.
     */
    @Override
    public void hideLoading() {
        onBackPressed();
    }

    /**
     * True from a deep-linked start in startGameIfReady until the next back press.
     */
    @Override
    public boolean isLoaded() {
        return fromNotification;
    }

    @Override
    public User getSignedInUser() {
        return user;
    }

    /**
     * Asks the screen on top to retry; does nothing when no screen is showing.
     */
    @Override
    public void reloadHome() {
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        BaseFragment baseFragment = navigator.getCurrentScreen();
        if (baseFragment != null) {
            baseFragment.onRetry();
        }
    }

    /**
     * Tells the screen on top that it has been returned to; does nothing when no screen is
     * showing.
     */
    @Override
    public void observeViewModels() {
        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        BaseFragment currentScreen = navigator.getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.onReturned();
        }
    }

    /**
     * Code 222 always finishes the activity. For 111, a battle starts only when the result carries
     * a ".GameExtra" game, so a result with no data does nothing. Example: game G, player P and
     * origin "thread_new_battle" start a battle in G against P, log the game selection and also
     * log a revenge click for G.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 222) {
            finish();
        } else {
            if (requestCode == 111) {
                SmashGame smashGame;

                if (data != null) {
                    smashGame = data.getParcelableExtra(".GameExtra");
                } else {
                    smashGame = null;
                }
                if (smashGame != null) {
                    // data cannot be null here, because smashGame was read from it.
                    User user = data.getParcelableExtra(".PlayerExtra");
                    String stringExtra = data.getStringExtra(".FromExtra");
                    getBattleViewModel().startBattle(stringExtra, smashGame, user);
                    AnalyticsTracker.INSTANCE.onGameSelected(this, smashGame.getTitle(), stringExtra);
                    if (Intrinsics.areEqual(stringExtra, "thread_new_battle")) {
                        AnalyticsTracker.INSTANCE.onRevengeClicked(this, smashGame.getTitle(), false);

                    }
                }
            }
        }
    }

    /**
     * The deep-link flag is cleared first, even when the press is then swallowed. The screen on
     * top may consume the press. Otherwise the navigator handles it, and when it has nothing to go
     * back to, the activity finishes.
     */
    @Override
    public void onBackPressed() {
        fromNotification = false;
        FrameLayout mainLayout = (FrameLayout) findCachedView(ViewIds.mainLayout);
        Intrinsics.checkExpressionValueIsNotNull(mainLayout, "mainLayout");
        // While the layout is hidden, back presses are swallowed.
        if (mainLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        BaseFragment currentScreen = navigator.getCurrentScreen();
        if (currentScreen != null) {
            if (currentScreen.onBackPressed()) {
                return;
            }
        }

        FragmentNavigator fragmentNavigator = mainFragmentManager;
        if (fragmentNavigator != null) {
            if (!fragmentNavigator.handleBackPress()) {
                finish();
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }
    }

    /**
     * The user comes from the launch intent first, then from saved state, and otherwise stays
     * null. The navigator is built before observeScoreResult, because the observers and the back
     * stack listener navigate through it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = getIntent().getParcelableExtra(".userExtra");
        if (user == null) {
            if (savedInstanceState != null) {
                user = savedInstanceState.getParcelable(".userExtra");
            } else {
                user = null;
            }
        }
        this.user = user;

        setContentView(R.layout.activity_main);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // After each back stack change, the screen now on top receives onShown.
        mainFragmentManager = new FragmentNavigator(supportFragmentManager, new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                BaseFragment baseFragment = getMainFragmentManager(MainActivity.this).getCurrentScreen();
                if (baseFragment != null) {
                    baseFragment.onShown();
                }
            }
        });

        observeScoreResult();
        // After initialize, the player view is inserted at index 0 of mainFrame, so it draws
        // beneath the frame's other children.
        initialize();
        ((FrameLayout) findCachedView(ViewIds.mainFrame)).addView(mUnityPlayer, 0);

        // On recreation the FragmentManager restores the existing fragments, so the initial
        // navigation runs only on a fresh start.
        if (savedInstanceState == null) {
            startGameIfReady();
        }

        applyStatusBarPadding();
    }

    /**
     * On each resume the screen on top is asked to refresh; nothing happens when no screen is
     * showing.
     */
    @Override
    protected void onResume() {
        super.onResume();

        FragmentNavigator navigator = mainFragmentManager;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainFragmentManager");
            throw null;
        }

        BaseFragment currentScreen = navigator.getCurrentScreen();
        if (currentScreen != null) {
            currentScreen.onRefresh();
        }

    }

    /**
     * Saves the user under the key that onCreate falls back to when the intent carries none.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
        outState.putParcelable(".userExtra", this.user);
    }

    static {
        // Slot order must match the indexes read in getBattleViewModel and getUserViewModel.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl userViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "userViewModel",
                "getUserViewModel()Lio/voodoo/smash/presentation/onboarding/viewmodel/OnBoardingUserViewModel;");
        Reflection.property1(userViewModelProperty);
        properties[0] = userViewModelProperty;
        PropertyReference1Impl battleViewModelProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MainActivity.class), "battleViewModel",
                "getBattleViewModel()Lio/voodoo/smash/presentation/common/viewmodel/BattleViewModel;");
        Reflection.property1(battleViewModelProperty);
        properties[1] = battleViewModelProperty;

        delegatedProperties = properties;
    }

    /**
     * Builds launch intents that carry the user under ".userExtra", the key onCreate reads first.
     */
    public static final class IntentFactory {
        private IntentFactory() {}

        public IntentFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final Intent createIntent(Context context, User user) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra(".userExtra", user);
            return intent;
        }

    }
}
