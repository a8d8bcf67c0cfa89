package io.voodoo.smash.battle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.domain.repository.HomeRepository
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.model.SmashThreadDetail
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.error.contextIO

/**
 * The home (its battles by turn and the people playing), reloaded on demand, and the merge of a
 * changed thread into it.
 */
class HomeViewModel(private val repository: HomeRepository) : ViewModel() {
    /**
     * The value carries no data; every assignment, even of the same Unit, triggers a reload.
     */
    private val refreshes = MutableLiveData<Unit>()
    private val selections = MutableLiveData<Pair<SmashThreadDetail, User>>()
    private val threadUpdates = MutableLiveData<Pair<String, User>>()

    val home: LiveData<Result<SmashHome>> = refreshes.switchMap { repository.getHome(contextIO(this)) }

    /**
     * The thread detail already in hand is merged, while updatedHome passes only an id for the
     * repository to fetch.
     */
    val selectedThread: LiveData<Result<SmashHome>> =
        selections.switchMap { (thread, user) -> repository.updateHome(thread, user, contextIO(this)) }

    /** The cached home with one thread fetched again from the server and merged into it. */
    val updatedHome: LiveData<Result<SmashHome>> =
        threadUpdates.switchMap { (threadId, user) -> repository.updateHome(threadId, user, contextIO(this)) }

    /** Loads the home from the server again. */
    fun refresh() {
        // The cache is cleared before the reload is triggered, so the reload cannot be answered
        // from it.
        repository.clear()
        refreshes.value = Unit
    }

    fun clearHomeCache() {
        // This only clears the cache: home keeps its last value until the next refresh.
        repository.clear()
    }

    fun updateThread(threadId: String, user: User) {
        // The pair is destructured in updatedHome's switchMap; the call must run on the main
        // thread.
        threadUpdates.value = threadId to user
    }

    fun selectThread(thread: SmashThreadDetail, user: User) {
        selections.value = thread to user
    }
}
