/*
 * ListItem is sealed, so a when over a ListItem can be exhaustive without an else branch.
 */
package io.voodoo.smash.list.item

import io.voodoo.smash.model.SmashSection
import io.voodoo.smash.model.SmashThread
import io.voodoo.smash.model.User

/** A row of the home list. */
sealed class ListItem

class TitleItem(val sectionType: SmashSection.SectionType) : ListItem()

class MessageItem(val sectionType: SmashSection.SectionType?, val messageType: MessageType) : ListItem() {
    /**
     * EMPTY_LIST is the only message kind declared.
     */
    enum class MessageType { EMPTY_LIST }
}

class ThreadItem(val thread: SmashThread, val sectionType: SmashSection.SectionType?) : ListItem()

class PlayersItem(val players: List<User>) : ListItem()
