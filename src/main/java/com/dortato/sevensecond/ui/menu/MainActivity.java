/*
 * Sets up the main menu: a language-specific background, the pro icon, billing observers, an
 * optional banner ad, the new-game and settings buttons, and an optional in-app review request.
 * Most choices read the "aam" preferences file. One boolean flag (default true) both picks between
 * the get-pro icon and the pro badge and gates the banner. A stored long above 10 triggers the
 * review request. The BillingViewModel comes from this activity's ViewModelProvider, and its
 * proStatus and purchaseEvents streams are observed by handler classes bound to this activity.
 * onDestroy releases the banner that setupViews may create.
 */
package com.dortato.sevensecond.ui.menu;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import com.github.zagum.switchicon.SwitchIconView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;

import java.util.HashMap;
import java.util.concurrent.Executor;

import app.ui.flow.handlers.ReviewRequestListener;
import app.ui.flow.handlers.BannerAdListener;
import app.ui.flow.handlers.ProButtonClickListener;
import app.ui.flow.handlers.ProStatusObserver;
import app.ui.flow.handlers.AdFreeStatusObserver;
import app.billing.BillingViewModel;
import app.locale.LocaleUtilKt;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import unnamed.MainNavigationListener;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MainActivity extends BaseActivity {

  /**
   * Created only when the banner is requested; it stays null otherwise, which onDestroy and the
   * hiding branch in setupViews both check.
   */
  public PublisherAdView adView;
  public BillingViewModel billingViewModel;
  public ReviewInfo reviewInfo;
  public boolean reviewRequested;
  /**
   * Set just before the review flow is requested, and null until then.
   */
  public ReviewManager reviewManager;
  public HashMap viewCache;

  public MainActivity() {
    layoutId = R.layout.main_activity;
  }

  public final int layoutId;

  @Override public int getLayoutResId() {
    return layoutId;
  }

  public static final int NO_FLAG = 0;

  /**
   * Puts the pro icon into its enabled pro state and replaces its click listener with one that
   * shows a short snackbar on activityView. The snackbar uses the you_are_pro text in white on
   * green_jade. setupViews calls this when the flag is false.
   */
  public final void showProBadge() {
    ((SwitchIconView)getCachedView(R.id.pro)).setImageResource(R.drawable.ic_pro);
    SwitchIconView proRef = (SwitchIconView)(MainActivity.this.getCachedView(R.id.pro));
    Intrinsics.checkNotNullExpressionValue(proRef, "pro");
    proRef.setIconEnabled(true);
    proRef = (SwitchIconView)(MainActivity.this.getCachedView(R.id.pro));
    proRef.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Snackbar snackbar = Snackbar.make((RelativeLayout)MainActivity.this.getCachedView(R.id.activityView), MainActivity.this.getString(R.string.you_are_pro), Snackbar.LENGTH_SHORT);
        snackbar.setBackgroundTint(ContextCompat.getColor(MainActivity.this, R.color.green_jade));
        snackbar.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white));
        snackbar.show();
      }
    });
  }

  @Override public void onDestroy() {
    PublisherAdView publisherAdView = adView;
    if (publisherAdView != null)
      publisherAdView.destroy();
    super.onDestroy();
  }

  @Override public void setupViews() {
    // Only the exact string pl_PL gets the Polish background; every other value, including other
    // Polish forms such as pl, gets bg_brand_en.
    if (Intrinsics.areEqual(LocaleUtilKt.getLanguage(this), "pl_PL")) {
      RelativeLayout activityView = (RelativeLayout)getCachedView(R.id.activityView);
      Intrinsics.checkNotNullExpressionValue(activityView, "activityView");
      activityView.setBackground(this.getDrawable(R.drawable.bg_brand_pl));
    } else {
      RelativeLayout activityView = (RelativeLayout)getCachedView(R.id.activityView);
      Intrinsics.checkNotNullExpressionValue(activityView, "activityView");
      activityView.setBackground(this.getDrawable(R.drawable.bg_brand_en));
    }

    int context = Context.MODE_PRIVATE;
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    SharedPreferences sharedPreferences = this.getSharedPreferences("aam", context);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026           MODE\n        )");
    // The flag defaults to true, so with nothing stored the screen shows the disabled get-pro
    // icon, whose clicks go to ProButtonClickListener; a stored false shows the pro badge instead.
    if (sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) {
      ((SwitchIconView)getCachedView(R.id.pro)).setImageResource(R.drawable.ic_get_pro);
      SwitchIconView switchIconView = (SwitchIconView)getCachedView(R.id.pro);
      Intrinsics.checkNotNullExpressionValue(switchIconView, "pro");
      switchIconView.setIconEnabled(false);
      ((SwitchIconView)getCachedView(R.id.pro)).setOnClickListener(new ProButtonClickListener(this));
    } else
      this.showProBadge();

    // Look up the BillingViewModel in the view model store, creating it when missing
    ViewModelProvider provider = new ViewModelProvider(this);
    String canonicalName = BillingViewModel.class.getCanonicalName();
    // getCanonicalName is null only for local and anonymous classes, so this cannot throw for the
    // top-level BillingViewModel.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    Class<BillingViewModel> modelClass = BillingViewModel.class;
    // This is the key ViewModelProvider.get(Class) builds, so any lookup of BillingViewModel by
    // class in this activity receives this same instance.
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // An existing instance is reused; the factory is only consulted to receive it again.
    // Whatever the new model displaces under the same key has onCleared() called on it before it is
    // dropped.
    ViewModel model = provider.get(key, modelClass);
    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
    this.billingViewModel = (BillingViewModel)model;
    billingViewModel.proStatus.observe(this, new ProStatusObserver<>(this));
    BillingViewModel billingViewModelRef = billingViewModel;
    if (billingViewModelRef == null) {
      Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
      throw null;
    }
    billingViewModelRef.purchaseEvents.observe(this, new AdFreeStatusObserver<>(this));


    context = Context.MODE_PRIVATE;
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    sharedPreferences = this.getSharedPreferences("aam", context);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026           MODE\n        )");
    boolean adsEnabled = sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true);
    // The banner is built only when the flag is true and a network is available. The ad view is
    // added to adContainer and made visible, and BannerAdListener is attached before loadAd so it
    // observes the load result.
    if (adsEnabled && isNetworkAvailable()) {
      PublisherAdRequest.Builder requestBuilder = new PublisherAdRequest.Builder();
      adView = new PublisherAdView(this);
      PublisherAdView adViewRef;
      adViewRef = adView;
      if (adViewRef != null)
        adViewRef.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      adViewRef = adView;
      if (adViewRef != null)
        adViewRef.setAdSizes(AdSize.BANNER);
      adViewRef = adView;
      RelativeLayout adContainer = (RelativeLayout)getCachedView(R.id.adContainer);
      adContainer.addView(adViewRef);
      adContainer = (RelativeLayout)getCachedView(R.id.adContainer);
      Intrinsics.checkNotNullExpressionValue(adContainer, "adContainer");
      adContainer.setVisibility(View.VISIBLE);
      adViewRef = adView;
      if (adViewRef != null) {
        adViewRef.setAdListener(new BannerAdListener(this));
      }

      adViewRef = adView;
      if (adViewRef != null) {
        PublisherAdRequest adRequest = requestBuilder.build();
        adViewRef.loadAd(adRequest);
      }
    } else {
        // On the first setupViews pass adView is still null, so this hides the whole adContainer;
        // if an ad view already exists, only that view is hidden.
        PublisherAdView adViewRef = adView;
        if (adViewRef != null)
            adViewRef.setVisibility(View.GONE);
        else {
            RelativeLayout adContainer = (RelativeLayout)getCachedView(R.id.adContainer);
            Intrinsics.checkNotNullExpressionValue(adContainer, "adContainer");
            adContainer.setVisibility(View.GONE);
        }
    }
    ((MaterialButton)getCachedView(R.id.newGame)).setOnClickListener(new MainNavigationListener(0, this));
    ((TextView)getCachedView(R.id.settings)).setOnClickListener(new MainNavigationListener(1, this));
    if (isNetworkAvailable()) {
      context = Context.MODE_PRIVATE;
      Intrinsics.checkNotNullParameter(this, "context");
      Intrinsics.checkNotNullParameter(this, "context");
      Intrinsics.checkNotNullParameter(this, "context");
      sharedPreferences = this.getSharedPreferences("aam", context);
      Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026           MODE\n        )");
      // Stored long, read as 0 when absent, so no review is requested until it reaches 11 or more.
      long val = sharedPreferences.getLong("sdfdscsdpppsadsadsaddp", 0L);
      if (val > 10L) {
        // Request the in-app review flow
        PackageManager packageManager = this.getPackageManager();
        String packageName = this.getPackageName();
        ComponentName componentName = new ComponentName(packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        Context applicationContext = this.getApplicationContext();
        // Falls back to the activity itself, so ReviewManagerFactory.create always receives a
        // non-null context.
        if (applicationContext == null)
          applicationContext = this;
        ReviewManager manager = ReviewManagerFactory.create(applicationContext);
        Intrinsics.checkNotNullExpressionValue(manager, "ReviewManagerFactory.create(this)");
        this.reviewManager = manager;
        Task<ReviewInfo> task = manager.requestReviewFlow();
        ReviewRequestListener requestListener = new ReviewRequestListener<>(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // ReviewRequestListener runs on the main thread once requestReviewFlow completes, whether
        // it succeeded or failed.
        task.addOnCompleteListener(executor, requestListener);
      }
    }

  }

  /**
   * The same lazy cache as in CategoryActivity: a lookup that finds nothing calls findViewById and
   * stores the result by boxed id, and a null result is searched again on the next call.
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
