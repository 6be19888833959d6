/*
 * Binds the four views of the loading hood screen into the fragment's fields and releases them
 * later. bind finds each required view by resource id, casts it, and assigns it. The returned
 * unbinder keeps the fragment until unbind nulls those fields, and a second unbind throws.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class HoodFragment$$ViewBinder<T extends com.ralvaren.android.fragments.HoodFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    BindingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The order of lookups does not matter, but every id must be present in the inflated layout
    // because each lookup is required.
    view = finder.findRequiredView(source, R.id.hood_icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.hood_icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.hood_cycle_icon, "field 'cycleIconView'");
    target.cycleIconView = finder.castView(view, R.id.hood_cycle_icon, "field 'cycleIconView'");
    view = finder.findRequiredView(source, R.id.hood_title, "field 'textView'");
    target.textView = finder.castView(view, R.id.hood_title, "field 'textView'");
    view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
    return unbinder;
  }

  protected BindingsUnbinder<T> createUnbinder(T target) {
    return new BindingsUnbinder<>(target);
  }

  protected static class BindingsUnbinder<T extends com.ralvaren.android.fragments.HoodFragment> implements Unbinder {
    private T target;

    protected BindingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as a flag that the bindings have been cleared, so unbind works once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls each field bind assigned, so the fragment no longer holds the four views.
     */
    protected void clearFields(T target) {
      target.iconView = null;
      target.cycleIconView = null;
      target.textView = null;
      target.mainContainer = null;
    }
  }
}
