package app.custom.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.locale.LocaleUtilKt;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

//klasa odpowiedzialna za wyświetlanie zbioru wyzwań
public final class ActiveChallengeAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Receives the challenge after a row click has already flipped its isActive flag.
     */
    public final Function1<GameActiveChallenge, Unit> onClickListener;
    /**
     * Bound positions index straight into this list, so its size must match what the adapter
     * reports.
     */
    public ArrayList<GameActiveChallenge> challenges;

    public ActiveChallengeAdapter(Context context, ArrayList<GameActiveChallenge> challenges, Function1<? super GameActiveChallenge, Unit> onClickListener) {
        super();
        this.context = context;
        this.challenges = challenges;
        this.onClickListener = (Function1<GameActiveChallenge, Unit>) onClickListener;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return challenges.size();
    }

    /**
     * Shows the challenge at the given position: its description, its time when it differs
     * from the default seven seconds, and whether it is active.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     *               item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChallengeViewHolder viewHolder = (ChallengeViewHolder) holder;
        GameActiveChallenge challenge = challenges.get(position);
        // A new listener is made on every bind, so a recycled row always toggles the challenge now
        // bound to it.
        View.OnClickListener listener = new ChallengeClickListener(viewHolder, challenge, this, position);
        viewHolder.itemView.setOnClickListener(listener);

        String description;

        // Only pl_PL gets the Polish text. Every other language falls back to the English column.
        if ("pl_PL".equals(LocaleUtilKt.getLanguage(context))) {
            description = challenge.challenge;
        } else {
            description = challenge.english;
        }

        String playerReplacement;
        if ("pl_PL".equals(LocaleUtilKt.getLanguage(context))) {
            playerReplacement = "...[wylosowany gracz]";
        } else {
            playerReplacement = "...[random player]";
        }

        // A %s in the description stands for a player. For example, "Kiss %s" shows as "Kiss
        // ...[random player]". Only one argument is supplied, so a description may hold only one
        // specifier.
        if (description.contains("%s")) {
            TextView descriptionView = viewHolder.descriptionView;
            Object[] challengeDescriptionParams = new Object[1];
            challengeDescriptionParams[0] = playerReplacement;
            String format = String.format(description, Arrays.copyOf(challengeDescriptionParams, 1));
            descriptionView.setText(format);
        } else {
            viewHolder.descriptionView.setText(description);
        }

        // The time label is hidden for 7. Any other value, such as 10, is shown through the
        // custom_time string.
        if (challenge.seconds == 7) {
            viewHolder.timeView.setVisibility(View.GONE);
        } else {
            viewHolder.timeView.setVisibility(View.VISIBLE);
            TextView timeView = viewHolder.timeView;
            String challengeTimeLabel = context.getString(R.string.custom_time);
            Object[] timeParams = new Object[1];
            // Seconds are passed as a string, so custom_time must use %s rather than %d.
            timeParams[0] = String.valueOf(challenge.seconds);
            String timeText = String.format(challengeTimeLabel, Arrays.copyOf(timeParams, 1));
            timeView.setText(timeText);
        }

        // Background and colours are set in both branches, so a recycled row never keeps the other
        // state.
        if (challenge.isActive) {
            View itemView = viewHolder.itemView;
            itemView.setBackground(context.getDrawable(R.drawable.challenge_item_active_bg));
            viewHolder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.green_jade));
            viewHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.green_jade));
        } else {
            View itemView = viewHolder.itemView;
            itemView.setBackground(context.getDrawable(R.drawable.challenge_item_bg));
            viewHolder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            viewHolder.timeView.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }
    }

    /**
     * Inflates a new challenge item view and wraps it in a {@link ChallengeViewHolder}.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     *               an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_user_challenge_item, parent, false);
        return new ChallengeViewHolder(view);
    }

    public static final class ChallengeViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionView;
        public final TextView timeView;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
            TextView descriptionView = itemView.findViewById(R.id.challengeDesc);
            this.descriptionView = descriptionView;
            TextView timeView = itemView.findViewById(com.daimajia.easing.R.id.time);
            this.timeView = timeView;
        }
    }
}
