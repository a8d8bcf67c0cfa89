/*
 * Lists the games from the view model in a RecyclerView built in code. A tap on a row returns the
 * game with RESULT_OK, together with the player and "from" extras copied from the intent made by
 * createIntent, then closes the screen. The extra keys in createIntent and pick must match those
 * callers read. A load failure shows a snackbar and leaves the list as it was.
 */
package io.voodoo.smash.presentation.game.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.voodoo.smash.R
import io.voodoo.smash.data.resource.Result
import io.voodoo.smash.games.viewmodel.GameListViewModel
import io.voodoo.smash.model.SmashGame
import io.voodoo.smash.model.User
import io.voodoo.smash.presentation.error.showActivityErrorSnackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the games; the picked one is returned with the player and the "from" tag it was opened
 * with. Back returns nothing.
 */
class GamePickerActivity : AppCompatActivity() {
    private val gameListViewModel: GameListViewModel by viewModel()
    /**
     * Empty until the first success, so the adapter shows no rows before then.
     */
    private var games: List<SmashGame> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.smash__pick_game)
        val list = RecyclerView(this).apply {
            // Tests find the list by this id.
            id = R.id.gamePickerList
            layoutManager = LinearLayoutManager(context)
            adapter = GameAdapter()
        }
        setContentView(list)
        // Progress and other states fall to the else branch and keep the current rows.
        gameListViewModel.games.observe(this, Observer { result ->
            when (result) {
                is Result.Success -> {
                    // A null list counts as empty, and null entries are dropped so adapter
                    // positions index straight into games.
                    games = result.data.orEmpty().filterNotNull()
                    list.adapter?.notifyDataSetChanged()
                }
                is Result.Failure -> showActivityErrorSnackbar(this, result.throwable, Snackbar.LENGTH_LONG, null)
                else -> {}
            }
        })
    }

    private fun pick(game: SmashGame) {
        // Missing extras on the starting intent are passed on as null; leaving without a pick
        // keeps the activity's default canceled result.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(".GameExtra", game)
            .putExtra(".PlayerExtra", intent.getParcelableExtra<User>(".PlayerExtra"))
            .putExtra(".FromExtra", intent.getStringExtra(".FromExtra")))
        finish()
    }

    /**
     * Inner, so that rows read the activity's games and call its pick.
     */
    private inner class GameAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                textSize = 20f
                // Padding is in raw pixels, not dp.
                setPadding(32, 32, 32, 32)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val game = games[position]
            (holder.itemView as TextView).apply {
                text = game.title
                // Rebound on each bind, so a recycled row picks the game now at its position.
                setOnClickListener { pick(game) }
            }
        }

        override fun getItemCount() = games.size
    }

    companion object {
        /**
         * Sets the extras that pick copies into the result; a null user or from gives null extras.
         */
        fun createIntent(context: Context, user: User?, from: String?) =
            Intent(context, GamePickerActivity::class.java)
                .putExtra(".PlayerExtra", user)
                .putExtra(".FromExtra", from)
    }
}
