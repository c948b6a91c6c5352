/*
 * A shared, stateless completion listener for the in-app review flow. On each completion,
 * successful or not, it sends a Throwable with a fixed message to CrashReporter.reportException.
 */
package app.ui.flow.handlers;

import app.locale.CrashReporter;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ReviewCompleteListener<ResultT> implements OnCompleteListener<Void> {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener<>();

    @Override
    public final void onComplete(Task<Void> it) {
        CrashReporter.reportException(new Throwable("In app review Complete"));
    }
}
