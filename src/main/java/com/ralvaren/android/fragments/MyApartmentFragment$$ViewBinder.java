/*
 * Binds the fragment's list view from an inflated view hierarchy and returns an Unbinder that
 * later clears it. bind looks up the required view by id, casts it into the target's field and
 * hands back a bindings object that holds the target until unbind runs.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class MyApartmentFragment$$ViewBinder<T extends MyApartmentFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    MyApartmentBindings<T> bindings = createBindings(target);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    return bindings;
  }

  protected MyApartmentBindings<T> createBindings(T target) {
    return new MyApartmentBindings<>(target);
  }

  protected static class MyApartmentBindings<T extends MyApartmentFragment> implements Unbinder {
    private T target;

    protected MyApartmentBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled after the first call clears the
      // field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.listView = null;
    }
  }
}
