/*
 * Binds the four header widgets of a facility screen's header holder and later releases them. bind
 * looks up each required view by its resource id in the given source, casts it, and stores it in
 * the holder's matching field. It returns an unbinder that keeps the holder. Calling unbind on
 * that unbinder nulls the same four fields, and it can be called only once.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class FacilityFragment$HeaderViewHolder$$ViewBinder<T extends com.ralvaren.android.fragments.FacilityFragment.HeaderViewHolder> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it always refers to the same target that the
    // fields are written to.
    BindingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a label naming the field it fills, so a missing or mistyped view can be
    // tied back to that field.
    view = finder.findRequiredView(source, R.id.facilityHours, "field 'workingHours'");
    target.workingHours = finder.castView(view, R.id.facilityHours, "field 'workingHours'");
    view = finder.findRequiredView(source, R.id.dots, "field 'expandButton'");
    target.expandButton = finder.castView(view, R.id.dots, "field 'expandButton'");
    view = finder.findRequiredView(source, R.id.arrow_up, "field 'collapseButton'");
    target.collapseButton = finder.castView(view, R.id.arrow_up, "field 'collapseButton'");
    view = finder.findRequiredView(source, R.id.facilityDescription, "field 'descriptionTextView'");
    target.descriptionTextView = finder.castView(view, R.id.facilityDescription, "field 'descriptionTextView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected BindingsUnbinder<T> createUnbinder(T target) {
    return new BindingsUnbinder<>(target);
  }

  protected static class BindingsUnbinder<T extends com.ralvaren.android.fragments.FacilityFragment.HeaderViewHolder> implements Unbinder {
    private T target;

    protected BindingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so bindings can be released only
      // once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the holder no longer references the header
     * views.
     */
    protected void clearFields(T target) {
      target.workingHours = null;
      target.expandButton = null;
      target.collapseButton = null;
      target.descriptionTextView = null;
    }
  }
}
