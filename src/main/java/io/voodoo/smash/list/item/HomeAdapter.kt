/*
 * Turns a SmashHome's sections into a flat list of row items, then shows each row with a matching
 * view holder. submitData rebuilds the whole list. Each item's class then picks a view type, which
 * picks the holder created for it. onBindViewHolder casts the item at that position to the
 * matching class. Thread clicks and player clicks go to the Interactor passed in; for player
 * clicks the adapter acts as the relay.
 */
package io.voodoo.smash.list.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.voodoo.smash.model.SmashHome
import io.voodoo.smash.model.SmashSection
import io.voodoo.smash.model.SmashThread
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.home.adapter.viewholder.MessageViewHolder
import io.voodoo.smash.presentation.home.adapter.viewholder.PlayerListViewHolder
import io.voodoo.smash.presentation.home.adapter.viewholder.ThreadViewHolder
import io.voodoo.smash.presentation.home.adapter.viewholder.TitleViewHolder

class HomeAdapter(
    private val interactor: Interactor,
    private val player: User?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PlayerListViewHolder.PlayerInteractor {

    private companion object {
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_MESSAGE = 2
        const val VIEW_TYPE_THREAD = 3
        const val VIEW_TYPE_PLAYERS = 4
        const val VIEW_TYPE_UNKNOWN = 5
    }

    /**
     * Replaced whole by submitData, and read by position in getItemViewType, onBindViewHolder and
     * the thread click callback, so all three see the same list.
     */
    private var items: List<ListItem> = emptyList()

    /**
     * A null home gives an empty list. Example: YOUR_TURN with two threads gives a title and two
     * thread rows. YOUR_TURN with no threads gives a title and an EMPTY_LIST message. Any other
     * type with no threads adds nothing.
     */
    fun submitData(data: SmashHome?) {
        items = mutableListOf<ListItem>().apply {
            data?.sections?.forEach { section ->
                val type = section.sectionType
                // also returns the threads list, so the run branch below runs only when threads is
                // null; an empty list stays in this branch.
                section.threads?.also { threads ->
                    if (threads.isNotEmpty()) {
                        // A thread section with a null type still adds its thread rows, just
                        // without a title.
                        if (type != null) add(TitleItem(type))
                        addAll(threads.map { thread -> ThreadItem(thread, type) })
                    } else {
                        if (type == SmashSection.SectionType.YOUR_TURN) {
                            add(TitleItem(type))
                            add(
                                MessageItem(
                                    type,
                                    MessageItem.MessageType.EMPTY_LIST
                                )
                            )
                        }
                    }
                } ?: run {
                    // A section with null threads is treated as a player section: an optional
                    // title, then one row holding all its players.
                    if (type != null) add(TitleItem(type))
                    section.players?.also { players ->
                        add(PlayersItem(players))
                    }
                }
            }
        }
        // The list is swapped without a diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    /**
     * The adapter passes itself to each PlayerListViewHolder as its PlayerInteractor, so player
     * clicks end up here.
     */
    override fun onPlayerClicked(player: User) {
        interactor.onPlayerClicked(player)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TitleItem -> VIEW_TYPE_TITLE
        is MessageItem -> VIEW_TYPE_MESSAGE
        is ThreadItem -> VIEW_TYPE_THREAD
        is PlayersItem -> VIEW_TYPE_PLAYERS
        else -> VIEW_TYPE_UNKNOWN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_TITLE -> TitleViewHolder(inflater, parent)
            VIEW_TYPE_MESSAGE -> MessageViewHolder(inflater, parent)
            // The click looks the item up by position when clicked, not when bound, so the
            // position must still point at a Thread row; a row being rebound or removed has none.
            VIEW_TYPE_THREAD -> ThreadViewHolder(inflater, parent) { position ->
                if (position != RecyclerView.NO_POSITION) interactor.onThreadClicked((items[position] as ThreadItem).thread)
            }
            VIEW_TYPE_PLAYERS -> PlayerListViewHolder(inflater, parent, this)
            else -> PlayerListViewHolder(inflater, parent, this)
        }
    }

    /**
     * The casts hold because the holder was created for the view type that getItemViewType derived
     * from the item at this same position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is TitleViewHolder -> holder.bindTitle(item as TitleItem)
            is MessageViewHolder -> holder.bindMessage(item as MessageItem)
            is ThreadViewHolder -> holder.bind(item as ThreadItem, player)
            is PlayerListViewHolder -> holder.bindPlayers(item as PlayersItem)
        }
    }

    interface Interactor {
        fun onThreadClicked(thread: SmashThread)
        fun onPlayerClicked(player: User)
    }
}
