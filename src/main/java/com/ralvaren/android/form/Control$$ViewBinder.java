/*
 * Base view binder for form controls. bind looks up the optional label and returns an unbinder
 * made by createUnbinder, which subclass binders override to add their own fields. unbind clears
 * the fields through clearFields, and each subclass calls its parent first.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class Control$$ViewBinder<T extends Control> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    ControlBinding<T> unbinder = createUnbinder(target);
    View view;

    // The label is optional, so a layout without it leaves label null, and Control.initViews
    // checks for that.
    view = finder.findOptionalView(source, R.id.label, null);
    target.label = finder.castView(view, R.id.label, "field 'label'");

    return unbinder;
  }

  protected ControlBinding<T> createUnbinder(T target) {
    return new ControlBinding<T>(target);
  }

  protected static class ControlBinding<T extends Control> implements Unbinder {
    private T target;

    protected ControlBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearFields(target);
      target = null;

    }

    protected void clearFields(T target) {
      target.label = null;
    }
  }
}
