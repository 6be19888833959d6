/*
 * Binds the seven view fields of a HotelInfoFragment from a root source by resource id, and
 * returns an Unbinder that later sets the same fields to null. bind looks each view up through the
 * ViewFinder, casts it to the field's type and assigns it. The Bindings object it returns holds
 * the fragment until unbind runs once.
 */
package com.ralvaren.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class HotelInfoFragment$$ViewBinder<T extends HotelInfoFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and createBindings is the hook a subclass can
    // override to return its own Bindings.
    Bindings<T> unbinder = createBindings(target);
    // Each lookup passes the field name as a description alongside the id, both to
    // findRequiredView and to castView.
    target.backgroundIV = finder.castView(finder.findRequiredView(source, R.id.background, "field 'backgroundIV'"), R.id.background, "field 'backgroundIV'");
    target.hotelDescriptionTV = finder.castView(finder.findRequiredView(source, R.id.hotelDescription, "field 'hotelDescriptionTV'"), R.id.hotelDescription, "field 'hotelDescriptionTV'");
    target.addressTV = finder.castView(finder.findRequiredView(source, R.id.address, "field 'addressTV'"), R.id.address, "field 'addressTV'");
    target.phoneTV = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phoneTV'"), R.id.phone, "field 'phoneTV'");
    target.addressButtonRL = finder.castView(finder.findRequiredView(source, R.id.address_button, "field 'addressButtonRL'"), R.id.address_button, "field 'addressButtonRL'");
    target.phoneButtonRL = finder.castView(finder.findRequiredView(source, R.id.phone_button, "field 'phoneButtonRL'"), R.id.phone_button, "field 'phoneButtonRL'");
    target.carousel = finder.castView(finder.findRequiredView(source, R.id.carousel, "field 'carousel'"), R.id.carousel, "field 'carousel'");
    return unbinder;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /** Simplified {@link Unbinder} implementation which cannot be reused. */
  protected static class Bindings<T extends HotelInfoFragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call lands here, because the target is nulled at the end of the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      // Dropping the fragment reference is what makes this object single-use.
      target = null;
    }

    protected void clearViews(T target) {
      target.backgroundIV = null;
      target.hotelDescriptionTV = null;
      target.addressTV = null;
      target.phoneTV = null;
      target.addressButtonRL = null;
      target.phoneButtonRL = null;
      target.carousel = null;
    }
  }
}
