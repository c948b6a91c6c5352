package unnamed;

import android.content.Context;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

import app.locale.FirstDialog;
import app.locale.LocaleUtilKt;
import app.locale.PreferencesKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button handler for FirstDialog. Every click first plays a 500 ms pulse on the clicked view.
 * Mode 0 takes the negative path and 1 the positive.
 */
public final class DialogPulseClickListener implements View.OnClickListener {
    public final int mode;
    public final Object dialog;
    public final Object callback;

    public DialogPulseClickListener(int mode, Object dialog, Object callback) {
        this.mode = mode;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                YoYo.with(Techniques.Pulse).duration(500L).playOn(it);
                if (this.callback != null) {
                    Context context = ((FirstDialog) this.dialog).getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The flag is stored before the rulesAccepted check, so it is saved even when the
                    // dialog stays open.
                    PreferencesKt.putBoolean(context, "cxmzbvmcbzzxcnmbxzcbmc", true);
                    Context context2 = ((FirstDialog) this.dialog).getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    // onNegative and the dismissal happen only when rulesAccepted returns true.
                    // Otherwise the dialog stays on screen.
                    if (LocaleUtilKt.rulesAccepted(context2)) {
                        ((FirstDialog.FirstDialogCallback) this.callback).onNegative();
                        ((FirstDialog) this.dialog).dismiss();
                    }
                } else {
                    Objects.requireNonNull((FirstDialog) this.dialog);
                }
                return;
            case 1:
                YoYo.with(Techniques.Pulse).duration(500L).playOn(it);
                FirstDialog.FirstDialogCallback firstDialogCallback = (FirstDialog.FirstDialogCallback) this.callback;
                if (firstDialogCallback != null) {
                    firstDialogCallback.onPositive();
                } else {
                    Objects.requireNonNull((FirstDialog) this.dialog);
                }
                ((FirstDialog) this.dialog).dismiss();
                return;
            default:
                throw null;
        }
    }
}
