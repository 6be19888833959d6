/*
 * Binds the two spinner layouts of a BaseSelectControl on top of the label bound by the parent
 * binder, and clears them on unbind. The parent's bind calls createUnbinder, which this class
 * overrides, so casting its result to BaseSelectBinding holds.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class BaseSelectControl$$ViewBinder<T extends BaseSelectControl> extends Control$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    BaseSelectBinding<T> unbinder = (BaseSelectBinding<T>) super.bind(finder, target, source);
    View view;

    // Both spinner views are looked up as required, unlike the optional label in the parent
    // binder.
    view = finder.findRequiredView(source, R.id.spinnerContainer, "field 'spinnerContainer'");
    target.spinnerContainer = finder.castView(view, R.id.spinnerContainer, "field 'spinnerContainer'");
    view = finder.findRequiredView(source, R.id.spinnerArrowContainer, "field 'spinnerArrowContainer'");
    target.spinnerArrowContainer = finder.castView(view, R.id.spinnerArrowContainer, "field 'spinnerArrowContainer'");

    return unbinder;
  }

  @Override
  protected BaseSelectBinding<T> createUnbinder(T target) {
    return new BaseSelectBinding<T>(target);
  }

  protected static class BaseSelectBinding<T extends BaseSelectControl> extends Control$$ViewBinder.ControlBinding<T> {


    protected BaseSelectBinding(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The parent clears label before the spinner fields are set to null.
      super.clearFields(target);

      target.spinnerContainer = null;
      target.spinnerArrowContainer = null;
    }
  }
}
