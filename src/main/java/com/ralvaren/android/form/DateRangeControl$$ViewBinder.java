/*
 * Wires the date range control to its inflated layout: it looks up the start and end date buttons,
 * stores them on the control, and routes their clicks to the control's picker handlers. bind runs
 * the parent binding first and then adds these two views to the same Holder. The Holder keeps the
 * clicked views so clearFields can detach their listeners and null the control's button fields
 * when the binding is released.
 */
package com.ralvaren.android.form;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class DateRangeControl$$ViewBinder<T extends DateRangeControl> extends Control$$ViewBinder<T> {
  @Override public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // The cast works only because createUnbinder below returns this class's Holder, which the
    // parent bind hands back.
    Holder<T> unbinder = (Holder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.start_date, "field 'startDatePicker' and method 'onStartPickerClick'");
    target.startDatePicker = finder.castView(view, R.id.start_date, "field 'startDatePicker'");
    // The view is kept on the Holder so clearFields can remove this click listener later without
    // looking the view up again.
    unbinder.startView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        target.onStartPickerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.end_date, "field 'endDatePicker' and method 'onEndPickerClick'");
    target.endDatePicker = finder.castView(view, R.id.end_date, "field 'endDatePicker'");
    unbinder.endView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        target.onEndPickerClick();
      }
    });
    return unbinder;
  }

  @Override protected Holder<T> createUnbinder(T target) {
    return new Holder<T>(target);
  }

  /**
   * Holds the two clickable views for one bound control; clearFields calls the parent first so the
   * inherited bindings are cleared too.
   */
  protected static class Holder<T extends DateRangeControl> extends Control$$ViewBinder.ControlBinding<T> {
    View startView;

    View endView;

    protected Holder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // The listener is removed before the field is nulled, so the button no longer calls into the
      // control once the binding is released.
      startView.setOnClickListener(null);
      target.startDatePicker = null;
      endView.setOnClickListener(null);
      target.endDatePicker = null;
    }
  }
}
