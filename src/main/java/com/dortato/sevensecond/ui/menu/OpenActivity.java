/*
 * Shows the purchase screen for one category and for pro; CategoryActivity.startCategory opens it
 * with CATEGORY_EXTRA. setupViews restyles the screen for category 1, fills both buy buttons with
 * prices from the "aam" preferences and attaches their click listeners. It then observes the
 * BillingViewModel's categoryStatus and purchaseEvents through handler classes bound to this
 * activity. Views come from the lazy getCachedView map, which findCachedViewById exposes under a
 * second name.
 */
package com.dortato.sevensecond.ui.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;
import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;

import java.util.HashMap;

import app.ui.flow.handlers.CategoryListObserver;
import app.ui.flow.handlers.SplashRedirectObserver;
import app.ui.flow.handlers.OpenProClickListener;
import app.ui.flow.handlers.BuyClickListener;
import app.billing.BillingViewModel;

import app.billing.model.ProductDetails;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class OpenActivity extends BaseActivity {

  public boolean priceLoaded;
  public BillingViewModel billingViewModel;
  public ProductDetails billingHelper;
  public HashMap viewCache;

  /**
   * layoutId is assigned in the instance initializer at the end of the class, which runs before
   * any constructor body, so it holds open_activity from construction on.
   */
  @Override public int getLayoutResId() {
    return layoutId;
  }

  /**
   * Copies the two stored price strings into the buttons. When a key is absent, the category
   * button falls back to 1,99$ and the premium button to 2,99$.
   */
  public final void loadPrices() {

    Button category = (MaterialButton)getCachedView(R.id.categoryBuy);
    Intrinsics.checkNotNullExpressionValue(category, "categoryBuy");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    SharedPreferences prefs =  getSharedPreferences("aam", Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026           MODE\n        )");
    String price = prefs.getString("mkcdismxcsmisimssmidsd", "1,99$");
    Intrinsics.checkNotNull(price);
    category.setText(price);

    Button pro = (MaterialButton)getCachedView(R.id.premiumBuy);
    Intrinsics.checkNotNullExpressionValue(pro, "premiumBuy");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    Intrinsics.checkNotNullParameter(this, "context");
    prefs = this.getSharedPreferences("aam", Context.MODE_PRIVATE);
    Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026           MODE\n        )");
    price = prefs.getString("bhybdhysbyabshysbhaybs", "2,99$");
    Intrinsics.checkNotNull(price);
    pro.setText(price);
  }

  @Override public void setupViews() {
    Intent intent = this.getIntent();
    // Defaults to 0 when the extra is missing. Only 1 switches the artwork, stroke and description
    // to the eight category; any other value keeps the layout's own look.
    int category = intent.getIntExtra("CATEGORY_EXTRA", 0);
    if (category == 1) {
      ImageView bg = (ImageView)this.getCachedView(R.id.categoryBg);
      Intrinsics.checkNotNull(bg);
      bg.setImageResource(R.drawable.category_eight_horizontal_small);
      View stroke = this.getCachedView(R.id.strokeBg);
      Intrinsics.checkNotNull(stroke);
      stroke.setBackground(this.getDrawable(R.drawable.category_stroke_eight));
      TextView desc = (TextView)this.getCachedView(R.id.categoryDesc);
      Intrinsics.checkNotNull(desc);
      desc.setText(this.getString(R.string.p_desc_eight));
      Intrinsics.checkNotNullParameter(this, "context");
      Intrinsics.checkNotNullParameter(this, "context");
      Intrinsics.checkNotNullParameter(this, "context");
      SharedPreferences prefs =  this.getSharedPreferences("aam", Context.MODE_PRIVATE);
      Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026           MODE\n        )");
      Intrinsics.checkNotNull(prefs.getString("mkcdismxcsmisimssmidsd", "1,99$"));
    }

    this.loadPrices();
    Button button = (MaterialButton)this.getCachedView(R.id.premiumBuy);
    button.setOnClickListener(new OpenProClickListener(this));
    button = (MaterialButton)this.getCachedView(R.id.categoryBuy);
    button.setOnClickListener(new BuyClickListener(this));
    this.loadPrices();

    // Look up the BillingViewModel in the view model store, creating it when missing
    ViewModelProvider provider = new ViewModelProvider(this);
    String canonicalName = BillingViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    Class<BillingViewModel> modelClass = BillingViewModel.class;
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // The key matches the one in MainActivity, but each activity has its own ViewModelProvider
    // store, so this is a separate BillingViewModel instance.
    ViewModel model = provider.get(key, modelClass);
    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026ingViewModel::class.java)");
    this.billingViewModel = (BillingViewModel)model;
    billingViewModel.categoryStatus.observe(this, new CategoryListObserver<>(this));
    BillingViewModel billingViewModelRef = billingViewModel;
    if (billingViewModelRef == null) {
      Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
      throw null;
    }
    // SplashRedirectObserver is given this activity and receives the same purchaseEvents stream
    // that MainActivity hands to AdFreeStatusObserver.
    billingViewModelRef.purchaseEvents.observe(this, new SplashRedirectObserver<>(this));
  }

  /**
   * Lazy view cache: findViewById runs only when the map holds nothing for id, so a null result is
   * searched again on each call.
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

  // The view lookup under the name BuyClickListener calls.
  public View findCachedViewById(int id) {
    return getCachedView(id);
  }

  /**
   * Final field assigned once, in the initializer block that follows.
   */
  public final int layoutId;

  {
    layoutId = R.layout.open_activity;
  }

}
