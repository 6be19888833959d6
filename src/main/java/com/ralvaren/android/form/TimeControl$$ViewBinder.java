/*
 * Adds to the base time binder a click handler on `R.id.dateTimePickerBtn` that calls
 * `onPickerClick` on the `TimeControl`. The clicked view is kept in the binding state so that
 * unbinding can remove the handler from that same view.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class TimeControl$$ViewBinder<T extends TimeControl> extends BasicTimeControl$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    TimeControl$$ViewBinder.TimeBinderState<T> state = (TimeControl$$ViewBinder.TimeBinderState<T>) super.bind(finder, target, source);
    (state.pickerView = (View) finder.findRequiredView(source, R.id.dateTimePickerBtn, "method 'onPickerClick'")).setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        target.onPickerClick();
      }
    });
    return state;
  }

  @Override
  protected TimeControl$$ViewBinder.TimeBinderState<T> createUnbinder(T target) {
    return new TimeControl$$ViewBinder.TimeBinderState<T>(target);
  }

  protected static class TimeBinderState<T extends TimeControl> extends BasicTimeControl$$ViewBinder.BasicTimeBinding<T> {
    View pickerView;

    protected TimeBinderState(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      // The base fields are cleared first, then the click listener is removed so the view no
      // longer calls the control.
      pickerView.setOnClickListener(null);
    }
  }
}
