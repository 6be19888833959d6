/*
 * Wires the partner login fragment's user name and password fields and its login button, whose
 * click calls onLoginClick. The returned bindings keep the button so unbind can remove its click
 * listener and null the two fields; unbind works once and throws on a repeat call.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class PartnerLoginFragment$$ViewBinder<T extends PartnerLoginFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    PartnerLoginBindings<T> bindings = createBindings(target);
    View view;
    view = finder.findRequiredView(source, R.id.userName, "field 'userNameET'");
    target.userNameET = finder.castView(view, R.id.userName, "field 'userNameET'");
    view = finder.findRequiredView(source, R.id.password, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.password, "field 'passwordET'");
    // The button has no field on the target, so the bindings store it in loginButton for
    // clearFields to reach.
    view = finder.findRequiredView(source, R.id.loginButton, "method 'onLoginClick'");
    bindings.loginButton = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick();
      }
    });
    return bindings;
  }

  protected PartnerLoginBindings<T> createBindings(T target) {
    return new PartnerLoginBindings<>(target);
  }

  protected static class PartnerLoginBindings<T extends PartnerLoginFragment> implements Unbinder {
    private T target;

    View loginButton;

    protected PartnerLoginBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.userNameET = null;
      target.passwordET = null;
      // Removing the listener drops the anonymous listener, which holds a reference to the target
      // fragment.
      loginButton.setOnClickListener(null);
    }
  }
}
