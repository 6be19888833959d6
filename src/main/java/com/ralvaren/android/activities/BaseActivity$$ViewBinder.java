/*
 * Butter Knife-style binder for BaseActivity: bind looks up the toolbar and toolbar logo with
 * findOptionalView and assigns them to the activity's fields, then returns an unbinder that later
 * sets those fields to null.
 */
package com.ralvaren.android.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, T target, Object source) {
    ViewUnbinder<T> bindings = this.createUnbinder(target);
    View view;
    view = (View) finder.findOptionalView(source, R.id.toolbar, null);

    target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field \'toolbar\'");
    view = (View) finder.findOptionalView(source, R.id.toolbar_logo, null);
    target.toolbarLogo = (ImageView)finder.castView(view, R.id.toolbar_logo, "field \'toolbarLogo\'");
    return bindings;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  public static class ViewUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works once: the target reference is dropped after the fields are cleared, so a
      // second call throws IllegalStateException.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        this.clearBindings(this.target);
        this.target = null;
      }
    }

    protected void clearBindings(T target) {
      target.toolbar = null;
      target.toolbarLogo = null;
    }
  }
}
