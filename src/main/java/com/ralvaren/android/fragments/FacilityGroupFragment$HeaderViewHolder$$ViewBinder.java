/*
 * Binds the single description view of a facility group screen's header holder and clears it again
 * later. bind finds the required view by id, casts it into the holder's field, and returns an
 * unbinder that keeps the holder. unbind nulls the field and throws if it is called a second time.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class FacilityGroupFragment$HeaderViewHolder$$ViewBinder<T extends com.ralvaren.android.fragments.FacilityGroupFragment.HeaderViewHolder> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    BindingsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The label names the field being filled, so a failed lookup or cast points to
    // descriptionView.
    view = finder.findRequiredView(source, R.id.facilityDescription, "field 'descriptionView'");
    target.descriptionView = finder.castView(view, R.id.facilityDescription, "field 'descriptionView'");
    return unbinder;
  }

  protected BindingsUnbinder<T> createUnbinder(T target) {
    return new BindingsUnbinder<>(target);
  }

  protected static class BindingsUnbinder<T extends com.ralvaren.android.fragments.FacilityGroupFragment.HeaderViewHolder> implements Unbinder {
    private T target;

    protected BindingsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so this check rejects any repeated unbind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.descriptionView = null;
    }
  }
}
