/*
 * Drives the home screen of a user with two battles, one started by the user and one by another
 * player. It checks the order of the home's sections, the clicks that open the game picker, and
 * that a row tapped during a reload is ignored. The screen is read as a list of texts, and order
 * is checked by comparing indexes in that list. An adapter observer tells the test when the
 * reload's data has landed.
 */
package io.voodoo.smash

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.voodoo.smash.home.HomeFragment
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.game.activity.GamePickerActivity
import io.voodoo.smash.thread.fragment.ThreadFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HomeTest : AppTest() {

    @Test
    fun homeListsBothTurnsAndPlayers() {
        val me = signInWithProfile("+33612345610")
        server.addUser("bob", "Bob")
        server.addUser("carol", "Carol")
        server.startBattle(me, "bob", "g1")
        server.startBattle("carol", me, "g2")

        val main = startApp()
        val list = main.findViewById<RecyclerView>(R.id.homeRecyclerView)
        waitFor { "Their turn" in texts(main) }
        val shown = texts(main)
        // indexOf gives -1 for a missing text, so these comparisons rely on the wait above. The
        // expected order is: your-turn header, its opponent, their-turn header, its opponent.
        assertTrue(shown.indexOf("Your turn") < shown.indexOf("Bob"))
        assertTrue(shown.indexOf("Bob") < shown.indexOf("Their turn"))
        assertTrue(shown.indexOf("Their turn") < shown.indexOf("Carol"))
        assertTrue("Stack Tower" in shown && "Paper Flight - round 1" in shown)

        // A RecyclerView binds only the rows it lays out, so the players section reaches the texts
        // only after this scroll.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { "People playing" in texts(main) && "Carol" in texts(main).drop(texts(main).indexOf("People playing")) }

        // A player opens the game picker for a battle with that player.
        val players = list.findViewById<RecyclerView>(R.id.itemHomePlayerList)
        players.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(GamePickerActivity::class.java.name, picker.component!!.className)
        assertEquals("home_player_new_battle", picker.getStringExtra(".FromExtra"))
        assertEquals("bob", picker.getParcelableExtra<User>(".PlayerExtra")!!.id)

        main.findViewById<View>(R.id.homeNewBattleButton).performClick()
        assertEquals("home_new_battle", shadowOf(main).nextStartedActivityForResult.intent.getStringExtra(".FromExtra"))

        // A thread tapped as the home reloads, before the list is laid out again, does nothing.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        var reloaded = false
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { reloaded = true }
        })
        (main.supportFragmentManager.findFragmentById(R.id.mainLayout) as HomeFragment).onReturned()
        // Runs main-looper tasks one at a time, for at most 30 s, and stops as soon as onChanged
        // fires. The list has not laid out the new data yet, and the old row's click lands in that
        // gap.
        val end = System.currentTimeMillis() + 30_000
        while (!reloaded && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask()
            Thread.sleep(1)
        }
        assertTrue(reloaded)
        row.performClick()
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.mainLayout) is HomeFragment)

        // A thread opens the thread screen.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { main.supportFragmentManager.findFragmentById(R.id.mainLayout) is ThreadFragment }
    }
}
