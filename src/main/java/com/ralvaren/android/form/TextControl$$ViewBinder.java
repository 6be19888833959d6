/*
 * Binds a `TextControl`'s `EditText` and its `TextInputLayout`, and adds a text watcher that calls
 * `onTextChanged` on the control after each edit. The state object keeps the input view and the
 * watcher so that unbinding can detach exactly that watcher before the control's fields are
 * nulled.
 */
package com.ralvaren.android.form;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class TextControl$$ViewBinder<T extends TextControl> extends Control$$ViewBinder<T> {
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    TextControl$$ViewBinder.TextBinderState<T> state = (TextControl$$ViewBinder.TextBinderState<T>) super.bind(finder, target, source);
    View view;
    // The input view is required; the description names both the field and the listener method
    // that depend on it.
    view = (View) finder.findRequiredView(source, R.id.input, "field 'input' and method 'onTextChanged'");
    target.input = (EditText) finder.castView(view, R.id.input, "field 'input'");
    // The view and watcher are stored in the state because `target.input` is nulled on unbind, and
    // the watcher has to be removed from the same view instance.
    state.inputView = view;
    state.inputWatcher = new TextWatcher() {
      // Only this callback forwards to the control. The before and after callbacks do nothing.
      @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override public void afterTextChanged(Editable editable) {
      }

      @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }
    };
    ((TextView) view).addTextChangedListener(state.inputWatcher);
    target.til = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.til, "field 'til'"), R.id.til, "field 'til'");
    return state;
  }

  @Override
  protected TextControl$$ViewBinder.TextBinderState<T> createUnbinder(T target) {
    return new TextControl$$ViewBinder.TextBinderState<T>(target);
  }

  protected static class TextBinderState<T extends TextControl> extends Control$$ViewBinder.ControlBinding<T> {
    View inputView;
    TextWatcher inputWatcher;

    protected TextBinderState(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      ((TextView) inputView).removeTextChangedListener(inputWatcher);
      target.input = null;
      target.til = null;
    }
  }
}
