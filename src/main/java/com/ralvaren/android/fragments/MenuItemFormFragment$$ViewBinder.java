/*
 * Binds the views of MenuItemFormFragment's layout into its fields and wires three buttons to its
 * click methods. It then returns a Binding that undoes this work. bind looks up each view by id
 * through the ViewFinder, casts it to the field's type and assigns it. For the add-to-cart, plus
 * and minus views it also records the view on the Binding and sets a listener that forwards clicks
 * to the fragment. After the Binding is unbound, the fragment's view fields are null and those
 * three listeners are removed; a second unbind is rejected.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceExpandableTextView;
import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

/**
 * Implementation of {@link FragmentBinder} that provides direct field and method binding for
 * {@link MenuItemFormFragment}.
 */
public class MenuItemFormFragment$$ViewBinder<T extends MenuItemFormFragment> implements FragmentBinder<T> {

  /**
   * Every view is looked up as required. Plain View fields such as spacer skip the cast, since
   * View already matches. The text argument names the field, plus the click method where one is
   * bound.
   */
  @Override public Unbinder bind(final ViewFinder finder, final T fragment,
      Object source) {
    // Created first so the clickable views can be stored on it while binding goes on.
    Binding<T> binding = createBinding(fragment);
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_image, "field 'menuItemImage'");
    fragment.menuItemImage = (AliceImageView) finder.castView(view, R.id.item_image, "field 'menuItemImage'");
    view = (View) finder.findRequiredView(source, R.id.addToCartBtn, "field 'addToCartButton' and method 'onAddToCartClick'");
    fragment.addToCartButton = (Button) finder.castView(view, R.id.addToCartBtn, "field 'addToCartButton'");
    // Kept on the Binding because releaseViews clears the listener through this reference, while
    // it nulls the fragment field in the same pass.
    binding.addToCartView = view;
    // The listener captures the fragment passed to bind, so clicks reach that instance's
    // onAddToCartClick until unbind detaches the listener.
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        fragment.onAddToCartClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.controls, "field 'controls'");
    fragment.controls = (LinearLayout) finder.castView(view, R.id.controls, "field 'controls'");
    view = (View) finder.findRequiredView(source, R.id.quantity, "field 'quantity'");
    fragment.quantity = (EditText) finder.castView(view, R.id.quantity, "field 'quantity'");
    view = (View) finder.findRequiredView(source, R.id.input, "field 'comment'");
    fragment.comment = (EditText) finder.castView(view, R.id.input, "field 'comment'");
    view = (View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    fragment.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.spacer, "field 'spacer'");
    fragment.spacer = view;
    view = (View) finder.findRequiredView(source, R.id.form_header, "field 'formHeader'");
    fragment.formHeader = view;
    view = (View) finder.findRequiredView(source, R.id.information, "field 'menuItemInfo'");
    fragment.menuItemInfo = (AliceExpandableTextView) finder.castView(view, R.id.information, "field 'menuItemInfo'");
    view = (View) finder.findRequiredView(source, R.id.price, "field 'menuItemPrice'");
    fragment.menuItemPrice = (TextView) finder.castView(view, R.id.price, "field 'menuItemPrice'");
    view = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    fragment.divider = view;
    view = (View) finder.findRequiredView(source, R.id.plus, "field 'plus' and method 'onPlusClick'");
    fragment.plus = (Button) finder.castView(view, R.id.plus, "field 'plus'");
    binding.plusView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        fragment.onPlusClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.minus, "field 'minus' and method 'onMinusClick'");
    fragment.minus = (Button) finder.castView(view, R.id.minus, "field 'minus'");
    binding.minusView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View view) {
        fragment.onMinusClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.stepperDivider, "field 'stepperDivider'");
    fragment.stepperDivider = view;
    view = (View) finder.findRequiredView(source, R.id.buttons, "field 'stepperButtons'");
    fragment.stepperButtons = (LinearLayout) finder.castView(view, R.id.buttons, "field 'stepperButtons'");
    view = (View) finder.findRequiredView(source, R.id.label, "field 'label'");
    fragment.label = (TextView) finder.castView(view, R.id.label, "field 'label'");
    return binding;
  }

  /**
   * Overridable hook. A subclass can return its own Binding subclass with an extended
   * releaseViews, while bind stays the same.
   */
  protected Binding<T> createBinding(T fragment) {
    return new Binding<T>(fragment);
  }

  /** Unbinder that releases the bound views. **/
  protected static class Binding<T extends MenuItemFormFragment> implements Unbinder {
    /**
     * Non-null until unbind; null marks the binding as already cleared.
     */
    private T fragment;

    /**
     * Set by bind for the three views that get click listeners. releaseViews relies on them being
     * non-null.
     */
    View addToCartView;
    View plusView;
    View minusView;

    protected Binding(T fragment) {
      this.fragment = fragment;
    }

    @Override public final void unbind() {
      // A second unbind fails here instead of touching a fragment whose views are already
      // released.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(fragment);
      // Cleared only after releasing, so the check above catches repeated calls.
      fragment = null;
    }

    /**
     * Nulls each view field assigned in bind and detaches the three click listeners, so the
     * fragment no longer holds the layout's views.
     */
    protected void releaseViews(T fragment) {
      fragment.menuItemImage = null;
      addToCartView.setOnClickListener(null);
      fragment.addToCartButton = null;
      fragment.controls = null;
      fragment.quantity = null;
      fragment.comment = null;
      fragment.scrollView = null;
      fragment.spacer = null;
      fragment.formHeader = null;
      fragment.menuItemInfo = null;
      fragment.menuItemPrice = null;
      fragment.divider = null;
      plusView.setOnClickListener(null);
      fragment.plus = null;
      minusView.setOnClickListener(null);
      fragment.minus = null;
      fragment.stepperDivider = null;
      fragment.stepperButtons = null;
      fragment.label = null;
    }
  }
}
