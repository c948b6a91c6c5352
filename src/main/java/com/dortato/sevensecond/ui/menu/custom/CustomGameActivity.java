/*
 * Screen for choosing custom challenges before a game, with three tab buttons that switch a
 * viewPager through CustomClickListener. setupViews starts two background RxJava jobs, each
 * delivered on the main thread and added to disposables: one loads stored added challenges, the
 * other inserts the challenges parsed from a bundled asset. onDestroy disposes both, so their
 * consumers are not called after the screen is gone. updateChallengeCount shows challengeCount
 * against maxChallenges, and CustomClickListener requires challengeCount to be at least 5 before
 * play starts.
 */
package com.dortato.sevensecond.ui.menu.custom;

import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;
import com.dortato.sevensecond.database.addedChallenge.AddedChallenge;
import com.dortato.sevensecond.database.gameChallengesActive.GameActiveChallenge;
import com.dortato.sevensecond.util.CustomTabButton;
import com.dortato.sevensecond.util.MsgView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.challenge.active.GameChallenges;
import app.custom.challenges.ChallengeListConsumer;
import app.custom.challenges.ChallengeListTypeToken;
import app.custom.challenges.ChallengeSwitchListener;
import app.custom.challenges.CustomAddFragment;
import app.custom.challenges.CustomUsersFragment;
import app.custom.challenges.ErrorNoopConsumer;
import app.custom.challenges.InsertChallengesTask;
import app.custom.challenges.LoadGameChallengesCallable;
import app.custom.challenges.QuietErrorConsumer;
import app.custom.challenges.StartCustomGameConsumer;
import app.custom.challenges.ToggleCheckBoxListener;
import io.reactivex.exceptions.Exceptions;
import com.google.gson.Gson;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class CustomGameActivity extends BaseActivity {
  
  public int maxChallenges;
  public int challengeCount;
  
  public boolean checkBoxChecked;
  public final int layoutId = R.layout.custom_activity;
  public int currentTab;
  
  /**
   * Collects both subscriptions made in setupViews so they can be disposed together in onDestroy.
   */
  public final CompositeDisposable disposables = new CompositeDisposable();
  
  public ArrayList<AddedChallenge> addedChallenges = new ArrayList<>();
  public ArrayList<GameActiveChallenge> activeChallenges = new ArrayList<>();
  public ArrayList<GameActiveChallenge> adultChallenges = new ArrayList<>();
  
  public CustomAddFragment addFragment;
  
  public CustomUsersFragment adultFragment, activeFragment;
  
  @Override
  public int getLayoutResId() {
    return layoutId;
  }
  
  /**
   * Both lookups return findViewById(id) directly; no cache is kept in this class.
   */
  public final View findCachedView(int id) { return findViewById(id); }
  
  public final View findCachedViewById(int id) { return findViewById(id); }
  
  public final void updateChallengeCount() {
    @SuppressWarnings("deprecation") TextView challengeCountView = findViewById(R.id.challengesValue);
    // Example: challengeCount 3 and maxChallenges 20 show "3 / 20".
    challengeCountView.setText(String.format("%s / %s", challengeCount, maxChallenges));
  }
  
  public final void showMessage(String text) {
    ((MsgView) findViewById(R.id.msgView)).showMessage(text);
  }
  
  @Override
  public void onDestroy() {
    disposables.dispose();
    super.onDestroy();
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void setupViews() {
    @SuppressWarnings("deprecation") CustomTabButton addButton = findViewById(R.id.addChallenge);
    addButton.setText(getString(R.string.custom_tab_label_1));
    
    @SuppressWarnings("deprecation") CustomTabButton allButton = findViewById(R.id.adultChallenges);
    allButton.setText(getString(R.string.custom_tab_label_2));
    
    @SuppressWarnings("deprecation") CustomTabButton all18Button = findViewById(R.id.all18Challenges);
    all18Button.setText(getString(R.string.custom_tab_label_3));
    
    ((CustomTabButton) findViewById(R.id.addChallenge)).setActive(true);
    
    // Load the stored challenges on a background scheduler and deliver them on the main thread
    LoadGameChallengesCallable loadCallable = new LoadGameChallengesCallable(this);
    Single<List<AddedChallenge>> loadSingle = Single.fromCallable(loadCallable).subscribeOn(Schedulers.io());
    Scheduler loadScheduler = AndroidSchedulers.mainThread();
    ChallengeListConsumer loadConsumer = new ChallengeListConsumer(this);
    // Passing an error consumer keeps a failed load from reaching RxJava's global error handler.
    QuietErrorConsumer loadErrorConsumer = QuietErrorConsumer.INSTANCE;
    Disposable loadObserver;
    // A NullPointerException is rethrown unchanged. Fatal errors are rethrown by throwIfFatal. Any
    // other throwable is wrapped in a NullPointerException with the original as its cause.
    try {
      loadObserver = loadSingle.observeOn(loadScheduler).subscribe(loadConsumer, loadErrorConsumer);
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      Exceptions.throwIfFatal(e);
      NullPointerException exception = new NullPointerException("subscribeActual failed");
      exception.initCause(e);
      throw exception;
    }
    // Added only after subscribe succeeds, so onDestroy can cancel a load still in flight.
    disposables.add(loadObserver);

    ArrayList<GameActiveChallenge> challenges = new ArrayList<>();
    // Parses the decoded asset text with the list type from ChallengeListTypeToken. If Gson
    // returns null, challenges stays empty and the insert task receives an empty list.
    GameChallenges gameChallenges = new Gson().fromJson(getAssetsFile(), new ChallengeListTypeToken().getType());
  
    if (gameChallenges != null) {
      challenges.addAll(gameChallenges.challenges);
    }
    
    // Insert the bundled challenges on a background scheduler and continue on the main thread
    InsertChallengesTask insertTask = new InsertChallengesTask<>(this, challenges);
    Single insertSingle = Single.fromCallable(insertTask).subscribeOn(Schedulers.io());
    Scheduler insertScheduler = AndroidSchedulers.mainThread();
    // The insert result reaches StartCustomGameConsumer on the main thread. Errors go to
    // ErrorNoopConsumer rather than the global handler.
    StartCustomGameConsumer insertConsumer = new StartCustomGameConsumer<>(this);
    ErrorNoopConsumer insertErrorConsumer = ErrorNoopConsumer.INSTANCE;
    Disposable insertObserver;
    try {
      // Uses the same exception wrapping as the load subscription above.
      insertObserver = insertSingle.observeOn(insertScheduler).subscribe(insertConsumer, insertErrorConsumer);
    } catch (NullPointerException e) {
      throw e;
    } catch (Throwable e) {
      Exceptions.throwIfFatal(e);
      NullPointerException exception = new NullPointerException("subscribeActual failed");
      exception.initCause(e);
      throw exception;
    }
    disposables.add(insertObserver);
    
    findViewById(R.id.addChallenge).setOnClickListener(
        new CustomClickListener(0, this));
    findViewById(R.id.adultChallenges).setOnClickListener(
        new CustomClickListener(1, this));
    findViewById(R.id.all18Challenges).setOnClickListener(
        new CustomClickListener(2, this));
    
    findViewById(R.id.play).setOnClickListener(
        new CustomClickListener(3, this));
    
    findViewById(R.id.addDefault).setOnClickListener(
        new ToggleCheckBoxListener(this));
    
    ((CheckBox) findViewById(R.id.addCheckBox)).setOnCheckedChangeListener(
        new ChallengeSwitchListener(this));
    
    // With ONLY_ADD set, the play button and checkbox row are hidden and the info text is shown,
    // so the screen serves only for adding challenges.
    if (getIntent().getBooleanExtra("ONLY_ADD", false)) {
      findViewById(R.id.play).setVisibility(View.GONE);
      findViewById(R.id.infoCustom).setVisibility(View.VISIBLE);
      findViewById(R.id.checkBoxLayout).setVisibility(View.GONE);
    }
  }
  
  private String getAssetsFile() {
    
    String s;
  
    try {
      InputStream is = this.getAssets().open("colors");
      // The buffer is sized from available() and filled by a single read, then the bytes are
      // decoded as UTF-8.
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      s = new String(buffer, StandardCharsets.UTF_8);
    } catch (IOException e) {
      e.printStackTrace();
      s = null;
    }
  
    // XOR the Base64-decoded text with the repeating key "colors.json"
    char[] text = new String(Base64.decode(s, Base64.DEFAULT)).toCharArray();
    char[] key = "colors.json".toCharArray();
    char[] result = new char[text.length];
    // The key index wraps with i % 11 (the key's length). For example, i = 12 uses key[1].
    for (int i = 0; i < text.length; i++) {
      result[i] = (char) (text[i] ^ key[i % key.length]);
    }
    return new String(result);
  }
  
}
