/*
 * Shows the category picker and sends a chosen category either straight into GameActivity or to
 * OpenActivity. setupViews builds the adapter with three fixed Category entries, wires the grid
 * and the round and player rows, and creates the CompositeDisposable that onResume needs. onResume
 * reloads data off the main thread through CategoryLoader and CategoryPlayersListener, and shows
 * the stored round count. startCategory chooses the route from two boolean flags in the "aam"
 * preferences file. startGame launches the game and closes this screen, and onDestroy disposes any
 * pending load.
 */
package com.dortato.sevensecond.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.ui.game.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import app.model.Category;
import app.ui.flow.handlers.CategoryAdapter;
import app.ui.flow.handlers.CategoryClickHandler;
import app.ui.flow.handlers.CategoryLoader;
import app.ui.flow.handlers.CategoryPlayersListener;
import app.ui.flow.handlers.CustomGameLauncher;

import unnamed.CategoryNavigationListener;

public final class CategoryActivity extends BaseActivity {

  /**
   * Created in setupViews; onResume only refreshes it when it is non-null.
   */
  public CategoryAdapter adapter;
  /**
   * Holds the background category-load subscriptions so onDestroy can cancel them. It is null
   * until setupViews creates it, and onResume skips the load while it is null.
   */
  public CompositeDisposable disposables;
  public int playerCount;
  /**
   * findViewById results keyed by boxed resource id, created lazily by getCachedView.
   */
  public HashMap viewCache;

  public CategoryActivity() {
    layoutId = R.layout.category_activity;
  }

  /**
   * Starts GameActivity with the category under CATEGORY_EXTRA, then finishes this activity so it
   * is no longer on the back stack behind the game.
   */
  public final void startGame(int category) {
    Intent intent;
    intent = new Intent(this, GameActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("CATEGORY_EXTRA", category);
    startActivity(intent);
    finish();
  }

  public final int layoutId;

  @Override public int getLayoutResId() {
    return layoutId;
  }

  /**
   * Chooses where a selected category leads; action records the route for the switch below. If the
   * first "aam" flag is true (its default), a category below 1 starts the game, and category 1
   * starts the game only when the second flag is true; otherwise category 1 opens OpenActivity. If
   * the first flag is false, the game starts for any category. Example: first flag unset, category
   * 1, second flag unset gives action 2, then the else branch, so OpenActivity receives
   * CATEGORY_EXTRA 1. This activity stays open on that path, unlike the startGame paths.
   */
  public static final void startCategory(final CategoryActivity activity, final int category) {
    int context1 = Context.MODE_PRIVATE;
    Intrinsics.checkNotNullParameter(activity, "context");
    Intrinsics.checkNotNullParameter(activity, "context");
    Intrinsics.checkNotNullParameter(activity, "context");
    SharedPreferences prefs = activity.getSharedPreferences("aam", context1);
    Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026           MODE\n        )");
    int action = 0;
    boolean test = prefs.getBoolean("dsnknfdskfhdskjfkdsfkj", true);
    if (test) {
      if (category < 1) {
        action = 1;
      } else {
        if (category == 1)
          action = 2;
        else
          action = -2;
      }
    } else
      action = 3;

    switch(action) {
      case 1:
        activity.startGame(category);
        break;
      case 2:
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(activity, "context");
        SharedPreferences pref = activity.getSharedPreferences("aam", context1);
        Intrinsics.checkNotNullExpressionValue(pref, "context.getSharedPrefere\u2026           MODE\n        )");
        // This flag defaults to false, so category 1 goes to OpenActivity until the key is written
        // as true.
        if (pref.getBoolean("hgkjdfshkljdlkaslvnxzc", false)) {
          activity.startGame(category);
          break;
        } else {
          activity.startActivity(new Intent(activity, OpenActivity.class).putExtra("CATEGORY_EXTRA", category));
          break;
        }
      case 3:
        activity.startGame(category);
        break;
    }
  }

