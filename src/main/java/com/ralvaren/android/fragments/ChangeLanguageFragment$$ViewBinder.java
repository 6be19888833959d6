/*
 * Finds the language list view by resource id and stores it in the fragment's listView field. The
 * returned unbinder sets that field back to null, and a second unbind throws.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class ChangeLanguageFragment$$ViewBinder<T extends ChangeLanguageFragment> implements FragmentBinder<T> {
  @Override public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    ChangeLanguageUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.languages_list, "field 'listView'"), R.id.languages_list, "field 'listView'");
    target.listView = (ListView) view;
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected ChangeLanguageUnbinder<T> createUnbinder(T target) {
    return new ChangeLanguageUnbinder<T>(target);
  }

  protected static class ChangeLanguageUnbinder<T extends ChangeLanguageFragment> implements Unbinder {
    private T target;

    protected ChangeLanguageUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call makes any repeated unbind throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.listView = null;
    }
  }
}
