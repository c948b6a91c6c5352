/*
 * Shows the player list in a three-column vertical staggered grid and wires four tap targets to
 * one listener class, which is told apart by an index. setupViews builds the adapter and
 * configures the RecyclerView. It then runs LoadPlayersTask on the IO scheduler and hands the
 * result to PlayersLoadedConsumer on the main thread, with errors going to IgnoreErrorConsumer.
 * That subscription is kept in a CompositeDisposable that onDestroy disposes, so a load still
 * running when the screen closes is cancelled. Views are looked up through a per-id cache.
 */
package com.dortato.sevensecond.ui.player;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;

import io.reactivex.exceptions.Exceptions;
import app.players.IgnoreErrorConsumer;
import app.players.LoadPlayersTask;
import app.players.PlayerDeleteHandler;
import app.players.PlayersAdapter;
import app.players.PlayersLoadedConsumer;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.PlayerClickListener;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PlayersActivity extends BaseActivity {
    public final int layoutId = R.layout.players_activity;
    public PlayersAdapter adapter;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public boolean isAdding;
    /**
     * Starts as "F", the same value selectFemaleTab writes.
     */
    public String gender = "F";
    /**
     * Created lazily by findCachedView and keyed by the boxed view id.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels a pending players load, so neither consumer runs on a destroyed
        // activity; anything added to a disposed CompositeDisposable is disposed at once.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void setupViews() {
        // The adapter starts with a new, empty list; the delete handler keeps a reference to this
        // activity.
        this.adapter = new PlayersAdapter(this, new ArrayList(), new PlayerDeleteHandler(this));
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // Three spans, vertical scrolling; a staggered grid lets items of different heights sit in
        // columns without aligned rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.adapter);
        recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        // OVER_SCROLL_NEVER turns off the edge glow when the list is pulled past its ends.
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Load the players in the background and deliver them on the main thread.
        LoadPlayersTask loadTask = new LoadPlayersTask(this);
        // fromCallable runs the task only when subscribed, and subscribeOn puts that work on the
        // IO thread pool rather than the UI thread.
        Single single = Single.fromCallable(loadTask).subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        PlayersLoadedConsumer onLoaded = new PlayersLoadedConsumer(this);
        IgnoreErrorConsumer onError = IgnoreErrorConsumer.INSTANCE;
        Disposable observer;
        try {
            // observeOn moves both the success and the error consumer onto the main thread, so
            // they may touch views.
            observer = single.observeOn(mainThread).subscribe(onLoaded, onError);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
        // Registered here so onDestroy can cancel it.
        this.disposables.add(observer);
        // The integer tells the shared listener class which of the four views was tapped; its
        // meaning is decided inside PlayerClickListener.
        findCachedView(R.id.add).setOnClickListener(new PlayerClickListener(0, this));
        findCachedView(R.id.female).setOnClickListener(new PlayerClickListener(1, this));
        findCachedView(R.id.male).setOnClickListener(new PlayerClickListener(2, this));
        findCachedView(R.id.ok).setOnClickListener(new PlayerClickListener(3, this));
    }

    /**
     * Static and takes the activity explicitly: it sets gender to "F", then shows female as white
     * text on pink and male as dark gray on half-transparent black. The casts require both views
     * to be MaterialButtons.
     */
    public static final void selectFemaleTab(PlayersActivity activity) {
        activity.gender = "F";
        ((MaterialButton) activity.findCachedView(R.id.female)).setTextColor(ContextCompat.getColor(activity, R.color.white));
        ((MaterialButton) activity.findCachedView(R.id.male)).setTextColor(ContextCompat.getColor(activity, R.color.gray_dark));
        ((MaterialButton) activity.findCachedView(R.id.female)).setBackgroundColor(ContextCompat.getColor(activity, R.color.pink_light));
        ((MaterialButton) activity.findCachedView(R.id.male)).setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent_black_half));
    }

    /**
     * The first call for an id goes to findViewById and stores the result, and later calls return
     * the stored view. A null result is stored too, but because get then returns null the next
     * call searches again. Entries are never removed, so they last as long as the activity.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The name unnamed.PlayerClickListener uses for findCachedView.
     */
    public View findCachedViewById(int id) {
        return findCachedView(id);
    }
}
