/*
 * Runs on whichever thread its caller schedules it on. The application database must already
 * exist, because a null database makes checkNotNull throw before any query.
 */
package app.ui.flow.handlers;

import com.dortato.sevensecond.database.MyDatabase;
import com.dortato.sevensecond.ui.menu.CategoryActivity;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns whatever getAll on playerDao yields, read from the activity's application
 * database.
 */
public final class CategoryLoader<V> implements Callable {
    public final CategoryActivity activity;

    public CategoryLoader(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        MyDatabase database = activity.getBaseApplication().database;
        Intrinsics.checkNotNull(database);
        return database.playerDao().getAll();
    }
}
