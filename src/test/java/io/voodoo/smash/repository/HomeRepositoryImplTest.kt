/*
 * Runs HomeRepositoryImpl against the test server through a real Retrofit client. The thread of a
 * battle that Bob starts sits under THEIR_TURN for the signed-in user, because Bob, as creator,
 * plays first. After Bob plays a round, the thread is reloaded and merged into the home with
 * updateHome, which moves it to YOUR_TURN. Both repositories answer with LiveData, which valueOf
 * blocks on.
 */
package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.voodoo.smash.AppTest
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.data.resource2.RetrofitFactory
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.model.SmashSection.SectionType
import io.voodoo.smash.model.User
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class HomeRepositoryImplTest : AppTest() {

    /**
     * Waits until the result is a Success or a Failure. A Failure then fails the cast with a
     * ClassCastException, so a null return can only come from a Success that holds null.
     */
    private fun <T> valueOf(data: LiveData<Result<T>>): T? {
        var result: Result<T>? = null
        data.observeForever { result = it }
        waitFor { result is Result.Success || result is Result.Failure }
        return (result as Result.Success<T>).data
    }

    private fun threadIds(home: SmashHome?, type: SectionType) =
        home!!.sections!!.single { it.sectionType == type }.threads!!.map { it.threadId }

    @Test
    fun changedThreadMovesToTheTurnOfItsNextPlayer() {
        val me = signInWithProfile("+33612345670")
        server.addUser("bob", "Bob")
        val battle = server.startBattle("bob", me, "g1").getString("id")
        val threadId = server.threadId(me, "bob")
        val api = RetrofitFactory.createRetrofit(server.baseUrl()).create(SmashApi::class.java)
        val home = HomeRepositoryImpl(api).apply { clear() }
        assertEquals(listOf(threadId), threadIds(valueOf(home.getHome(Dispatchers.IO)), SectionType.THEIR_TURN))

        // Bob scores 12 in the battle's current round, which hands the turn to the signed-in user.
        server.playRound("bob", battle, 12)
        val thread = valueOf(ThreadRepositoryImpl(api).loadThread(threadId!!, Dispatchers.IO, null))!!
        // This User carries the signed-in user's id from signInWithProfile, so the merge can tell
        // whose turn it is.
        val merged = valueOf(home.updateHome(thread, User(me, true, "Alice", "Alice", null, null, null), Dispatchers.IO))
        assertEquals(listOf(threadId), threadIds(merged, SectionType.YOUR_TURN))
        assertEquals(emptyList<String>(), threadIds(merged, SectionType.THEIR_TURN))
    }
}
