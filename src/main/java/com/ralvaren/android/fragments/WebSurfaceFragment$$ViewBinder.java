/*
 * ButterKnife binder for WebSurfaceFragment: bind finds the required web view in source and casts
 * it into the target's webView field, with no listeners attached. The returned WebSurfaceBindings
 * only nulls that field on unbind. A second unbind throws IllegalStateException, because the first
 * one clears the target reference.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class WebSurfaceFragment$$ViewBinder<T extends com.ralvaren.android.fragments.WebSurfaceFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    WebSurfaceBindings<T> viewBinding = createBindings(target);
    View view;
    view = finder.findRequiredView(source, R.id.web_surface_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_surface_web_view, "field 'webView'");
    return viewBinding;
  }

  /**
   * Protected hook so a subclass binder can supply its own WebSurfaceBindings with extra clearing.
   */
  protected com.ralvaren.android.fragments.WebSurfaceFragment$$ViewBinder.WebSurfaceBindings<T> createBindings(T target) {
    return new WebSurfaceBindings<T>(target);
  }

  protected static class WebSurfaceBindings<T extends com.ralvaren.android.fragments.WebSurfaceFragment> implements Unbinder {
    private T target;

    protected WebSurfaceBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.webView = null;
    }
  }
}
