package io.voodoo.smash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.airbnb.lottie.LottieAnimationView
import com.unity3d.player.UnityPlayer
import io.voodoo.smash.presentation.main.activity.MainActivity
import io.voodoo.smash.presentation.thread.adapter.ThreadAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ThreadTest : AppTest() {

    @Test
    fun threadShowsBattlePagesOlderMessagesGivesUpAndTakesRevenge() {
        val me = signInWithProfile("+33612345630")
        server.addUser("bob", "Bob")
        // Three finished battles, then Bob's battle whose first round is my turn: three pages.
        repeat(3) {
            val finished = server.startBattle(me, "bob", "g1").getString("id")
            // Three rounds each, 10 against 5, finish a battle.
            repeat(3) {
                server.playRound(me, finished, 10)
                server.playRound("bob", finished, 5)
            }
        }
        val current = server.startBattle("bob", me, "g2").getString("id")
        server.playRound("bob", current, 7)

        val controller = startMain()
        var main = controller.get()
        MainActivity.getMainFragmentManager(main).showThreadById(server.threadId(me, "bob"))
        waitFor { main.getString(R.string.smash__item_round_play_button, "1") in texts(main) }
        // Bob played round 1 and it is my turn: his score stays hidden until I play.
        assertTrue(main.getString(R.string.smash__hidden_label) in texts(main))
        // The 7 Bob scored must appear nowhere on screen.
        assertFalse("7" in texts(main))
        var list = main.findViewById<RecyclerView>(R.id.threadRecyclerView)
        val firstPage = list.adapter!!.itemCount
        // Each page's rows, the header among them, are told to the list as they come and go.
        var told = firstPage
        val pages = list.adapter!!
        // The count follows each notification, so a page reported with a wrong range leaves told
        // different from itemCount.
        pages.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = pages.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })

        // Scrolling to the top asks for the next older page.
        list.scrollToPosition(0)
        waitFor { list.adapter!!.itemCount > firstPage }
        assertEquals(list.adapter!!.itemCount, told)
        val secondPage = list.adapter!!.itemCount
        list.scrollToPosition(0)
        // The oldest page comes next, and no header is left above it.
        waitFor { list.adapter!!.itemCount > secondPage }
        assertFalse((list.adapter as ThreadAdapter).hasHeader())
        assertEquals(list.adapter!!.itemCount, told)

        // Turned, the screen shows the same rows in the same order.
        val rows = { shown: RecyclerView -> (0 until shown.adapter!!.itemCount).map { shown.adapter!!.getItemViewType(it) } }
        // Only view types are compared, so the same order of row kinds is what must survive.
        val before = rows(list)
        // Recreating the activity stands for turning the screen.
        controller.recreate()
        main = controller.get()
        list = main.findViewById(R.id.threadRecyclerView)
        // Waits until at least the earlier number of rows is back before comparing.
        waitFor { list.adapter!!.itemCount >= before.size }
        assertEquals(before, rows(list))

        main.findViewById<View>(R.id.threadMoreButton).performClick()
        main.findViewById<View>(R.id.playerPickerGiveUp).performClick()
        waitFor { main.getString(R.string.smash_thread_user_cancelled_battle) in texts(main) }
        // Giving up must mark the battle cancelled on the server, not only on screen.
        assertEquals("cancelled", server.battle(current).getString("status"))

        // The revenge button is in the footer, at the end of the list.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitFor { main.findViewById<View>(R.id.itemThreadFooterRevengeButton)?.isShown == true }
        // Taken before the tap, so the wait ends only on a new message.
        val sent = UnityPlayer.getLastMessage()
        main.findViewById<View>(R.id.itemThreadFooterRevengeButton).performClick()
        // The revenge battle is on the same game with Bob, and its first round goes to the game.
        waitFor { UnityPlayer.getLastMessage() != sent }
        val revenge = server.battle(JSONObject(UnityPlayer.getLastMessage()).getString("battle_id"))
        assertEquals("g2", revenge.getJSONObject("game").getString("id"))
        assertEquals("bob", revenge.getJSONArray("players").getJSONObject(1).getString("id"))
    }

    @Test
    fun finishedBattlePlaysItsResultThenHidesIt() {
        val me = signInWithProfile("+33612345631")
        server.addUser("bob", "Bob")
        val battle = server.startBattle(me, "bob", "g1").getString("id")
        repeat(3) {
            server.playRound(me, battle, 10)
            server.playRound("bob", battle, 5)
        }
        val main = startApp()
        MainActivity.getMainFragmentManager(main).showThreadById(server.threadId(me, "bob"))
        // The result plays once, then leaves the thread in sight.
        waitFor { main.findViewById<LottieAnimationView>(R.id.threadLottieAnimation)?.let { it.composition != null && !it.isAnimating } == true }
        // Once played, the animation view is gone.
        assertEquals(View.GONE, main.findViewById<View>(R.id.threadLottieAnimation).visibility)
    }
}
