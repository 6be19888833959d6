/*
 * Wires the views of a RequestAccessFragment's layout into its fields and sends button clicks and
 * input edits to the fragment's handler methods. bind looks up each required view in the source by
 * resource id, casts it into the matching fragment field and, for four of them, attaches a
 * listener and records the view on a FragmentUnbinder. The returned unbinder later detaches those
 * listeners and nulls every bound field. Calls must go bind, then a single unbind: after the first
 * unbind the held fragment is cleared, so a second call throws.
 */
package com.ralvaren.android.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class RequestAccessFragment$$ViewBinder<T extends RequestAccessFragment> implements FragmentBinder<T> {
    @Override
    public Unbinder bind(final ViewFinder finder, final  T target, Object source) {
        // The unbinder is created before any lookup so each view that receives a listener can be
        // recorded on it as binding proceeds.
        FragmentUnbinder<T> unbinder = createBinding(target);
        View view;
        // Besides the id, the finder gets a description naming the field and handler method that
        // depend on this view.
        view = (View)finder.findRequiredView(source, R.id.email_button, "field 'emailButton' and method 'onEmailClick'");
        target.emailButton = (Button)finder.castView(view, R.id.email_button, "field 'emailButton'");
        unbinder.emailView = view;
        // The click handler ignores the clicked view and calls the fragment's method directly.
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onEmailClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.phone_button, "field 'phoneButton' and method 'onPhoneClick'");
        target.phoneButton = (Button)finder.castView(view, R.id.phone_button, "field 'phoneButton'");
        unbinder.phoneView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onPhoneClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.request_access_parameter_input, "field 'parameterInput' and method 'onTextDidChange'");
        target.parameterInput = (EditText)finder.castView(view, R.id.request_access_parameter_input, "field 'parameterInput'");
        unbinder.inputView = view;
        ((TextView)view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.onTextDidChange();
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = (View)finder.findRequiredView(source, R.id.request_access_button, "field 'requestAccessButton' and method 'onRequestAccessClick'");
        target.requestAccessButton = (Button)finder.castView(view, R.id.request_access_button, "field 'requestAccessButton'");
        unbinder.requestAccessView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onRequestAccessClick();
            }
        });
        // errorMessage and infoLabel get no listener, so they are not stored on the unbinder and
        // clearFields only nulls their fields.
        view = (View)finder.findRequiredView(source, R.id.errorMessage, "field 'errorMessage'");
        target.errorMessage = (TextView)finder.castView(view, R.id.errorMessage, "field 'errorMessage'");
        view = (View)finder.findRequiredView(source, R.id.infoLabel, "field 'infoLabel'");
        target.infoLabel = (TextView)finder.castView(view, R.id.infoLabel, "field 'infoLabel'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can return its own FragmentUnbinder with extra clearing
     * steps.
     */
    protected FragmentUnbinder<T> createBinding(T target) {
        return new FragmentUnbinder<>(target);
    }

    /**
     * Holds the bound fragment and the views that received listeners; a null fragment marks the
     * bindings as already cleared.
     */
    protected static class FragmentUnbinder<T extends RequestAccessFragment> implements Unbinder {
        private T fragment;
        View emailView;
        View phoneView;
        View inputView;
        View requestAccessView;

        protected FragmentUnbinder(T target) {
            this.fragment = target;
        }

        @Override
        public final void unbind() {
            // fragment is nulled after the first unbind, so a repeated call fails here instead of
            // clearing fields a second time.
            if (fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(fragment);
            fragment = null;
        }

        /**
         * Detaches the click listeners from the stored views and nulls each bound fragment field,
         * so the fragment no longer points at views from a torn-down hierarchy.
         */
        protected void clearFields(T target) {
            emailView.setOnClickListener(null);
            target.emailButton = null;
            phoneView.setOnClickListener(null);
            target.phoneButton = null;
            ((TextView)inputView).addTextChangedListener(null);
            target.parameterInput = null;
            requestAccessView.setOnClickListener(null);
            target.requestAccessButton = null;
            target.errorMessage = null;
            target.infoLabel = null;
        }
    }
}
