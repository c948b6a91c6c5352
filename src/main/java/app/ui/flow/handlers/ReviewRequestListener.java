package app.ui.flow.handlers;

import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.dortato.sevensecond.ui.menu.MainActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

import l.f.b.d.a.i.a;

/**
 * On a successful request, stores the ReviewInfo and, if the stored counter exceeds 10, opens the
 * review dialog through PlayCoreDialogWrapperActivity.
 */
public final class ReviewRequestListener<ResultT> implements a<ReviewInfo> {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(l.f.b.d.a.i.p<ReviewInfo> request) {
        b0.k.b.d.d(request, "request");
        // A failed request leaves activity.reviewInfo unchanged.
        if (request.f()) {
            activity.reviewInfo = (ReviewInfo) request.e();
            if (activity.reviewInfo != null
                    && activity.getSharedPreferences("aam", Context.MODE_PRIVATE).getLong("sdfdscsdpppsadsadsaddp", 0L) > 10) {
                l.f.b.d.a.f.a reviewManager = activity.reviewManager;

                if (reviewManager == null) {
                    b0.k.b.d.j("manager");
                    throw null;
                }

                ReviewInfo reviewInfo = activity.reviewInfo;
                b0.k.b.d.c(reviewInfo);

                // The wrapper gets the confirmation intent, the current system UI flags and a
                // result receiver tied to resultTask.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());

                l.f.b.d.a.i.m resultTask = new l.f.b.d.a.i.m<>();
                intent.putExtra("result_receiver", new com.google.android.play.core.review.b(reviewManager.b, resultTask));
                activity.startActivity(intent);
                l.f.b.d.a.i.p task = resultTask.a;
                Objects.requireNonNull(task);
                Executor executor = l.f.b.d.a.i.d.a;
                task.b(executor, ReviewFailureListener.INSTANCE);
                task.b.a(new l.f.b.d.a.i.f<>(executor, ReviewCompleteListener.INSTANCE));
                task.d();
            }
        }
    }
}
