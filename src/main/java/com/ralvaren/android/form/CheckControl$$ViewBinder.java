/*
 * Binds the checkbox of a CheckControl as its input field, on top of the label bound by the parent
 * binder. Overriding createUnbinder makes the parent return a CheckBinding, which the cast needs.
 * Its clearFields sets the checkbox to null after the label.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class CheckControl$$ViewBinder<T extends CheckControl> extends Control$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    CheckBinding<T> unbinder = (CheckBinding<T>) super.bind(finder, target, source);
    View view;

    // The checkbox is required in the layout, unlike the label.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'input'");
    target.input = finder.castView(view, R.id.checkbox, "field 'input'");

    return unbinder;
  }

  @Override
  protected CheckBinding<T> createUnbinder(T target) {
    return new CheckBinding<T>(target);
  }

  protected static class CheckBinding<T extends CheckControl> extends Control$$ViewBinder.ControlBinding<T> {

    protected CheckBinding(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);

      target.input = null;
    }
  }
}
