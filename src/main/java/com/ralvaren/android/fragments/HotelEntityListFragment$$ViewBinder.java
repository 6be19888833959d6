/*
 * Binds the background image and the list view of the base hotel entity list fragment, and clears
 * them later. bind finds each required view by id, casts it into the matching field, and returns
 * an unbinder. unbind nulls both fields and throws if it is called again.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class HotelEntityListFragment$$ViewBinder<T extends com.ralvaren.android.fragments.HotelEntityListFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    BindingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required, so any layout used by a subclass must contain these two ids.
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    return unbinder;
  }

  protected BindingsUnbinder<T> createUnbinder(T target) {
    return new BindingsUnbinder<>(target);
  }

  protected static class BindingsUnbinder<T extends com.ralvaren.android.fragments.HotelEntityListFragment> implements Unbinder {
    private T target;

    protected BindingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guard makes unbind usable only once for each bind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears the same two fields that bind set.
     */
    protected void clearFields(T target) {
      target.background = null;
      target.listView = null;
    }
  }
}
