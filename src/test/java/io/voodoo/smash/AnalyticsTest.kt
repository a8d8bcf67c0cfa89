/*
 * Checks analytics through the rows that Mixpanel's library writes to its local database. Sign-in
 * and battle events must arrive with game, counter, session and "from" properties, and a round
 * must report the same number at start and finish. A config without a usable token must be refused
 * by the provider.
 */
package io.voodoo.smash

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.test.ext.junit.runners.AndroidJUnit4
import analytics.core.AnalyticsInfo
import app.analytics.provider.MixpanelAnalyticsProvider
import com.unity3d.player.UnityPlayer
import io.voodoo.smash.model.SmashGame
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class AnalyticsTest : AppTest() {

    /** The events queued by Mixpanel's library, by their Mixpanel name. */
    private fun mixpanelEvents(): Map<String, JSONObject> {
        val file = RuntimeEnvironment.getApplication().getDatabasePath("mixpanel")
        // No database yet means nothing was queued, so the map is empty and waitFor keeps polling.
        if (!file.exists()) return emptyMap()
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT data FROM events", null).use { cursor ->
                val events = mutableMapOf<String, JSONObject>()
                while (cursor.moveToNext()) {
                    val event = JSONObject(cursor.getString(0))
                    // A later row with the same event name replaces an earlier one in the map.
                    events[event.getString("event")] = event.getJSONObject("properties")
                }
                return events
            }
        }
    }

    @Test
    fun signInAndBattleEventsReachMixpanelWithCountersAndSession() {
        // This sign-in is only there to produce the login click event; the battle part signs in
        // again with a profile.
        signInThroughApp("201 555 0177")
        waitFor { "Onboarding login clicked" in mixpanelEvents() }

        val me = signInWithProfile("+33612345660")
        server.addUser("bob", "Bob")
        val main = startApp()
        // Only the title and game key are set; all other fields are null.
        val game = SmashGame("g1", "Stack Tower", null, null, "stack_tower", null, null, null, null, null, null, null)
        // A null opponent; the picker is not run, and its result is fed straight back to main.
        main.onNewBattleClicked(null)
        val pick = shadowOf(main).nextStartedActivityForResult
        // The "from" tag given here is what the Round started event must carry.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra(".GameExtra", game).putExtra(".FromExtra", "home_new_battle"))
        waitFor { "Battle started" in mixpanelEvents() && "Round started" in mixpanelEvents() }
        val battleStarted = mixpanelEvents().getValue("Battle started")
        assertEquals("Stack Tower", battleStarted.getString("game"))
        // Both are expected to be 1 for the first battle in this test.
        assertEquals(1, battleStarted.getInt("count"))
        assertEquals(1, battleStarted.getInt("session_num"))
        assertEquals("home_new_battle", mixpanelEvents().getValue("Round started").getString("from"))

        // The round played reports the same number as its start.
        UnityPlayer.callActivity("onGameScore", 42)
        // The score is reported as the game host would report it, and the round must then finish.
        waitFor { "Round finished" in mixpanelEvents() }
        assertEquals(1, mixpanelEvents().getValue("Round started").getInt("round_number"))
        assertEquals(1, mixpanelEvents().getValue("Round finished").getInt("round_number"))
    }

    @Test
    fun providerWithoutKeyIsRefused() {
        // The provider's constructor must throw IllegalArgumentException when the config yields no
        // mixpanelToken.
        val info = AnalyticsInfo("""{"mixpanel": {"token": ""}}""")
        assertNull(info.mixpanelToken)
        assertThrows(IllegalArgumentException::class.java) {
            MixpanelAnalyticsProvider(RuntimeEnvironment.getApplication(), info)
        }
    }
}
