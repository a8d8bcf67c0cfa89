/*
 * Supplies the user view model for a lifecycle owner by passing the stored qualifier and
 * parameters to Koin's getViewModel. MainActivity wraps an instance in a lazy delegate, so the
 * lookup runs on the first access only.
 */
package io.voodoo.smash.presentation.main.activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.qualifier.Qualifier;

import io.voodoo.smash.viewmodel.UserViewModel;

public final class UserViewModelProvider extends Lambda implements Function0 {
    final LifecycleOwner owner;
    final Qualifier qualifier;
    final Function0 parameters;

    public UserViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);

        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * MainActivity passes null for both qualifier and parameters, which asks Koin for the
     * unqualified UserViewModel definition with no injected parameters.
     */
    @Override
    public final ViewModel invoke() {
        LifecycleOwner lifecycleOwner = owner;
        Qualifier viewModelQualifier = qualifier;
        Function0 viewModelParameters = parameters;

        return LifecycleOwnerExtKt.getViewModel(lifecycleOwner, Reflection.getOrCreateKotlinClass(UserViewModel.class), viewModelQualifier, viewModelParameters);
    }

}
