/*
 * Turns a battle thread's messages into a flat list of rows for a RecyclerView. bindThread
 * replaces the whole list with an optional load-more header (ThreadNone) when a previous page
 * exists, then one row per recognised message, then a closing ThreadRoundUpdate footer.
 * prependMessages puts an older page at the top and swaps the header in place. getItemViewType
 * maps each item class to a constant, onCreateViewHolder maps that constant to a holder, and
 * onBindViewHolder casts the item by holder type, so these three must change together.
 */
package io.voodoo.smash.presentation.thread.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.voodoo.smash.model.SmashMessage
import io.voodoo.smash.model.SmashMessage.MessageType.BATTLE_CANCELLED
import io.voodoo.smash.model.SmashMessage.MessageType.BATTLE_RESULT
import io.voodoo.smash.model.SmashMessage.MessageType.NEW_BATTLE
import io.voodoo.smash.model.SmashMessage.MessageType.ROUND_SCORE
import io.voodoo.smash.model.SmashPagination
import io.voodoo.smash.model.SmashRound
import io.voodoo.smash.model.SmashThreadDetail
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.threadround.CancelledViewHolder
import io.voodoo.smash.presentation.threadround.FooterViewHolder
import io.voodoo.smash.presentation.threadround.GameViewHolder
import io.voodoo.smash.presentation.threadround.LoadMoreViewHolder
import io.voodoo.smash.presentation.threadround.ThreadRoundViewHolder
import io.voodoo.smash.presentation.threadround.ThreadScoresViewHolder

