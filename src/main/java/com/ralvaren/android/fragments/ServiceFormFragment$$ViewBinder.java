/*
 * Binds the eight views ServiceFormFragment needs into its fields, and sends clicks on the submit
 * button to onRequestServiceClick. Only the submit view is kept on the unbinder, because it is the
 * only one given a listener. Releasing removes that listener and then sets all eight fragment
 * fields to null. The form header and divider are stored as plain Views without a cast, since
 * their fields are declared as View.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class ServiceFormFragment$$ViewBinder<T extends ServiceFormFragment> implements FragmentBinder<T> {

  @Override public Unbinder bind(ViewFinder finder, T target, Object source) {
    final FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The submit button is both a bound field and a click target, so it is looked up once for
    // both.
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'requestButton' and method 'onRequestServiceClick'");
    target.requestButton = finder.castView(view, R.id.submitBtn, "field 'requestButton'");
    unbinder.submitView = view;
    // The click handler ignores the clicked view and calls the fragment method with no arguments.
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View v) {
        target.onRequestServiceClick();
      }
    });
    // The remaining lookups only fill fields; none of them gets a listener.
    view = finder.findRequiredView(source, R.id.item_image, "field 'serviceImageIV'");
    target.serviceImageIV = finder.castView(view, R.id.item_image, "field 'serviceImageIV'");
    view = finder.findRequiredView(source, R.id.controls, "field 'controls'");
    target.controls = finder.castView(view, R.id.controls, "field 'controls'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.input, "field 'specialInfo'");
    target.specialInfo = finder.castView(view, R.id.input, "field 'specialInfo'");
    view = finder.findRequiredView(source, R.id.form_header, "field 'formHeader'");
    // No cast is needed because the target field is a plain View.
    target.formHeader = view;
    view = finder.findRequiredView(source, R.id.information, "field 'serviceInfo'");
    target.serviceInfo = finder.castView(view, R.id.information, "field 'serviceInfo'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends ServiceFormFragment> implements Unbinder {
    private T target;

    /**
     * Kept so releaseViews can remove the click listener from the submit button.
     */
    View submitView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, because the target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      // The listener is removed before the fields are cleared, while the view reference held here
      // is still set.
      submitView.setOnClickListener(null);

      target.requestButton = null;
      target.serviceImageIV = null;
      target.controls = null;
      target.label = null;
      target.specialInfo = null;
      target.formHeader = null;
      target.serviceInfo = null;
      target.divider = null;
    }
  }
}
