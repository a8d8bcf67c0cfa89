/*
 * Plays one battle end to end. A new battle from main opens the game picker for a result, and a
 * canceled result creates no thread on the server. Picking the first game sends a round to the
 * game host. The reported score reaches the server, and the thread screen then shows that round's
 * play button as disabled.
 */
package io.voodoo.smash

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.unity3d.player.UnityPlayer
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.game.activity.GamePickerActivity
import io.voodoo.smash.thread.fragment.ThreadFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class BattleTest : AppTest() {

    @Test
    fun pickedGameStartsBattleAndPlayedRoundReachesServer() {
        val me = signInWithProfile("+33612345620")
        server.addUser("bob", "Bob")
        val main = startApp()
        main.onNewBattleClicked(User("bob", true, "Bob", "Bob", null, null, null))
        // The started intent is kept so that results can be delivered to main under the same
        // request.
        val pick = shadowOf(main).nextStartedActivityForResult

        // A cancelled pick starts nothing.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertNull(server.threadId(me, "bob"))

        // Built from the same intent, so the picker receives the player and "from" extras.
        val picker = Robolectric.buildActivity(GamePickerActivity::class.java, pick.intent).setup().get()
        val games = picker.findViewById<RecyclerView>(R.id.gamePickerList)
        // Waits until the games have loaded and the first row is laid out.
        waitFor { games.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Stack Tower", (games.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text)
        // The last message is saved, so a new one after the pick can be told apart.
        val before = UnityPlayer.getLastMessage()
        games.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The picker's result and code are passed back to main as Android would deliver them.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        waitFor { UnityPlayer.getLastMessage() != before }
        val round = JSONObject(UnityPlayer.getLastMessage())
        val battle = server.battle(round.getString("battle_id"))
        // The second player entry of the battle must be the chosen opponent.
        assertEquals("bob", battle.getJSONArray("players").getJSONObject(1).getString("id"))
        assertEquals(1, round.getInt("round_number"))

        UnityPlayer.callActivity("onGameScore", 42)
        // Once the score is registered, main shows the thread screen again.
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is ThreadFragment }
        // The score list of the first round, read back from the server.
        val scores = server.battle(battle.getString("id")).getJSONArray("rounds").getJSONObject(0).getJSONArray("scores")
        assertEquals(42, scores.getJSONObject(0).getInt("score"))
        // The play button text with the opponent's name marks the round as already played.
        waitFor { main.getString(R.string.smash__item_round_play_disabled_button, "Bob") in texts(main) }
    }
}
