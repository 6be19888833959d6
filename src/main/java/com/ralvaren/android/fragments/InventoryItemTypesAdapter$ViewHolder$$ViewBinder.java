/*
 * Binds the name TextView of an InventoryItemTypesAdapter.ViewHolder from a source by id, and
 * returns a single-use Unbinder that sets it back to null. The unbinder is built through
 * createUnbinder before the lookup, so a subclass can swap in its own.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class InventoryItemTypesAdapter$ViewHolder$$ViewBinder<T extends InventoryItemTypesAdapter.ViewHolder> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    Bindings<T> unbinder = createUnbinder(target);
    target.name = finder.castView(finder.findRequiredView(source, R.id.entry_name_tv, "field 'name'"), R.id.entry_name_tv, "field 'name'");
    return unbinder;
  }

  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /** Simplified {@link Unbinder} implementation which cannot be reused. */
  protected static class Bindings<T extends InventoryItemTypesAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Fails on a second call, because the target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearViews(target);

      target = null;
    }

    protected void clearViews(T target) {
      target.name = null;
    }
  }
}
