/*
 * Runs first-time sign-in and profile setup inside a child container, then hands the finished
 * profile to a host that implements ProfileListener. Once the view exists, a signed-in session
 * goes straight to saveUser; otherwise the login screens run and their result goes to saveUser.
 * The getGames result either finishes onboarding or, when there is no profile, opens the user name
 * step and then the profile picture step. That step's result goes to loadGamesWithContext, whose
 * getContextGames result finishes onboarding or shows an error snackbar. Every step uses the
 * AuthLauncher created in onViewCreated, so none can start before it exists.
 */
package io.voodoo.smash.onboarding.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import analytics.core.Analytics;
import app.auth.ui.AuthLauncher;
import app.user.model.User;
import app.ui.DialogLoadConfiguration;
import app.login.config.LoginConfiguration;
import app.login.config.LoginEventListener;
import app.login.config.MainLoginViewConfiguration;
import app.login.config.PhoneCodeViewConfiguration;
import app.login.config.PhoneNumberViewConfiguration;
import app.permission.PermissionConfiguration;
import app.permission.PermissionListener;
import app.username.UserNameConfiguration;
import app.username.UserNameListener;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.data.resource.Result;
import io.voodoo.smash.presentation.common.view.LoadingView;
import io.voodoo.smash.home.BaseFragment;
import io.voodoo.smash.viewmodel.UserViewModel;
import io.voodoo.smash.presentation.error.SnackbarKt;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnboardingFragment extends BaseFragment {
    public static final Companion Companion = new Companion(null);
    private AuthLauncher authenticationManager;
    /**
     * Parent fragment or activity found in onAttach; stays null when neither implements
     * ProfileListener, and is cleared in onDetach.
     */
    private ProfileListener listener;
    private HashMap viewCache;
    /**
     * Resolved on first access through UserViewModelInitializer, with this fragment as owner.
     */
    private final Lazy userViewModel = LazyKt.lazy(new UserViewModelInitializer(this, null, null));
    /**
     * A single overlay shared by both observers: a Progress from either one shows it, and the next
     * Success or Failure hides it.
     */
    private final LoadingView loadingView = new LoadingView();

    private final UserViewModel getUserViewModel() {
        Lazy userViewModel = this.userViewModel;
        return (UserViewModel) userViewModel.getValue();
    }

    private final void observeViewModels() {
        // Bound to the view lifecycle, so these observers stop with the view and are registered
        // again each time onViewCreated runs.
        getUserViewModel().getGames().observe(getViewLifecycleOwner(), new Observer<Result<io.voodoo.smash.model.User>>() {
            @Override
            public final void onChanged(Result<io.voodoo.smash.model.User> result) {
                if (result instanceof Result.Progress) {
                    FrameLayout layout = (FrameLayout) findCachedViewById(ViewIds.onboardingLayout);
                    Context context = layout.getContext();
                    loadingView.show(context);
                } else {
                    if (result instanceof Result.Success) {
                        loadingView.hide();
                        io.voodoo.smash.model.User user = (io.voodoo.smash.model.User) ((Result.Success) result).getData();
                        // A null user is not treated as an error here; control falls past this
                        // block to the user name step, just as a Failure does.
                        if (user != null) {
                            String id = user.getId();
                            if (id != null) {
                                Analytics.getInstance().setUserId(id);
                            }
                            notifyProfileReady(user);
                            return;
                        }
                    } else {
                        // Any other result type leaves the loading view as it is and starts no
                        // step.
                        if (!(result instanceof Result.Failure)) {
                            return;
                        }
                        loadingView.hide();
                    }
                    // No profile yet: continue with the user name step
                    showUserNameStep();
                }
            }
        });
        getUserViewModel().getContextGames().observe(getViewLifecycleOwner(), new Observer<Result<io.voodoo.smash.model.User>>() {
            @Override
            public final void onChanged(Result<io.voodoo.smash.model.User> result) {
                if (result instanceof Result.Progress) {
                    FrameLayout layout = (FrameLayout) findCachedViewById(ViewIds.onboardingLayout);
                    Context context = layout.getContext();
                    loadingView.show(context);
                } else {
                    Throwable error;
                    if (result instanceof Result.Success) {
                        loadingView.hide();
                        io.voodoo.smash.model.User user = (io.voodoo.smash.model.User) ((Result.Success) result).getData();
                        if (user != null) {
                            String id = user.getId();
                            if (id != null) {
                                Analytics.getInstance().identify(id);
                            }
                            notifyProfileReady(user);
                            return;
                        }
                        // After the profile step a Success must carry a user, so a null one is
                        // reported as an error.
                        error = new UnknownError();
                    } else {
                        if (!(result instanceof Result.Failure)) {
                            return;
                        }
                        loadingView.hide();
                        error = ((Result.Failure) result).getThrowable();
                    }
                    // Unlike the getGames path, a failure here stays on the current step and only
                    // shows the error.
                    SnackbarKt.showFragmentErrorSnackbar(OnboardingFragment.this, error, Snackbar.LENGTH_LONG, null);
                }
            }
        });
    }

    private final void startAuthentication() {
        LoginConfiguration configuration = new LoginConfiguration(getString(R.string.app_name), null,
                new MainLoginViewConfiguration(null, null, null, Integer.valueOf(R.layout.gp__fragment_login),
                        Integer.valueOf(R.raw.onboarding_sequence1),
                        Integer.valueOf(R.raw.onboarding_sequence2), 7, null),
                new PhoneNumberViewConfiguration(null, Integer.valueOf(R.layout.gp__fragment_phone_number), null, null,
                        null, 29, null),
                new PhoneCodeViewConfiguration(null, Integer.valueOf(R.layout.gp__fragment_phone_code), null, null,
                        null, 29, null), null, "https://app.example/smash_terms.html",
                "https://app.example/smash_privacy.html",
                new DialogLoadConfiguration(Integer.valueOf(R.layout.gp__dialog_load)), 34, null);
        AuthLauncher authenticationManager = this.authenticationManager;
        // Needs the launcher created in onViewCreated; the signed-in user from onEvent is passed
        // to saveUser.
        authenticationManager.start(configuration, new LoginEventListener() {
            @Override
            public void onEvent(User user) {
                saveUser(user);
            }

            @Override
            public void onCredentials(String message, String demoRequest) {
                // A verification failure is only recorded for crash reporting; the flow does not
                // move on from here.
                FirebaseCrashlytics.getInstance()
                        .recordException(new Throwable("verification error (" + demoRequest + ") :" + message));
            }
        });
    }

    private final void showProfilePictureStep() {
        PermissionConfiguration configuration = new PermissionConfiguration(
                Integer.valueOf(R.layout.gp__fragment_user_profile_picture), null, null, null, null, 30, null);
        AuthLauncher authenticationManager = this.authenticationManager;
        // The picture step's user reaches updateUser, whose load is reported to the
        // getContextGames observer.
        authenticationManager.start(configuration, new PermissionListener() {
            @Override
            public void onPermissionResult(User user) {
                updateUser(user);
            }
        });
    }

    private final void showUserNameStep() {
        UserNameConfiguration configuration = new UserNameConfiguration(
                Integer.valueOf(R.layout.gp__fragment_user_name), null, null, null, null, null, 62, null);
        AuthLauncher authenticationManager = this.authenticationManager;
        authenticationManager.start(configuration, new UserNameListener() {
            @Override
            public void onUserNameSaved(User user) {
                // The user passed here is not used; the flow simply moves on to the picture step.
                showProfilePictureStep();
            }
        });
    }

    private final void saveUser(User user) {
        getUserViewModel().loadGames(user);
    }

    private final void updateUser(User user) {
        getUserViewModel().loadGamesWithContext(user);
    }

    private final void notifyProfileReady(io.voodoo.smash.model.User user) {
        ProfileListener listener = this.listener;
        if (listener != null) {
            listener.onProfileReady(user);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_onboarding, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes precedence over the activity when both implement
        // ProfileListener.
        Object host = getParentFragment();
        if (!(host instanceof ProfileListener)) {
            host = getActivity();
            if (!(host instanceof ProfileListener)) {
                return;
            }
        }
        listener = (ProfileListener) host;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Recreated with each view, so every step's screens go into R.id.onboardingLayout through
        // the child fragment manager.
        authenticationManager = new AuthLauncher(fragmentManager, R.id.onboardingLayout);
        observeViewModels();
        // A signed-in session skips the login screens and loads the profile for the user returned
        // by the auth service.
        if (AuthLauncher.companion.isSignedIn()) {
            AuthLauncher.Companion launcherCompanion = AuthLauncher.companion;
            Context context = view.getContext();
            saveUser(launcherCompanion.getAuthService(context));
        } else {
            startAuthentication();
        }
    }

    // Looks up a view once and keeps it for later calls
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A cached null also ends up here, so a view that was not found is looked up again on the
        // next call.
        if (view == null) {
            View root = getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so that a recreated view hierarchy never gets references from the old
        // one.
        clearCache();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The arguments are an empty Bundle; the fragment reads none of them.
         */
        public final OnboardingFragment newInstance() {
            OnboardingFragment fragment = new OnboardingFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }
}
