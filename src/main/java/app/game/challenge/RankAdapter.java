package app.game.challenge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.players.Player;

import java.util.ArrayList;

/**
 * The {@code RankAdapter} class extends {@code RecyclerView.Adapter} and is responsible for
 * binding the player ranking data to the RecyclerView in the app.
 */
public final class RankAdapter extends RecyclerView.Adapter {

    public final Context context;
    public ArrayList<Player> players;

    /**
     * The {@code ViewHolder} class extends {@code RecyclerView.ViewHolder} and represents
     * the view holder for each item in the RecyclerView.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView rankView;
        public final TextView pointsView;
        public final TextView nameView;

        /**
         * All three ids must exist in rank_item, or the matching field is null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.rankView = (TextView) itemView.findViewById(R.id.playerRank);
            this.pointsView = (TextView) itemView.findViewById(R.id.playerPoints);
            this.nameView = (TextView) itemView.findViewById(R.id.playerName);
        }
    }

    public RankAdapter(Context context, ArrayList<Player> players) {
        this.context = context;
        this.players = players;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in the data set.
     */
    @Override
    public int getItemCount() {
        // The row count follows this list, so it must not be null while the adapter is attached.
        return this.players.size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder   The ViewHolder which should be updated to reflect the data at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder row = (ViewHolder) holder;
        final Player player = this.players.get(position);

        // Rank comes only from list position, not from points, so the list order decides the
        // ranks. It is one-based: position 0 shows "#1" and position 4 shows "#5".
        row.rankView.setText(String.format("#%s", String.valueOf(position + 1)));
        row.nameView.setText(player.name);
        row.pointsView.setText(String.valueOf(player.points));
    }

    /**
     * Called when RecyclerView needs a new view holder of the given type to represent an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds the View.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row take its layout params, while false leaves attaching the row
        // to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.rank_item, parent, false);
        return new ViewHolder(view);
    }
}
