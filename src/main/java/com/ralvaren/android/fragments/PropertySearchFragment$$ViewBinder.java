/*
 * Connects PropertySearchFragment to its layout: it finds the search field, stores it on the
 * fragment, and sends that field's editor actions and the demo view's clicks to fragment methods.
 * The returned unbinder keeps both views so that unbind can remove the two listeners and clear the
 * fragment's field. Unbinding works only once.
 */
package com.ralvaren.android.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class PropertySearchFragment$$ViewBinder<T extends PropertySearchFragment> implements FragmentBinder<T> {

  @Override public Unbinder bind(ViewFinder finder, T target, Object source) {
    final FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The last argument describes which field and method need this view.
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'onSearchEditorAction'");
    target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
    // The view is also kept on the unbinder so the editor listener can be removed after the
    // fragment's own reference is cleared.
    unbinder.searchEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the KeyEvent reaches the fragment; the action id is dropped. The returned boolean
        // tells the TextView whether the action was consumed.
        return target.onSearchEditorAction(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.demo_tv, "method 'onDemoClick'");
    // The fragment has no field for this view, so the unbinder holds the only reference used to
    // remove its click listener.
    unbinder.demoView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View v) {
        target.onDemoClick(v);
      }
    });
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends PropertySearchFragment> implements Unbinder {
    private T target;

    View searchEditView;
    View demoView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // A null target marks the bindings as cleared, so a second unbind call fails at the check
      // above.
      target = null;
    }

    protected void releaseViews(T target) {
      ((TextView) searchEditView).setOnEditorActionListener(null);
      demoView.setOnClickListener(null);

      target.searchEdit = null;
    }
  }
}
