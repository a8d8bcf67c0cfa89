@file:JvmName("a")

package k.a.b.a.d.a

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import kotlin.reflect.KClass

// Resolves a view model of the given class from the Koin instance of this owner.
fun <T : ViewModel> s.a(
    clazz: KClass<T>,
    qualifier: k.a.c.k.a?,
    parameters: (() -> k.a.c.j.a)?
): T {
    // Builds the view model parameters from the class, this owner, qualifier and parameters, then
    // resolves them against the owner's Koin instance.
    return k.a.b.a.b_2.a(a(), k.a.b.a.a(clazz, this, qualifier, parameters = parameters))
}

/**
 * The owner is cast to ComponentCallbacks to look up its Koin instance; an owner that is not one
 * throws here.
 */
private fun s.a(): k.a.c.a = k.a.a.b.a.a.a(this as ComponentCallbacks)
