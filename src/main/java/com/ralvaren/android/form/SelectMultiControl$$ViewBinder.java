/*
 * Binds the multi-select control's MultiSpinner into the control's spinner field after the parent
 * select binding has run. The Holder's clearFields clears the parent's fields first and then nulls
 * the spinner. No listeners are set here, so the Holder keeps no views of its own.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.MultiSpinner;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class SelectMultiControl$$ViewBinder<T extends SelectMultiControl> extends BaseSelectControl$$ViewBinder<T> {
  @Override public Unbinder bind(ViewFinder finder, T target, Object source) {
    // The cast relies on createUnbinder below returning this class's Holder.
    Holder<T> unbinder = (Holder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.multi_spinner_control, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.multi_spinner_control, "field 'spinner'");
    return unbinder;
  }

  @Override protected Holder<T> createUnbinder(T target) {
    return new Holder<T>(target);
  }

  protected static class Holder<T extends SelectMultiControl> extends BaseSelectControl$$ViewBinder.BaseSelectBinding<T> {
    protected Holder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // Only the field is nulled, since bind attached no listener to the spinner.
      target.spinner = null;
    }
  }
}
