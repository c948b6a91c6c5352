/*
 * Shows the stored round count, optionally shows a banner ad, and wires the minus, plus and ok
 * buttons to RoundClickListener. setupViews fills the label from the "aam" preferences, using 7
 * when nothing is stored. It then either builds a PublisherAdView, adds it to adContainer and
 * loads a banner request, or hides the ad area. The listener gets this activity and writes changes
 * back to the same preference key; onDestroy releases the ad view.
 */
package com.dortato.sevensecond.ui.menu;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.dortato.sevensecond.BaseActivity;
import com.dortato.sevensecond.R;

import app.ui.flow.handlers.RoundAdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public final class RoundActivity extends BaseActivity {
  
  public static final int ZERO = 0;
  
  /**
   * Stays null unless the ad branch of setupViews has run, which is why onDestroy and the else
   * branch check it.
   */
  public PublisherAdView adView;
  public final int layoutId = R.layout.round_activity;
  
  @Override
  public int getLayoutResId() {
    return layoutId;
  }
  
  @Override
  public void onDestroy() {
    if (adView != null) {
      adView.destroy();
    }
    super.onDestroy();
  }
  
  @Override
  public void setupViews() {
    TextView roundValue = findViewById(R.id.roundValue);

    roundValue.setText(String.valueOf(getSharedPreferences("aam", MODE_PRIVATE).getInt("sdfvfdsvfdvdsaffsdagas", 7)));
    SharedPreferences preferences = getSharedPreferences("aam", MODE_PRIVATE);
    // Ads need both the boolean preference (true when never stored) and isNetworkAvailable(); if
    // either fails, the ad area is hidden.
    if (preferences.getBoolean("dsnknfdskfhdskjfkdsfkj", true) && isNetworkAvailable()) {
      PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();
      
      adView = new PublisherAdView(this);
      adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      if (adView != null) {
        adView.setAdSizes(AdSize.BANNER);
      }
      
      RelativeLayout adContainer = findViewById(R.id.adContainer);
      adContainer.addView(adView);
      // The container is made visible only on this path, after the ad view is attached.
      adContainer.setVisibility(View.VISIBLE);
      
      if (adView != null) {
        adView.setAdListener(new RoundAdListener(this));
      }
      
      if (adView != null) {
        PublisherAdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
      }
    } else {
      // On the first setupViews call adView is still null, so the container itself is hidden here.
      if (adView != null) {
        adView.setVisibility(View.GONE);
      } else {
        findViewById(R.id.adContainer).setVisibility(View.GONE);
      }
    }
    // Action codes 0, 1 and 2 select decrement, increment and finish in
    // RoundClickListener.onClick.
    findViewById(R.id.roundMinus).setOnClickListener(new RoundClickListener(0, this));
    
    findViewById(R.id.roundPlus).setOnClickListener(new RoundClickListener(1, this));
    
    findViewById(R.id.ok).setOnClickListener(new RoundClickListener(2, this));
  }
}
