/*
 * Binds the number control's text input, stepper container, minus and plus buttons, and divider
 * into the control's fields. bind runs the parent binding first, then looks up each view; the two
 * buttons also get click listeners that call onMinusClick and onPlusClick. The Holder stores the
 * two clickable views so clearFields can remove their listeners, and it nulls all five fields
 * after the parent clears its own.
 */
package com.ralvaren.android.form;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class NumberControl$$ViewBinder<T extends NumberControl> extends Control$$ViewBinder<T> {
  @Override public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // The cast works only because createUnbinder below returns this class's Holder.
    Holder<T> unbinder = (Holder<T>) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    // The stepper view is bound to buttonsContainer, which the control uses for the border drawn
    // around the buttons.
    view = finder.findRequiredView(source, R.id.stepper, "field 'buttonsContainer'");
    target.buttonsContainer = finder.castView(view, R.id.stepper, "field 'buttonsContainer'");
    view = finder.findRequiredView(source, R.id.minusBtn, "field 'minus' and method 'onMinusClick'");
    target.minus = finder.castView(view, R.id.minusBtn, "field 'minus'");
    // Kept so clearFields can remove this listener; plusView below is kept for the same reason.
    unbinder.minusView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        target.onMinusClick();
      }
    });
    view = finder.findRequiredView(source, R.id.plusBtn, "field 'plus' and method 'onPlusClick'");
    target.plus = finder.castView(view, R.id.plusBtn, "field 'plus'");
    unbinder.plusView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        target.onPlusClick();
      }
    });
    // The divider is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    return unbinder;
  }

  @Override protected Holder<T> createUnbinder(T target) {
    return new Holder<T>(target);
  }

  protected static class Holder<T extends NumberControl> extends Control$$ViewBinder.ControlBinding<T> {
    View minusView;

    View plusView;

    protected Holder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.input = null;
      target.buttonsContainer = null;
      // Listeners are removed before the button fields are nulled, so a released control gets no
      // further clicks.
      minusView.setOnClickListener(null);
      target.minus = null;
      plusView.setOnClickListener(null);
      target.plus = null;
      target.divider = null;
    }
  }
}
