/*
 * Binds StartupActivity's fragment container and startup label after the base activity bindings,
 * and nulls both when the bindings are cleared. The holder from super.bind is cast to the
 * BindingHolder that createUnbinder returns, so base and subclass fields share one unbinder.
 */
package com.ralvaren.android.activities;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceTextView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class StartupActivity$$ViewBinder<T extends StartupActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    BindingHolder viewBinding = (BindingHolder) super.bind(finder, target, source);
    View view;
    view = finder.findView(source, R.id.fragment_container, "field 'container'");
    target.container = finder.castView(view, R.id.fragment_container, "field 'container'");
    view = finder.findView(source, R.id.startupLabel, "field 'startupLabel'");
    target.startupLabel = finder.castView(view, R.id.startupLabel, "field 'startupLabel'");
    return viewBinding;
  }

  @Override protected BindingHolder<T> createUnbinder(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends StartupActivity> extends ViewUnbinder<T> {
    protected BindingHolder(T target) {
      super(target);
    }

    /**
     * Base-class fields are nulled by super before the two fields bound in bind above.
     */
    @Override protected void clearBindings(T target) {
      super.clearBindings(target);
      target.container = null;
      target.startupLabel = null;
    }
  }
}
