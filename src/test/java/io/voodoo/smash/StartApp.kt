/*
 * Builds each activity in the launch chain, in turn, from the intent the previous one started. It
 * then walks the last screen's view tree to print its visible texts.
 */
package io.voodoo.smash

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's start, as Android starts it: the launcher activity of the manifest, then each activity
 * it starts. Prints what the last screen shows. Not part of the test run (see README).
 */
@RunWith(AndroidJUnit4::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        // A url given as smash.start.api.url replaces smash.api.url for this run; without that
        // property nothing is changed.
        System.getProperty("smash.start.api.url")?.let { System.setProperty("smash.api.url", it) }
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The launcher activity is resolved from the manifest's MAIN and LAUNCHER filter, not
        // named in the code.
        val component = context.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(component.packageName, component.name)
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(Class.forName(component.name) as Class<Activity>, launch).setup().get()
        // Each pass lets pending work settle, sleeps 500 ms, settles again, then builds whatever
        // activity the current one started. The loop ends when no activity was started.
        while (true) {
            waitFor { true }
            Thread.sleep(500)
            waitFor { true }
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        println("Screen: ${activity.javaClass.simpleName}")
        print(activity.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        // A view that is not VISIBLE is skipped with all its children. Texts print at one indent,
        // so the output is a flat list.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
