/*
 * Click handler for one row of ActiveChallengeAdapter: it flips the challenge's in-memory active
 * flag, passes the challenge to the adapter's callback and asks the adapter to rebind that row.
 */
package app.custom.challenges;

import android.view.View;

import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;

public final class ChallengeClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        challenge.isActive = !challenge.isActive;
        adapter.onClickListener.invoke(challenge);
        // The holder's current adapter position is used instead of the position from binding,
        // which may have changed since.
        adapter.notifyItemChanged(holder.getAdapterPosition());

    }

    public ChallengeClickListener(ActiveChallengeAdapter.ChallengeViewHolder holder, GameActiveChallenge challenge, ActiveChallengeAdapter adapter, int position) {
        this.holder=holder;
        this.challenge=challenge;
        this.adapter=adapter;
    }
    public final ActiveChallengeAdapter.ChallengeViewHolder holder;
    public final GameActiveChallenge challenge;
    public final ActiveChallengeAdapter adapter;

}
