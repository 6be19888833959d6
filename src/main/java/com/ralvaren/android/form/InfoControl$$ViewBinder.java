/*
 * Binds the info control to the WebView in its layout by looking it up and casting it into the
 * control's webView field. bind adds this lookup after the parent binding, and the Holder's
 * clearFields nulls the field after the parent clears its own fields. No click listeners are set,
 * so the Holder stores no views.
 */
package com.ralvaren.android.form;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class InfoControl$$ViewBinder<T extends InfoControl> extends Control$$ViewBinder<T> {
  @Override public Unbinder bind(ViewFinder finder, T target, Object source) {
    // The cast relies on createUnbinder below returning this class's Holder.
    Holder<T> unbinder = (Holder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.infoWebView, "field 'webView'");
    target.webView = finder.castView(view, R.id.infoWebView, "field 'webView'");
    return unbinder;
  }

  @Override protected Holder<T> createUnbinder(T target) {
    return new Holder<T>(target);
  }

  protected static class Holder<T extends InfoControl> extends Control$$ViewBinder.ControlBinding<T> {
    protected Holder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // Only the field needs clearing, since bind attached no listener to this view.
      target.webView = null;
    }
  }
}
