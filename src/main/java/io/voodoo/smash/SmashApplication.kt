/*
 * Starts Koin in onCreate, with this application as its Android context, before loading the
 * modules. Analytics is set up only after that, so injection is already running when it starts.
 */
package io.voodoo.smash

import android.app.Application
import analytics.core.Analytics
import io.voodoo.smash.di.AppModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * Starts dependency injection with the app's modules, then analytics.
 */
class SmashApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@SmashApplication)
            modules(AppModules.getSmashModules())
        }
        Analytics.getInstance().initialize(this)
        Analytics.getInstance().setupTracking(this, this)
    }
}
