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
import app.locale.LocaleUtil;
import l.f.b.b.a.f;
import l.f.b.b.a.t.c;
import l.f.b.d.a.f.e;

import unnamed.MainNavigationListener;

import w.o.a0_2;
import w.o.y_2;
import w.o.z_2;

/**
 * Start screen: picks the background by locale, shows the pro state, wires billing observers,
 * loads a banner ad and may request an in-app review.
 */
public final class MainActivity extends BaseActivity {

  public PublisherAdView adView;
  public BillingViewModel billingViewModel;
  public ReviewInfo reviewInfo;
  public boolean reviewRequested;
  public l.f.b.d.a.f.a reviewManager;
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
   * Switches the pro icon to its enabled pro image and replaces its click handler with one that
   * only shows a short snackbar.
   */
  public final void showProBadge() {
    ((SwitchIconView)getCachedView(R.id.pro)).setImageResource(R.drawable.ic_pro);
    SwitchIconView proRef = (SwitchIconView)(MainActivity.this.getCachedView(R.id.pro));
    Intrinsics.checkNotNullExpressionValue(proRef, "pro");
    proRef.setIconEnabled(true);
    SwitchIconView proRef2 = (SwitchIconView)(MainActivity.this.getCachedView(R.id.pro));
    proRef2.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar snackbar = Snackbar.make((RelativeLayout)MainActivity.this.getCachedView(R.id.activityView), MainActivity.this.getString(R.string.you_are_pro), -1);
        snackbar.l(ContextCompat.getColor(MainActivity.this, R.color.green_jade));
        snackbar.m(ContextCompat.getColor(MainActivity.this, R.color.white));
        snackbar.n();
      }
    });
  }

  /**
   * adView stays null when no ad was requested, hence the check.
   */
  @Override public void onDestroy() {
    PublisherAdView publisherAdView = adView;
    if (publisherAdView != null)
      publisherAdView.a();
    super.onDestroy();
  }

  @Override public void setupViews() {
    // Only the exact value "pl_PL" gets the Polish background; any other value, including null,
    // which areEqual accepts, gets the English one.
    if (Intrinsics.areEqual(LocaleUtil.getLanguage(this), "pl_PL")) {
      RelativeLayout localRelativeLayout = (RelativeLayout)getCachedView(R.id.activityView);
      Intrinsics.checkNotNullExpressionValue(localRelativeLayout, "activityView");
      localRelativeLayout.setBackground(this.getDrawable(R.drawable.bg_brand_pl));
    } else {
      RelativeLayout localRelativeLayout = (RelativeLayout)getCachedView(R.id.activityView);
      Intrinsics.checkNotNullExpressionValue(localRelativeLayout, "activityView");
      localRelativeLayout.setBackground(this.getDrawable(R.drawable.bg_brand_en));
    }

    int context = Context.MODE_PRIVATE;
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    SharedPreferences sharedPreferences = this.getSharedPreferences("aam", context);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026           MODE\n        )");
    // True, the default when unset, shows the get-pro icon with a purchase click handler; false
    // shows the pro badge instead.
    if (sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true)) {
      ((SwitchIconView)getCachedView(R.id.pro)).setImageResource(R.drawable.ic_get_pro);
      SwitchIconView switchIconView = (SwitchIconView)getCachedView(R.id.pro);
      Intrinsics.checkNotNullExpressionValue(switchIconView, "pro");
      switchIconView.setIconEnabled(false);
      ((SwitchIconView)getCachedView(R.id.pro)).setOnClickListener(new ProButtonClickListener(this));
    } else
      this.showProBadge();

    // Look up the BillingViewModel in the view model store, creating it when missing
    a0_2 store = h();
    z_2.b factory = g();
    String canonicalName = BillingViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    Class<BillingViewModel> modelClass = BillingViewModel.class;
    // For example "androidx.lifecycle.ViewModelProvider.DefaultKey:app.billing.BillingViewModel",
    // so every lookup of this class in the same store shares one instance.
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    y_2 model = store.a.get(key);
    // An existing instance is reused; the factory is only consulted to receive it again.
    if (modelClass.isInstance(model)) {
      if (factory instanceof z_2.e) {
        ((z_2.e) factory).b(model);
      }
    } else {
      model = factory instanceof z_2.c ? ((z_2.c) factory).c(key, BillingViewModel.class) : factory.a(BillingViewModel.class);
      // Whatever the new model displaces under the same key has a() called on it before it is
      // dropped.
      y_2 previousModel = store.a.put(key, model);
      if (previousModel != null) {
        previousModel.a();
      }
    }
    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
    this.billingViewModel = (BillingViewModel)model;
    billingViewModel.proStatus.d(this, new ProStatusObserver<>(this));
    BillingViewModel billingViewModelRef = billingViewModel;
    if (billingViewModelRef == null) {
      Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
      throw null;
    }
    billingViewModelRef.purchaseEvents.d(this, new AdFreeStatusObserver<>(this));


    context = Context.MODE_PRIVATE;
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    sharedPreferences = this.getSharedPreferences("aam", context);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026           MODE\n        )");
    boolean adsEnabled = sharedPreferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true);
    // The banner is built only when the same flag is true and the network is available.
    if (adsEnabled && isNetworkAvailable()) {
      c.a requestBuilder = new c.a();
      adView = new PublisherAdView(this);
      PublisherAdView adViewRef;
      adViewRef = adView;
      if (adViewRef != null)
        adViewRef.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      adViewRef = adView;
      if (adViewRef != null)
        adViewRef.setAdSizes(f.f);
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
        c adRequest = requestBuilder.a();
        adViewRef.a_4.j(adRequest.a);
      }
    } else {
        // adView is only created in the branch above, so on a first setup this hides the whole ad
        // container.
        PublisherAdView localPublisherAdView = adView;
        if (localPublisherAdView != null)
            localPublisherAdView.setVisibility(View.GONE);
        else {
            RelativeLayout localRelativeLayout = (RelativeLayout)getCachedView(R.id.adContainer);
            Intrinsics.checkNotNullExpressionValue(localRelativeLayout, "adContainer");
            localRelativeLayout.setVisibility(View.GONE);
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
      long val = sharedPreferences.getLong("sdfdscsdpppsadsadsaddp", 0L);
      // The review flow runs only when the stored counter is 11 or more; it defaults to 0 when
      // unset.
      if (val > 10L) {
        // Request the in-app review flow
        PackageManager packageManager = this.getPackageManager();
        String packageName = this.getPackageName();
        ComponentName componentName = new ComponentName(packageName, "com.google.android.play.core.common.PlayCoreDialogWrapperActivity");
        l.f.b.c.b.b.y(packageManager, componentName, 1);
        // Falls back to the activity itself when no application context is available.
        Context applicationContext = this.getApplicationContext();
        if (applicationContext == null)
          applicationContext = (Context)this;
        l.f.b.d.a.f.a manager = new l.f.b.d.a.f.a(new e(applicationContext));
        Intrinsics.checkNotNullExpressionValue(manager, "ReviewManagerFactory.create(this)");
        this.reviewManager = manager;
        e reviewService = manager.a;
        e.c.b(4, "requestInAppReview (%s)", new Object[]{reviewService.b_3});
        l.f.b.d.a.i.m taskSource = new l.f.b.d.a.i.m<>();
        reviewService.a.a(new l.f.b.d.a.f.c(reviewService, taskSource, taskSource));
        l.f.b.d.a.i.p task = taskSource.a;
        ReviewRequestListener requestListener = new ReviewRequestListener<>(this);
        Executor executor = l.f.b.d.a.i.d.a;
        task.b.a(new l.f.b.d.a.i.f<>(executor, requestListener));
        task.d();
      }
    }

  }

  public View getCachedView(final int id) {
    if (viewCache == null)
      viewCache = new HashMap();
    Object mainActivity = viewCache.get(id);
    if (mainActivity == null) {
      mainActivity = (Object)this.findViewById(id);
      viewCache.put(id, mainActivity);
    }
    return (View)mainActivity;
  }

}
