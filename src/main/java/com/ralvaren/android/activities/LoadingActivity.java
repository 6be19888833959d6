/*
 * Shows a hotel's background image with a zoom animation and its welcome HTML while a
 * HotelLoadTask fetches the hotel by the id that start passed in. onLoaded moves status out of
 * LOADING. It goes to LOADED, which turns the status label into a tap target for the main screen,
 * when a welcome template exists, and to LOADED_AUTO_SHOW, which opens the main screen directly,
 * when it does not. The label is updated only while resumed, by setStatus or onResume, and the
 * status survives recreation as its ordinal.
 */
package com.ralvaren.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.HotelBase;
import com.ralvaren.android.network.HotelLoadTask;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ConnectionErrorDialog;
import unnamed.ImageLoadCallback;

public class LoadingActivity extends BaseActivity implements HotelLoadTask.HotelLoadListener {

  private enum LoadingStatus {
    LOADING,
    LOADED,
    LOADED_AUTO_SHOW
  }

  private static final String EXTRA_HOTEL_ID = "EXTRA_HOTEL_ID";
  private static final String EXTRA_HOTEL_NAME = "EXTRA_HOTEL_NAME";
  private static final String EXTRA_HOTEL_BG_URL = "EXTRA_HOTEL_BG_URL";
  private static final String EXTRA_HOTEL_WELCOME_MOBILE_TEMPLATE = "EXTRA_HOTEL_WELCOME_MOBILE_TEMPLATE";
  private static final String STATE_STATUS = "STATE_STATUS";

  @BindView(R.id.hotel_background_iv) AliceImageView hotelBackgroundIV;
  @BindView(R.id.welcome_webview) WebView webView;
  @BindView(R.id.status_label) TextView textView;

  //extras
  private long hotelId;
  private String hotelName;
  private String backgroundUrl;
  private String welcomeTemplate;

  private Animation zoomAnimation;

  /**
   * True between onResume and onPause; a status change that arrives while paused is only stored,
   * and onResume applies it later.
   */
  private boolean resumed2 = false;
  private LoadingStatus status = LoadingStatus.LOADING;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loading);

    Bundle extras = getIntent().getExtras();
    if(extras != null){
      hotelId = extras.getLong(EXTRA_HOTEL_ID);
      hotelName = extras.getString(EXTRA_HOTEL_NAME);
      backgroundUrl = extras.getString(EXTRA_HOTEL_BG_URL);
      welcomeTemplate = extras.getString(EXTRA_HOTEL_WELCOME_MOBILE_TEMPLATE);
    }

    zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom);
    hotelBackgroundIV.setImageUrl(backgroundUrl);

    // A drawable already present right after setImageUrl is animated at once; otherwise the
    // animation waits for the image load callback.
    if(hotelBackgroundIV.getDrawable() != null)
      hotelBackgroundIV.startAnimation(zoomAnimation);
    else
      hotelBackgroundIV.setLoadingListener(new ImageLoadCallback(){
        @Override
        public void onImageLoaded(String imageUri, View view, Bitmap loadedImage) {
          // The view field can be null by the time the image arrives, once bindings have been
          // cleared.
          if(hotelBackgroundIV != null)
            hotelBackgroundIV.startAnimation(zoomAnimation);
        }
      });

    status = LoadingStatus.LOADING;
    // Restores the stored ordinal; reordering the enum constants would map saved states to the
    // wrong status.
    if(savedInstanceState != null){
      int ordinal = savedInstanceState.getInt(STATE_STATUS);
      status = LoadingStatus.values()[ordinal];
    }

    String welcomeText = welcomeTemplate;
    // A null or empty template falls back to the default string formatted with the hotel name.
    if(TextUtils.isEmpty(welcomeText)) {
      welcomeText = getString(R.string.loading_welcome_default_fmt, hotelName);
    }

    webView.loadDataWithBaseURL(null, welcomeText, "text/html", "utf-8", null);
    webView.setBackgroundColor(Color.TRANSPARENT);

    // Runs on every onCreate, restored or not, so a recreated activity loads the hotel again.
    HotelLoadTask hotelLoadTask = new HotelLoadTask(this, false, hotelId, this);
    hotelLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed2 = true;
    applyNavBarColor();
  }

  @Override
  protected void onPause() {
    super.onPause();
    resumed2 = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(STATE_STATUS, status.ordinal());
  }

  @Override
  public void onLoaded(Hotel hotel) {
    // On a failed load the status stays LOADING and only the error dialog appears.
    if (hotel == null) {
      ConnectionErrorDialog.newInstance(R.string.fail_to_your_load_hotel)
              .show(this);
    } else {
      if(!TextUtils.isEmpty(welcomeTemplate)) {
        setStatus(LoadingStatus.LOADED);
      } else {
        setStatus(LoadingStatus.LOADED_AUTO_SHOW);
      }
    }
  }

  private void setStatus(LoadingStatus status2) {
    // A repeated result with the same status does nothing, so a second load cannot reopen the main
    // screen.
    if(status == status2) return;

    status = status2;
    if(resumed2) applyNavBarColor();
  }

  private void applyNavBarColor() {
    switch (status) {
      case LOADED:
        textView.setText(R.string.loading_loaded);
        textView.setBackgroundResource(R.drawable.white_border_rounded);
        textView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openMainActivity();
          }
        });
        break;
      case LOADING:
      case LOADED_AUTO_SHOW:
        textView.setText(R.string.loading_loading);
        textView.setOnClickListener(null);
        break;
      // Not reached with the three current constants; a new constant without a case throws here.
      default:
        throw new IllegalArgumentException("Unknown Status: " + status);
    }

    // Runs on each call, so every onResume while in LOADED_AUTO_SHOW starts the main screen again.
    if(status == LoadingStatus.LOADED_AUTO_SHOW) {
      openMainActivity();
    }
  }

  private void openMainActivity() {
    MainActivity.startFresh(this);
  }

  public static void start(Context context, HotelBase hotel){
    context.startActivity(new Intent(context, LoadingActivity.class)
            .putExtra(EXTRA_HOTEL_ID, hotel.getId())
            .putExtra(EXTRA_HOTEL_NAME, hotel.getName())
            .putExtra(EXTRA_HOTEL_BG_URL, hotel.getBackgroundUrl())
            .putExtra(EXTRA_HOTEL_WELCOME_MOBILE_TEMPLATE, hotel.getWelcomeMobileTemplate()));
  }
}