  /**
   * Disposing the composite cancels an in-flight category load, so CategoryPlayersListener is not
   * called after this activity is destroyed.
   */
  @Override public void onDestroy() {
    CompositeDisposable composite = disposables;
    if (composite != null)
      composite.dispose();
    super.onDestroy();
  }

  /**
   * Runs on every return to the foreground, so preference values written while the screen was away
   * are shown again.
   */
  @Override public void onResume() {
    super.onResume();
    CompositeDisposable composite = disposables;
    if (composite != null) {
      // Load the categories in the background and deliver them on the main thread
      CategoryLoader loader = new CategoryLoader<>(this);
      // The subscription is kept in the composite so onDestroy can dispose it; each resume adds
      // one more.
      composite.add(Single.fromCallable(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CategoryPlayersListener<>(this)));
    }
    TextView roundValue = (TextView)this.getCachedView(R.id.roundValue);
    Intrinsics.checkNotNull(roundValue);
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    SharedPreferences prefs = this.getSharedPreferences("aam", Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026           MODE\n        )");
    // Round count shown in roundValue, or 7 when the key is absent.
    int rounds = prefs.getInt("sdfvfdsvfdvdsaffsdagas", 7);
    roundValue.setText(String.valueOf(rounds));
    CategoryAdapter adapterRef = adapter;
    if (adapterRef != null)
      adapterRef.notifyDataSetChanged();
  }

  /**
   * Creates disposables and adapter, which onResume only uses when they are non-null, then fills
   * the list and wires the click targets.
   */
  @Override public void setupViews() {

    disposables = new CompositeDisposable();

    ArrayList entities = new ArrayList();
    entities.add(new Category(null, R.drawable.category_mix_horizontal_small, R.drawable.category_stroke_mix, 0, 1));
    entities.add(new Category(null, R.drawable.category_eight_horizontal_small, R.drawable.category_stroke_eight, 1, 1));
    entities.add(new Category(null, 0, 0, 3, 7));
    ArrayList<Category> list = new ArrayList<>();
    CategoryClickHandler categoryClickHandler = new CategoryClickHandler(this);
    CustomGameLauncher customGameLauncher = new CustomGameLauncher(this);
    // The adapter starts with an empty list; the three entries are swapped in below.
    adapter = new CategoryAdapter(this, list, categoryClickHandler, customGameLauncher);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
    RecyclerView recyclerView = (RecyclerView)getCachedView(R.id.categoryRecyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "categoryRecyclerView");
    recyclerView.setLayoutManager(layoutManager);
    recyclerView = (RecyclerView)getCachedView(R.id.categoryRecyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "categoryRecyclerView");
    recyclerView.setAdapter(adapter);
    recyclerView = (RecyclerView)getCachedView(R.id.categoryRecyclerView);
    Intrinsics.checkNotNullExpressionValue(recyclerView, "categoryRecyclerView");
    recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
    CategoryAdapter adapterRef = this.adapter;
    if (adapterRef != null) {
      // Replaces the adapter's categories under the adapter's monitor, using a copy so later
      // changes to entities do not reach the adapter.
      synchronized(adapterRef) {
        Intrinsics.checkNotNull(entities);
        adapterRef.categories = new ArrayList<>(entities);
        adapterRef.notifyDataSetChanged();
      }
    }

    RelativeLayout roundLayout = (RelativeLayout)getCachedView(R.id.roundLayout);
    // The shared listener class tells the round row (0) from the player row (1) by its first
    // argument.
    roundLayout.setOnClickListener(new CategoryNavigationListener(0, this));
    RelativeLayout playerLayout = (RelativeLayout)getCachedView(R.id.playerLayout);
    playerLayout.setOnClickListener(new CategoryNavigationListener(1, this));
  }

  /**
   * Returns the view for id and calls findViewById only when the cache holds nothing. A null
   * result is stored but reads back as null, so a missing view is searched again on every call and
   * the caller gets null.
   */
  public View getCachedView(final int id) {
    if (viewCache == null)
      viewCache = new HashMap();
    Object view = viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      viewCache.put(id, view);
    }
    return (View)view;
  }
}
