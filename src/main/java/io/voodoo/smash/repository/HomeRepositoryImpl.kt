/*
 * Keeps one home screen in memory and patches it as threads change, instead of reloading it after
 * each move. The cache and its "changed" flag live in the companion object, so every instance
 * shares them. getHome and updateHome fill or change the cache, mergeMessage rebuilds the turn
 * sections and sets the flag, and getHomeIfUpdated emits the home once per set flag and then
 * clears it. clear drops the cached home but leaves the flag as it is.
 */
package io.voodoo.smash.repository

import androidx.lifecycle.LiveData
import io.voodoo.smash.data.resource2.SmashApi
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.model.SmashBattle
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.model.SmashSection
import io.voodoo.smash.model.SmashThread
import io.voodoo.smash.model.SmashThreadDetail
import io.voodoo.smash.model.User
import io.voodoo.smash.domain.repository.HomeRepository
import io.voodoo.smash.presentation.common.LiveDataUtils
import kotlin.coroutines.CoroutineContext

class HomeRepositoryImpl(private val remoteApi: SmashApi) : HomeRepository {

    // Returns the cached home only when it changed since the last read, or loads it when nothing is cached yet
    override fun getHomeIfUpdated(context: CoroutineContext): LiveData<Result<SmashHome>> =
        LiveDataUtils.liveData(context) {
            when {
                // When a home is cached, the flag decides what is emitted: true emits the home
                // once and clears the flag, so a second call right after emits null until
                // mergeMessage sets the flag again.
                cachedHome != null -> when (cacheValid) {
                    true -> {
                        cacheValid = false
                        cachedHome
                    }
                    else -> null
                }
                else -> {
                    val response = remoteApi.getHome()
                    cachedHome = response?.toHome()
                    cacheValid = false
                    cachedHome
                }
            }
        }

    override fun getHome(context: CoroutineContext): LiveData<Result<SmashHome>> =
        LiveDataUtils.liveData(context) {
            if (cachedHome == null) {
                val response = remoteApi.getHome()
                cachedHome = response?.toHome()
            }
            // Reading through getHome also clears any pending change, so a getHomeIfUpdated call
            // right after emits null.
            cacheValid = false
            cachedHome
        }

    override fun clear() {
        cachedHome = null
    }

    override fun updateHome(threadId: String, user: User, context: CoroutineContext): LiveData<Result<SmashHome>> {
        return when {
            // Without a cached home there is nothing to patch, so the whole home is loaded
            // instead.
            cachedHome == null -> getHome(context)
            else -> LiveDataUtils.liveData(context) {
                val response = remoteApi.getThreadLite(threadId)
                // A null response leaves the cache unchanged, and the current home is still
                // emitted.
                response?.toLightThread()?.let {
                    mergeMessage(it, user)
                }
                cachedHome
            }
        }
    }

    override fun updateHome(updatedThread: SmashThreadDetail, user: User, context: CoroutineContext): LiveData<Result<SmashHome>> =
            LiveDataUtils.liveData(context) {
                mergeMessage(updatedThread, user)
                cachedHome
            }

    // Updates the cached thread and moves it between the turn sections depending on the next player
    private fun mergeMessage(thread: SmashThread, user: User) {
        if (cachedHome == null) {
            return
        }

        val sections = arrayListOf<SmashSection>()
        val yourTurnThreads: ArrayList<SmashThread> = arrayListOf()
        val theirTurnThreads: ArrayList<SmashThread> = arrayListOf()
        var found = false

        // True only when the battle is IN_PROGRESS and its next player is someone other than the
        // user; a missing battle gives false.
        val playerTurn = thread.battle?.run {
            val playing = status == SmashBattle.BattleStatus.IN_PROGRESS
            val nextPlayer = metadata?.nextPlayer?.id

            playing && nextPlayer != user.id
        } ?: false

        // Turn sections are rebuilt into new section objects that hold the same thread objects;
        // sections of any other type are carried over as they are.
        cachedHome?.sections?.forEach { section ->
            when (section.sectionType) {
                SmashSection.SectionType.THEIR_TURN, SmashSection.SectionType.YOUR_TURN -> {
                    val newSection = SmashSection(arrayListOf(), section.players, section.sectionType)
                    section.threads?.forEach { existingThread ->
                        when (existingThread.threadId) {
                            thread.threadId -> {
                                // The matching thread is updated in place, then either kept in its
                                // section or collected for moving to the other turn section.
                                existingThread.copyFrom(thread)
                                when (section.sectionType) {
                                    // Example: a thread in THEIR_TURN whose battle is IN_PROGRESS
                                    // with the user as next player gives playerTurn false, so it
                                    // goes into theirTurnThreads and is appended to the YOUR_TURN
                                    // section below.
                                    SmashSection.SectionType.THEIR_TURN -> when (playerTurn) {
                                        true -> newSection.threads?.add(existingThread)
                                        false -> theirTurnThreads.add(existingThread)
                                    }

                                    else -> when (playerTurn) {
                                        true -> yourTurnThreads.add(existingThread)
                                        false -> newSection.threads?.add(existingThread)
                                    }
                                }
                                found = true
                            }
                            else -> newSection.threads?.add(existingThread)
                        }
                    }

                    sections.add(newSection)
                }
                else -> sections.add(section)
            }
        }

        when {
            // A thread not present in the cache is added as new: a next player equal to the user
            // sends it to the YOUR_TURN section, and any other value, null included, sends it to
            // THEIR_TURN.
            !found -> {
                val nextPlayerId = thread.battle?.metadata?.nextPlayer?.id
                if (nextPlayerId == user.id) {
                    theirTurnThreads.add(thread)
                } else {
                    yourTurnThreads.add(thread)
                }
            }
        }

        // Each list is named after its source section and appended to the opposite one, choosing
        // the last section of that type; when no such section exists, the collected threads are
        // left out of the rebuilt home.
        sections.lastOrNull { it.sectionType == SmashSection.SectionType.THEIR_TURN }?.let {
            appendMessages(yourTurnThreads, it)
        }

        sections.lastOrNull { it.sectionType == SmashSection.SectionType.YOUR_TURN }?.let {
            appendMessages(theirTurnThreads, it)
        }

        cachedHome = SmashHome(sections)
        // Marks the change so that the next getHomeIfUpdated call emits this home.
        cacheValid = true
    }

    private fun appendMessages(threads: ArrayList<SmashThread>, section: SmashSection) {
        if (threads.isEmpty()) {
            return
        }

        // When the section had no list, the incoming list becomes the section's list itself, so
        // later appends grow that same list.
        section.threads?.run {
            addAll(threads)
            if (size > 1) {
                sortWith(NewestFirst())
            }
        } ?: run {
            section.threads = threads
        }
    }

    private class NewestFirst : Comparator<SmashThread> {
        /**
         * The arguments are swapped, which gives descending order by label; compareValues ranks
         * null lowest, so threads without a label end up last.
         */
        override fun compare(o: SmashThread, o2: SmashThread) = compareValues(o2.label, o.label)
    }

    companion object {
        private var cachedHome: SmashHome? = null
        private var cacheValid: Boolean = false
    }
}
