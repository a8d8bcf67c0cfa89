@file:JvmName("a")

package k.a.b.a.d.a

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

// Resolves a view model of the given class from the Koin instance of this owner.
fun <T : ViewModel> LifecycleOwner.a(
    clazz: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> DefinitionParameters)?
): T {
    return getViewModel(clazz, qualifier, parameters)
}
