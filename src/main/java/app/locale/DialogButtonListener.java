/*
 * Click handler shared by CommonDialog's two buttons. It pulses the clicked view for 500 ms, runs
 * the callback method for its index, then dismisses the dialog.
 */
package app.locale;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

public final class DialogButtonListener implements View.OnClickListener {

    public final int index;
    public final Object dialog;
    public final Object callback;

    public DialogButtonListener(final int index, final Object dialog, final Object callback) {
        this.index = index;
        this.dialog = dialog;
        this.callback = callback;
    }

    // index 0 is the positive button, 1 the negative one
    @Override public final void onClick(final View view) {
        // dialog and callback are typed Object and cast here. The dialog must be a CommonDialog,
        // and a non-null callback must be a DialogCallback, or a ClassCastException is thrown.
        switch (index) {
            case 0:
                YoYo.with(Techniques.Pulse).duration(500).playOn(view);

                if (callback != null) {
                    ((CommonDialog.DialogCallback) callback).onPositive();
                } else {
                    Objects.requireNonNull((CommonDialog) dialog);
                }

                ((CommonDialog)dialog).dismiss();
                break;
            case 1:
                YoYo.with(Techniques.Pulse).duration(500).playOn(view);

                if (callback != null) {
                    ((CommonDialog.DialogCallback) callback).onNegative();
                } else {
                    Objects.requireNonNull((CommonDialog) dialog);
                }

                ((CommonDialog)dialog).dismiss();
                break;
            default:
                // Any index other than 0 or 1 throws NullPointerException on click.
                throw null;
        }
    }
}
