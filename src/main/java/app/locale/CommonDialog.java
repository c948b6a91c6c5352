/*
 * Builds a non-cancelable alert dialog from an inflated layout with a title, a message and two
 * text buttons on a drawable background. The constructor looks up the views once. showWithButtons
 * then fills in the texts and gives each button a DialogButtonListener, which pulses the button,
 * calls the matching DialogCallback method and dismisses the dialog.
 */
package app.locale;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortato.sevensecond.R;

public final class CommonDialog extends AlertDialog {

    public TextView titleText;
    public TextView messageText;
    public TextView positiveButton;
    public TextView negativeButton;
    public final View contentView;
    public int backgroundRes;
    public DialogCallback listener;

    @SuppressLint("InflateParams")
    public CommonDialog(Context context) {
        super(context);

        /* Set transparent to window */
        if (getWindow() != null) {
            // The transparent background is inset by 80 pixels on every side, so the layout's own
            // drawable shows as the visible dialog with a margin around it.
            Drawable d = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 80);
            Window w = getWindow();
            w.setBackgroundDrawable(d);
        }

        contentView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog, null, false);
        setView(contentView);
        // Back presses and outside touches do not close the dialog, so it stays until a button
        // listener or the caller dismisses it.
        setCancelable(false);
        backgroundRes = R.drawable.common_dialog_white;

        titleText = contentView.findViewById(R.id.titleText);
        messageText = contentView.findViewById(R.id.dialogText);
        positiveButton =  contentView.findViewById(R.id.buttonPositive);
        negativeButton =  contentView.findViewById(R.id.buttonNegative);
        contentView.setBackground(context.getDrawable(backgroundRes));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * leftTxt labels the positive button (index 0, onPositive) and rightTxt labels the negative
     * one (index 1, onNegative). Calling this again replaces the texts and listeners before
     * show().
     */
    public void showWithButtons(String title, String message, DialogCallback listener, String leftTxt, String rightTxt) {
        this.listener = listener;

        titleText.setText(title);
        messageText.setText(message);
        positiveButton.setText(leftTxt);
        positiveButton.setOnClickListener(new DialogButtonListener(0, this, listener));
        negativeButton.setText(rightTxt);
        negativeButton.setOnClickListener(new DialogButtonListener(1, this, listener));
        show();
    }

    /**
     * Notifies the caller which of the dialog's two buttons the user clicked.
     */
    public interface DialogCallback {

        void onPositive();

        void onNegative();
    }
}
