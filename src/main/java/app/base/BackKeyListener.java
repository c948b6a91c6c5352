/*
 * Key listener that hands a Back key press to the owning fragment's init(). It consumes every
 * event that is not a key press, and lets pressed keys other than Back pass on to the view.
 */
package app.base;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final BaseFragment owner;

    public BackKeyListener(final BaseFragment owner) {
        this.owner = owner;
    }

    @Override public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            owner.init();
            return true;
        }

        return false;
    }
}
