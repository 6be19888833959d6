/*
 * Connects the date-time control's picker button to its click handler, on top of the bindings made
 * for the shared time control. bind runs the parent binding, finds the button, and sends its
 * clicks to onPickerClick. The Holder keeps that button so clearFields can detach the listener
 * when the binding is released.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class DateTimeControl$$ViewBinder<T extends DateTimeControl> extends BasicTimeControl$$ViewBinder<T> {
  @Override public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // The cast depends on createUnbinder below returning this class's Holder.
    Holder<T> unbinder = (Holder<T>) super.bind(finder, target, source);

    View view;
    // Only the click handler is bound here; the button is not stored on the control, so there is
    // no target field to null in clearFields.
    view = finder.findRequiredView(source, R.id.dateTimePickerBtn, "method 'onPickerClick'");
    unbinder.pickerView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        target.onPickerClick();
      }
    });
    return unbinder;
  }

  @Override protected Holder<T> createUnbinder(T target) {
    return new Holder<T>(target);
  }

  protected static class Holder<T extends DateTimeControl> extends BasicTimeControl$$ViewBinder.BasicTimeBinding<T> {
    View pickerView;

    protected Holder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // The parent clears its own fields first; this only removes the click listener so the
      // released control is no longer called.
      pickerView.setOnClickListener(null);
    }
  }
}
