package app.ui.flow.handlers;

/**
 * A shared instance that ignores review-flow failures.
 */
public final class ReviewFailureListener implements l.f.b.d.a.i.b {
    public static final ReviewFailureListener INSTANCE = new ReviewFailureListener();

    @Override
    public final void b(Exception it) {
    }
}
