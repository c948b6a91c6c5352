/*
 * A shared, stateless failure listener for the review flow that takes no action on the exception.
 */
package app.ui.flow.handlers;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReviewFailureListener implements OnFailureListener {
    public static final ReviewFailureListener INSTANCE = new ReviewFailureListener();

    @Override
    public final void onFailure(Exception it) {
    }
}
