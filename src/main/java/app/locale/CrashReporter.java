package app.locale;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Date;
import java.util.Objects;

import l.f.d.h.e.k.i;
import l.f.d.h.e.k.n;
import l.f.d.h.e.k.u;

public final class CrashReporter {
    public static l.f.d.h.d crashReporter;

    @SuppressLint("StaticFieldLeak")
    public static CrashReporter instance;

    public CrashReporter(Context context) {
    }

    /**
     * crashReporter must be set before this is called; otherwise requireNonNull throws. The report
     * carries the calling thread and the time of this call.
     */
    public static void reportException(Throwable e) {
        l.f.d.h.d firebaseCrashlytics = crashReporter;
        Objects.requireNonNull(firebaseCrashlytics);
        u controller = firebaseCrashlytics.a.g;
        Thread thread = Thread.currentThread();
        Objects.requireNonNull(controller);
        Date date = new Date();
        l.f.d.h.e.k.h worker = controller.f_3;
        n task = new n(controller, date, e, thread);
        // hand the non-fatal report to the reporter's background worker
        worker.b(new i(worker, task));
    }
}
