/*
 * Connects a SignInFragment to its layout. bind looks up each required view by id in the source,
 * casts it into the matching fragment field, and wires click listeners and text watchers that call
 * back into the fragment. Views that receive a listener are also recorded on a Binding, which is
 * returned as the Unbinder. Calling unbind uses those recorded views to detach listeners and then
 * nulls every bound field. bind must run before the fragment reads any of these fields, and unbind
 * may run only once per binding.
 */
package com.ralvaren.android.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class SignInFragment$$ViewBinder<T extends SignInFragment> implements FragmentBinder<T> {

  /**
   * Binds the fragment's views and listeners.

   * @param finder Finds and casts the views
   * @param fragment The fragment to be bound
   * @param source The source the views are looked up in
   * @return The binding, used to clear the references again
   */
  @Override
  @SuppressWarnings({ "unchecked", "PointlessBooleanExpression" })
  public Unbinder bind(final ViewFinder finder, final T fragment, Object source) {
    // The binding is created first so that each listener-bearing view can be recorded on it as
    // soon as it is found.
    Binding<T> binding = createBinding(fragment);

    View view;
    view = finder.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    fragment.buttonsContainer = finder.castView(view, R.id.buttons_container, "field 'buttonsContainer'");
    // This view is both a field and a click target, so it is also kept on the binding for unbind
    // to reach.
    view = finder.findRequiredView(source, R.id.preArrivalButton, "field 'preArrivalButton' and method 'onPreArrivalClick'");
    fragment.preArrivalButton = finder.castView(view, R.id.preArrivalButton, "field 'preArrivalButton'");
    binding.preArrivalButtonView = view;
    // The clicked view passed in is ignored. The listener only forwards to the fragment, which it
    // captures through the final parameter.
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onPreArrivalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.currentGuestButton, "field 'currentGuestButton' and method 'onCurrentGuestClick'");
    fragment.currentGuestButton = finder.castView(view, R.id.currentGuestButton, "field 'currentGuestButton'");
    binding.currentGuestButtonView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onCurrentGuestClick();
      }
    });
    /**
     * Clears the error message when the first login parameter changes
     */
    view = finder.findRequiredView(source, R.id.first_login_parameter, "field 'firstLoginParameterInput' and method 'onTextDidChange'");
    fragment.firstLoginParameterInput = finder.castView(view, R.id.first_login_parameter, "field 'firstLoginParameterInput'");
    // Keeping the input on the binding lets unbind reach it after the fragment field has been
    // nulled.
    binding.firstLoginParameterView = view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards. The other two callbacks are required by TextWatcher and
        // left empty, so the fragment hears one call per edit.
        fragment.onTextDidChange();
      }
    });
    /**
     * Clears the error message when the second login parameter changes
     */
    view = finder.findRequiredView(source, R.id.second_login_parameter, "field 'secondLoginParameterInput' and method 'onTextDidChange'");
    fragment.secondLoginParameterInput = finder.castView(view, R.id.second_login_parameter, "field 'secondLoginParameterInput'");
    binding.secondLoginParameterView = view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        // Both inputs call the same fragment method, so an edit in either one has the same effect.
        fragment.onTextDidChange();
      }
    });
    // errorMessage and termsOfUse get no listener, so they are not recorded on the binding; unbind
    // only nulls their fields.
    view = finder.findRequiredView(source, R.id.errorMessage, "field 'errorMessage'");
    fragment.errorMessage = finder.castView(view, R.id.errorMessage, "field 'errorMessage'");
    view = finder.findRequiredView(source, R.id.terms_of_use, "field 'termsOfUse'");
    fragment.termsOfUse = finder.castView(view, R.id.terms_of_use, "field 'termsOfUse'");
    /**
     * Action taken when a user clicks Log in.
     */
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'signInButton' and method 'onLogInClick'");
    fragment.signInButton = finder.castView(view, R.id.loginBtn, "field 'signInButton'");
    binding.signInButtonView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onLogInClick();
      }
    });
    // requestAccessInfo is display-only and, like errorMessage, needs no binding reference.
    view = finder.findRequiredView(source, R.id.request_access_info, "field 'requestAccessInfo'");
    fragment.requestAccessInfo = finder.castView(view, R.id.request_access_info, "field 'requestAccessInfo'");
    /**
     * Action taken when user clicks Request Access button.
     */
    view = finder.findRequiredView(source, R.id.request_access_button, "field 'requestAccessButton' and method 'onRequestAccessClick'");
    fragment.requestAccessButton = finder.castView(view, R.id.request_access_button, "field 'requestAccessButton'");
    binding.requestAccessButtonView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onRequestAccessClick();
      }
    });
    // The caller must keep this binding and call unbind once when the views go away, because a
    // second call throws.
    return binding;
  }

  /**
   * Create the binding for the fragment.
   * @param fragment The fragment to be bound
   * @return The binding object
   */
  protected Binding<T> createBinding(T fragment) {
    // This factory method can be overridden so that a subclass binder supplies a Binding subclass
    // that clears extra fields.
    return new Binding<T>(fragment);
  }

  /**
   * Clears the view references and listeners set by the binder.
   * @param <T> The fragment class to be unbound
   */
  protected static class Binding<T extends SignInFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private T target;

    /**
     * These views are kept only so their listeners can be removed. bind sets them, and
     * unbindFields reads them.
     */
    View preArrivalButtonView;

    View currentGuestButtonView;

    View firstLoginParameterView;

    View secondLoginParameterView;

    View signInButtonView;

    View requestAccessButtonView;
    protected Binding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is cleared only after unbindFields returns, so if that call throws, the binding is
      // still marked as bound.
      unbindFields(target);
      target = null;
    }

    /**
     * Perform the unbinding.
     * @param fragment A reference to the source of the views
     */
    protected void unbindFields(T fragment) {
      fragment.buttonsContainer = null;
      // The listener is detached through the recorded view, because the fragment field is nulled
      // on the next line.
      preArrivalButtonView.setOnClickListener(null);
      fragment.preArrivalButton = null;
      currentGuestButtonView.setOnClickListener(null);
      fragment.currentGuestButton = null;
      ((TextView) firstLoginParameterView).addTextChangedListener(null);
      fragment.firstLoginParameterInput = null;
      ((TextView) secondLoginParameterView).addTextChangedListener(null);
      fragment.secondLoginParameterInput = null;
      fragment.errorMessage = null;
      fragment.termsOfUse = null;
      signInButtonView.setOnClickListener(null);
      fragment.signInButton = null;
      fragment.requestAccessInfo = null;
      requestAccessButtonView.setOnClickListener(null);
      fragment.requestAccessButton = null;
    }
  }
}
