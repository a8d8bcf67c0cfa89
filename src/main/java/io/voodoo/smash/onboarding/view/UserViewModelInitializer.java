/*
 * Supplies a UserViewModel through Koin when invoked, tied to the given lifecycle owner and
 * passing the optional qualifier and parameters through unchanged. OnboardingFragment passes null
 * for both, so the default definition with no extra parameters is used.
 */
package io.voodoo.smash.onboarding.view;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import io.voodoo.smash.viewmodel.UserViewModel;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

// Resolves the onboarding user view model for the lazy delegate of OnboardingFragment
public final class UserViewModelInitializer extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public UserViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * The lookup goes through the owner's ViewModel store, so repeated calls with the same owner
     * return the same view model.
     */
    @Override
    public final ViewModel invoke() {
        return LifecycleOwnerExtKt.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(UserViewModel.class), this.qualifier,
                this.parameters);
    }
}
