/*
 * Binds a list of added challenges to RecyclerView rows, each inflated from the challenge_item
 * layout and showing the challenge text with a delete icon. A click on a row and a click on its
 * icon are each handed to a listener of one type, told apart by a code of 0 or 1, along with the
 * position, holder, challenge and this adapter. Each row's background, text color and icon state
 * follow the challenge's isActive flag. The list is held by reference, so any code that changes it
 * must also notify the adapter, as ChallengeInsertedConsumer does.
 */
package app.custom.challenges;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.switchicon.SwitchIconView;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ViewHolder> {
    public final Context context;
    /**
     * Not copied: ChallengeInsertedConsumer appends to this same list directly, locking on the
     * adapter, and then notifies the adapter itself.
     */
    public ArrayList<AddedChallenge> challenges;
    public final Function1<AddedChallenge, Unit> onClickListener;
    public final Function1<AddedChallenge, Unit> onDeleteListener;

    /**
     * The casts narrow wildcard-typed callbacks to the field type. A function that accepts any
     * supertype of AddedChallenge also accepts AddedChallenge, so calls through these fields stay
     * sound, but the compiler cannot prove it.
     */
    @SuppressWarnings("unchecked")
    public ChallengeAdapter(Context context, ArrayList<AddedChallenge> challenges,
                            Function1<? super AddedChallenge, Unit> onClickListener,
                            Function1<? super AddedChallenge, Unit> onDeleteListener) {
        this.context = context;
        this.challenges = challenges;
        this.onClickListener = (Function1<AddedChallenge, Unit>) onClickListener;
        this.onDeleteListener = (Function1<AddedChallenge, Unit>) onDeleteListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.challenge_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Listeners are set on every bind, not in onCreateViewHolder, because they capture this
        // position and challenge, and a recycled holder needs ones for its new item.
        AddedChallenge challenge = challenges.get(position);
        // 0 handles a click on the item, 1 a click on the delete icon
        holder.itemView.setOnClickListener(new unnamed.AddedChallengeClickListener(0, position, holder, challenge, this));
        holder.deleteIcon.setOnClickListener(new unnamed.AddedChallengeClickListener(1, position, holder, challenge, this));
        holder.descriptionView.setText(challenge.challengeDesc);
        // Both branches set background, text color and icon state, so a recycled row never keeps
        // the look of the challenge it showed before.
        if (challenge.isActive) {
            holder.itemView.setBackground(context.getDrawable(R.drawable.challenge_item_active_bg));
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.green_jade));
            holder.deleteIcon.setIconEnabled(true);
        } else {
            holder.itemView.setBackground(context.getDrawable(R.drawable.challenge_item_bg));
            holder.descriptionView.setTextColor(ContextCompat.getColor(context, R.color.gray));
            holder.deleteIcon.setIconEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final SwitchIconView deleteIcon;
        public final TextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.delete);
            descriptionView = itemView.findViewById(R.id.challengeDesc);
        }
    }
}
