/*
 * Receives the result of a review-info request for MainActivity. On success it stores the
 * ReviewInfo on the activity. If a long stored in the "aam" preferences also exceeds 10, it
 * launches the in-app review flow and attaches the shared failure and completion listeners on the
 * main thread. A failed request, or a stored value of 10 or less, leaves the flow unlaunched.
 */
package app.ui.flow.handlers;

import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.dortato.sevensecond.ui.menu.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestListener<ResultT> implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        Intrinsics.checkNotNullExpressionValue(request, "request");
        if (request.isSuccessful()) {
            activity.reviewInfo = request.getResult();
            if (activity.reviewInfo != null
                    && activity.getSharedPreferences("aam", Context.MODE_PRIVATE).getLong("sdfdscsdpppsadsadsaddp", 0L) > 10) {
                ReviewManager reviewManager = activity.reviewManager;

                // A null reviewManager raises Kotlin's uninitialized-property error instead of
                // launching the flow.
                if (reviewManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("manager");
                    throw null;
                }

                ReviewInfo reviewInfo = activity.reviewInfo;
                Intrinsics.checkNotNull(reviewInfo);

                Task task = reviewManager.launchReviewFlow(activity, reviewInfo);
                Objects.requireNonNull(task);
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnFailureListener(executor, ReviewFailureListener.INSTANCE);
                task.addOnCompleteListener(executor, ReviewCompleteListener.INSTANCE);
            }
        }
    }
}
