/*
 * Builds a non-cancelable alert dialog from an inflated layout that holds a question count, an
 * accept prompt, two buttons and a regulations text with clickable links. The constructor only
 * finds and styles the views and attaches no click listeners, so the caller wires up the public
 * buttons and shows the dialog.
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
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortato.sevensecond.R;

public final class FirstDialog extends AlertDialog {

    public TextView questionCount;
    public TextView acceptQuestion;
    public Button positiveButton;
    public Button negativeButton;
    public TextView regulationsText;
    public final View rootView;
    public int backgroundRes;

    @SuppressLint("InflateParams")
    public FirstDialog(Context context) {
        super(context);

        /* Set transparent to window */
        if (getWindow() != null) {
            // Insets the transparent window background by 50 pixels per side, a narrower margin
            // than CommonDialog's 80.
            Drawable d = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 50);
            Window w = getWindow();
            w.setBackgroundDrawable(d);
        }

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.first_dialog, null, false);
        setView(rootView);
        setCancelable(false);
        backgroundRes = R.drawable.first_dialog_bg;

        questionCount = rootView.findViewById(R.id.questionCount);
        acceptQuestion = rootView.findViewById(R.id.acceptQuestion);
        positiveButton =  rootView.findViewById(R.id.buttonPositive);
        negativeButton =  rootView.findViewById(R.id.buttonNegative);
        regulationsText = rootView.findViewById(R.id.regulationsText);
        // Both calls are guarded because the layout may lack regulationsText. LinkMovementMethod
        // makes the link spans in it respond to taps, and the links are drawn in black.
        if (regulationsText != null) regulationsText.setMovementMethod(LinkMovementMethod.getInstance());
        if (regulationsText != null) regulationsText.setLinkTextColor(ContextCompat.getColor(getContext(), R.color.black));

        rootView.setBackground(context.getDrawable(backgroundRes));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Two-method callback with the same shape as CommonDialog.DialogCallback.
     */
    public interface FirstDialogCallback {

        void onPositive();

        void onNegative();
    }
}
