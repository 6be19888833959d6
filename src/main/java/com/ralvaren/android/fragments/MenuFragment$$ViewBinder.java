/*
 * Binds a MenuFragment's sticky-header list and its background image view from a source by id, and
 * returns a single-use Unbinder that sets both fields to null. The unbinder is created through the
 * overridable createBindings before the lookups run.
 */
package com.ralvaren.android.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.customViews.AliceImageView;
import com.ralvaren.android.whitelabel.hope.production.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class MenuFragment$$ViewBinder<T extends MenuFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    Bindings<T> unbinder = createBindings(target);
    target.listView = finder.castView(finder.findRequiredView(source, R.id.list, "field 'listView'"), R.id.list, "field 'listView'");
    target.background = finder.castView(finder.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'");
    return unbinder;
  }

  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  /** Simplified {@link Unbinder} implementation which cannot be reused. */
  protected static class Bindings<T extends MenuFragment> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws here, since the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      // Clearing the held fragment after its fields are nulled is what makes the unbinder
      // single-use.
      target = null;
    }

    protected void clearViews(T target) {
      target.listView = null;
      target.background = null;
    }
  }
}
