/*
 * Binds the cart fragment's list view and background image view by id and returns bindings whose
 * unbind nulls both fields. Each lookup is required, and unbind may run only once; a second call
 * throws because the stored target has been cleared.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class PlaceOrderMenuFragment$$ViewBinder<T extends PlaceOrderMenuFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    PlaceOrderMenuBindings<T> bindings = createBindings(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    // The view is cast to the type of the fragment's background field, AliceImageView.
    view = finder.findRequiredView(source, R.id.background, "field 'background'");
    target.background = finder.castView(view, R.id.background, "field 'background'");
    return bindings;
  }

  protected PlaceOrderMenuBindings<T> createBindings(T target) {
    return new PlaceOrderMenuBindings<>(target);
  }

  protected static class PlaceOrderMenuBindings<T extends PlaceOrderMenuFragment> implements Unbinder {
    private T target;

    protected PlaceOrderMenuBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Only the two fields are cleared; no listeners are bound here, so nothing else needs
     * removing.
     */
    protected void clearFields(T target) {
      target.listView = null;
      target.background = null;
    }
  }
}
