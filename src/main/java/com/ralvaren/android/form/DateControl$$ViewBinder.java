/*
 * Extends the time binder for DateControl by sending clicks on the picker button to onPickerClick.
 * The button view is kept in the binding so that clearFields can remove the listener on unbind.
 * This happens after the parent has set the button and label fields to null.
 */
package com.ralvaren.android.form;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class DateControl$$ViewBinder<T extends DateControl> extends BasicTimeControl$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    DateBinding<T> unbinder = (DateBinding<T>) super.bind(finder, target, source);
    View view;

    // This is the same view as the button bound by the parent binder, looked up again to attach
    // the click handler.
    view = finder.findRequiredView(source, R.id.dateTimePickerBtn, "method 'onPickerClick'");
    unbinder.pickerView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPickerClick();
      }
    });

    return unbinder;
  }

  @Override
  protected DateBinding<T> createUnbinder(T target) {
    return new DateBinding<T>(target);
  }

  protected static class DateBinding<T extends DateControl> extends BasicTimeControl$$ViewBinder.BasicTimeBinding<T> {
    View pickerView;

    protected DateBinding(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);

      // Removing the listener drops the click handler's reference to the target.
      pickerView.setOnClickListener(null);
    }
  }
}
