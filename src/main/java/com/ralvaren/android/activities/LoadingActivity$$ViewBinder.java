/*
 * Binds LoadingActivity's background image, welcome web view and status label on top of the base
 * activity bindings, and nulls them when the bindings are cleared. Each view is found and cast
 * through the finder, using its resource id and a field description. The holder returned by
 * super.bind is cast to the BindingHolder that createUnbinder supplies, so one unbinder clears
 * both base and subclass fields.
 */
package com.ralvaren.android.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    BindingHolder viewBinding = (BindingHolder) super.bind(finder, target, source);
    View view;
    view = finder.findView(source, R.id.hotel_background_iv, "field 'hotelBackgroundIV'");
    target.hotelBackgroundIV = finder.castView(view, R.id.hotel_background_iv, "field 'hotelBackgroundIV'");
    view = finder.findView(source, R.id.welcome_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.welcome_webview, "field 'webView'");
    view = finder.findView(source, R.id.status_label, "field 'textView'");
    target.textView = finder.castView(view, R.id.status_label, "field 'textView'");
    return viewBinding;
  }

  @Override protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends LoadingActivity> extends ViewUnbinder<T> {
    protected BindingHolder(T target) {
      super(target);
    }

    @Override protected void clearBindings(T target) {
      super.clearBindings(target);
      // Base fields are cleared by super first, then these three; a field added to LoadingActivity
      // with @BindView needs a matching line here.
      target.hotelBackgroundIV = null;
      target.webView = null;
      target.textView = null;
    }
  }
}