class ThreadAdapter(
    private val interactor: ThreadInteractor,
    private val currentUser: User?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's only state: bindThread replaces it whole, while prependMessages edits it in
     * place and reports exact ranges.
     */
    private var items: ArrayList<ThreadItem> = ArrayList()

    /**
     * Messages with a null type, and ROUND_SCORE messages without a round, produce no row, so the
     * result can be shorter than the input.
     */
    private fun buildItems(
        messages: List<SmashMessage>,
        opponent: User?
    ): ArrayList<ThreadItem> {
        val list = arrayListOf<ThreadItem>()
        messages.forEach { message ->
            val creatorId = message.creatorId ?: message.battle?.creatorId
            val isCreator = creatorId == currentUser?.id
            val creator = if (isCreator) currentUser else opponent
            val responder = if (isCreator) opponent else currentUser
            when (message.type ?: return@forEach) {
                NEW_BATTLE -> {
                    val game = message.game
                    val invitedByUser = message.creatorId == currentUser?.id
                    list.add(ThreadGame(game, currentUser, opponent, invitedByUser))
                }
                ROUND_SCORE -> {
                    val round = message.round ?: return@forEach
                    val game = message.game
                    val battle = message.playerBattleScores
                    // Scores are looked up by player id, and a missing map or entry gives 0. For
                    // example, with scores {A: 3}, creator A and responder B, the row shows 3 and
                    // 0.
                    val creatorScore = battle?.get(creator?.id) ?: 0
                    val responderScore = battle?.get(responder?.id) ?: 0
                    // True when the next player is the current user.
                    val playedByUser = message.nextPlayer?.id == currentUser?.id
                    list.add(
                        ThreadRound(
                            round,
                            creator,
                            responder,
                            game,
                            creatorScore,
                            responderScore,
                            playedByUser,
                        )
                    )
                }
                BATTLE_RESULT -> {
                    val battle = message.battle
                    val game = battle?.game
                    list.add(ThreadBattle(battle, creator, responder, game))
                }
                BATTLE_CANCELLED -> {
                    val isMine = message.cancellerId == currentUser?.id
                    list.add(ThreadStatus(isMine))
                }
                else -> {}
            }
        }
        return list
    }

    fun bindThread(thread: SmashThreadDetail?) {
        val participants = thread?.participants
        // The last participant whose id differs from the current user's, or null if there is none.
        val opponent = participants?.lastOrNull { it.id != currentUser?.id }
        val newItems = arrayListOf<ThreadItem>()
        if (thread?.pagination?.previousPage != null) {
            newItems.add(ThreadNone())
        }
        thread?.messages?.let {
            newItems.addAll(buildItems(it, opponent))
        }
        val nextPlayer = thread?.battle?.metadata?.nextPlayer
        val nextRound = thread?.battle?.metadata?.nextRound
        val status = thread?.battle?.status
        // The footer is added even when the thread is null, so the list holds at least one item
        // after this call.
        newItems.add(ThreadRoundUpdate(nextPlayer, nextRound, status))
        items = newItems
        // The whole list changed, so there is a full refresh rather than ranged notifications.
        notifyDataSetChanged()
    }

    fun prependMessages(
        messages: List<SmashMessage>,
        pagination: SmashPagination?,
        opponent: User?
    ) {
        // The header can only sit at index 0, so only the first item is checked.
        val hasHeader = items.isNotEmpty() && items.first() is ThreadNone
        if (hasHeader) {
            // Drop the old load-more header; it is added again below if there are more pages.
            items.removeAt(0)
            notifyItemRemoved(0)
        }

        val newItems = buildItems(messages, opponent)
        items.addAll(0, newItems)

        // Counts the rows actually built, not the messages passed in. For example, 5 usable
        // messages plus a previous page gives 6 rows inserted at 0.
        var insertedCount = newItems.size
        if (pagination?.previousPage != null) {
            items.add(0, ThreadNone())
            insertedCount++
        }
        notifyItemRangeInserted(0, insertedCount)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // Any other item, in practice ThreadRoundUpdate, falls through to the footer type.
        return when (items[position]) {
            is ThreadGame -> ROUND_GAME
            is ThreadRound -> ROUND_ROUND
            is ThreadBattle -> ROUND_SCORES
            is ThreadStatus -> ROUND_STATUS
            is ThreadNone -> ROUND_LOAD_MORE
            else -> ROUND_FOOTER
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ROUND_GAME -> GameViewHolder(inflater, parent)
            ROUND_ROUND -> ThreadRoundViewHolder(inflater, parent)
            ROUND_SCORES -> ThreadScoresViewHolder(inflater, parent)
            ROUND_STATUS -> CancelledViewHolder(inflater, parent)
            ROUND_LOAD_MORE -> LoadMoreViewHolder(inflater, parent)
            else -> FooterViewHolder(inflater, parent, interactor)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]
        // LoadMoreViewHolder has no branch here, so the header row is not bound to any data.
        when (holder) {
            is GameViewHolder -> {
                holder.bind(item as ThreadGame)
            }
            is ThreadRoundViewHolder -> {
                holder.bind(item as ThreadRound)
            }
            is ThreadScoresViewHolder -> {
                holder.bind(item as ThreadBattle)
            }
            is FooterViewHolder -> {
                holder.bind(item as ThreadRoundUpdate, currentUser)
            }
            is CancelledViewHolder -> {
                holder.bind(item as ThreadStatus)
            }
        }
    }

    /**
     * Does the same header check as prependMessages, but through the view type.
     */
    fun hasHeader(): Boolean = items.isNotEmpty() && getItemViewType(0) == ROUND_LOAD_MORE

    /**
     * View type ids used by the three methods above; each value must be distinct.
     */
    companion object {
        const val ROUND_GAME = 1
        const val ROUND_ROUND = 2
        const val ROUND_FOOTER = 3
        const val ROUND_SCORES = 4
        const val ROUND_STATUS = 5
        const val ROUND_LOAD_MORE = 6
    }

    /**
     * Only FooterViewHolder receives this in this adapter.
     */
    interface ThreadInteractor {
        fun onSendMessage()
        fun onLoadMore()
        fun onRoundClicked(round: SmashRound)
    }
}
