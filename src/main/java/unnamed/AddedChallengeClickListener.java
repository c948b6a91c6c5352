/*
 * Handles a click on a row of ChallengeAdapter that either toggles or deletes an AddedChallenge.
 * In both modes the adapter's callback is told first. Then the item or the adapter's challenges
 * list is changed in place, and the matching row notification is sent so the shown rows follow the
 * data.
 */
package unnamed;

import android.view.View;

import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;

import app.custom.challenges.ChallengeAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 toggles the item's active flag and 1 deletes the item. Holder, item and adapter must
 * be a ChallengeAdapter.ViewHolder, an AddedChallenge and a ChallengeAdapter.
 */
public final class AddedChallengeClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Stored but never read by onClick.
     */
    public final int tag;
    public final Object holder;
    public final Object item;
    public final Object adapter;

    public AddedChallengeClickListener(int mode, int tag, Object holder, Object item, Object adapter) {
        this.mode = mode;
        this.tag = tag;
        this.holder = holder;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((ChallengeAdapter) this.adapter).onClickListener.invoke((AddedChallenge) this.item);
                // Toggle the active state and refresh the row.
                AddedChallenge challenge = (AddedChallenge) this.item;
                Boolean isActive = challenge.isActive;
                // isActive is a boxed Boolean, so a null value throws here before the toggle is
                // applied.
                Intrinsics.checkNotNull(isActive);
                challenge.isActive = !isActive;
                ((ChallengeAdapter) this.adapter).notifyItemChanged(((ChallengeAdapter.ViewHolder) this.holder).getAdapterPosition());
                return;
            }
            case 1: {
                ((ChallengeAdapter) this.adapter).onDeleteListener.invoke((AddedChallenge) this.item);
                ((ChallengeAdapter) this.adapter).challenges.remove(((ChallengeAdapter.ViewHolder) this.holder).getAdapterPosition());
                ((ChallengeAdapter) this.adapter).notifyItemRemoved(((ChallengeAdapter.ViewHolder) this.holder).getAdapterPosition());
                return;
            }
            default:
                // Any mode other than 0 or 1 throws NullPointerException on click.
                throw null;
        }
    }
}
