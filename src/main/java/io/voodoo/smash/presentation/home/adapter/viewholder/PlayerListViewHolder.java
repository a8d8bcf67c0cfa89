/*
 * Shows a horizontal strip of players inside one home-list row. bindPlayers gives the inner
 * RecyclerView a horizontal LinearLayoutManager and a new PlayerAdapter over the item's player
 * list. The adapter creates a PlayerViewHolder for each row and wraps the outer PlayerInteractor
 * in a position callback, so a tap on a player reaches onPlayerClicked with that User.
 */
package io.voodoo.smash.presentation.home.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import io.voodoo.smash.R;
import io.voodoo.smash.ViewIds;
import io.voodoo.smash.model.User;
import io.voodoo.smash.list.item.PlayersItem;

import java.util.List;

public final class PlayerListViewHolder extends RecyclerView.ViewHolder {

    private final PlayerInteractor interactor;

    public PlayerListViewHolder(LayoutInflater inflater, ViewGroup parent, PlayerInteractor interactor) {
        super(inflater.inflate(R.layout.smash_item_home_player_list, parent, false));
        this.interactor = interactor;
    }

    /**
     * A new layout manager and adapter are built on every bind, so rebinding a recycled row
     * replaces the previous player list rather than updating it.
     */
    public final void bindPlayers(PlayersItem players) {
        RecyclerView playerListRecyclerView = (RecyclerView) itemView.findViewById(ViewIds.itemHomePlayerList);
        Context context = itemView.getContext();
        playerListRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        playerListRecyclerView.setAdapter(new PlayerAdapter(interactor, players.getPlayers()));
    }

    private static final class PlayerAdapter extends RecyclerView.Adapter<PlayerViewHolder> {

        private final PlayerInteractor interactor;
        /**
         * Read both when binding and later inside click callbacks; the reference is held as passed
         * in.
         */
        private List<User> data;

        public PlayerAdapter(PlayerInteractor interactor, List<User> data) {
            this.interactor = interactor;
            this.data = data;
        }

        @Override
        public void onBindViewHolder(PlayerViewHolder holder, int position) {
            holder.bind(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            // The click position is looked up in the adapter's list at click time, so it must
            // still index into the same list that was bound; a row being removed has none.
            Function1<Integer, Unit> listener = position -> {
                if (position != RecyclerView.NO_POSITION) interactor.onPlayerClicked(data.get(position));
                return Unit.INSTANCE;
            };

            return new PlayerViewHolder(inflater, parent, listener);
        }
    }

    /**
     * Receives the User of a tapped player row; it is called only for a row that still has an
     * adapter position.
     */
    public interface PlayerInteractor {
        void onPlayerClicked(User player);
    }

}
