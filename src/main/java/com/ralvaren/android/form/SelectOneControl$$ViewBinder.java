/*
 * Binds the spinner of a `SelectOneControl` on top of what the base select binder binds, and nulls
 * it again when the binding is released.
 */
package com.ralvaren.android.form;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class SelectOneControl$$ViewBinder<T extends SelectOneControl> extends BaseSelectControl$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, T target, Object source) {
    // The cast holds because `super.bind` obtains its state from `createUnbinder` below, which
    // this class overrides to return a `SelectOneBinderState`.
    SelectOneControl$$ViewBinder.SelectOneBinderState<T> state = (SelectOneControl$$ViewBinder.SelectOneBinderState<T>) super.bind(finder, target, source);
    // The layout must contain `R.id.spinner`; the description string names the field in the
    // failure raised when the view is missing.
    target.spinner = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
    return state;
  }

  @Override
  protected SelectOneControl$$ViewBinder.SelectOneBinderState<T> createUnbinder(T target) {
    return new SelectOneControl$$ViewBinder.SelectOneBinderState<T>(target);
  }

  protected static class SelectOneBinderState<T extends SelectOneControl> extends BaseSelectControl$$ViewBinder.BaseSelectBinding<T> {
    protected SelectOneBinderState(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      // The base fields are cleared first, then the spinner reference, so that no view is kept
      // after unbinding.
      target.spinner = null;
    }
  }
}
