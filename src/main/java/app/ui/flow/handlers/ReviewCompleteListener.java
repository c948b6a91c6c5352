package app.ui.flow.handlers;

import app.locale.CrashReporter;
import l.f.b.d.a.i.a;

/**
 * Reports each finished review flow to CrashReporter as a Throwable; nothing is thrown.
 */
public final class ReviewCompleteListener<ResultT> implements a<Void> {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener<>();

    @Override
    public final void a(l.f.b.d.a.i.p<Void> it) {
        CrashReporter.reportException(new Throwable("In app review Complete"));
    }
}
