/*
 * Sets the colour and the icon tone of an activity's status bar.
 */
@file:JvmName("StatusBarKt")

package io.voodoo.smash.presentation.common

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
    // The colour resource is resolved to an actual colour value before it is assigned.
    activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
}

/** Dark status bar icons, for a light bar (API 23 and later). */
fun setLightStatusBar(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decor = activity.window.decorView
        // The flag is ORed in, so other system UI flags already set stay set; below API 23 nothing
        // is changed.
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
