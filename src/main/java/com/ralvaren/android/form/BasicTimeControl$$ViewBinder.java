/*
 * Adds the date/time picker button of a BasicTimeControl to the parent's label binding and clears
 * it on unbind. Overriding createUnbinder makes the parent's bind return a BasicTimeBinding, which
 * the cast relies on. Binders for subclasses extend this one in turn.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class BasicTimeControl$$ViewBinder<T extends BasicTimeControl> extends Control$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    BasicTimeBinding<T> unbinder = (BasicTimeBinding<T>) super.bind(finder, target, source);
    View view;

    view = finder.findRequiredView(source, R.id.dateTimePickerBtn, "field 'button'");
    target.button = finder.castView(view, R.id.dateTimePickerBtn, "field 'button'");

    return unbinder;
  }

  @Override
  protected BasicTimeBinding<T> createUnbinder(T target) {
    return new BasicTimeBinding<T>(target);
  }

  protected static class BasicTimeBinding<T extends BasicTimeControl> extends Control$$ViewBinder.ControlBinding<T> {

    protected BasicTimeBinding(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The parent clears label first, then the button is cleared.
      super.clearFields(target);

      target.button = null;
    }
  }
}
