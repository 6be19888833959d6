/*
 * Looks up nine views in the given source by resource id and stores each in the matching
 * InventoryItemsAdapter.ViewHolder field, then returns an Unbinder that nulls those same nine
 * fields. Each lookup is a findRequiredView call followed by castView to the field's declared
 * type. The description string names the field rather than the id, as with R.id.icon going into
 * iconView.
 */
package com.ralvaren.android.ui.ticketlist;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class InventoryItemsAdapter$ViewHolder$$ViewBinder<T extends InventoryItemsAdapter.ViewHolder> implements FragmentBinder<T> {
  @Override
  public Unbinder bindViews(ViewFinder finder, final T target, Object source) {
    // The unbinder is made first and holds the target; it is returned only after every field has
    // been assigned.
    InventoryItemsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iconContainer, "field 'iconContainer'");
    target.iconContainer = finder.castView(view, R.id.iconContainer, "field 'iconContainer'");
    view = finder.findRequiredView(source, R.id.icon, "field 'iconView'");
    target.iconView = finder.castView(view, R.id.icon, "field 'iconView'");
    view = finder.findRequiredView(source, R.id.iconLine1, "field 'iconLine1View'");
    target.iconLine1View = finder.castView(view, R.id.iconLine1, "field 'iconLine1View'");
    view = finder.findRequiredView(source, R.id.iconLine2, "field 'iconLine2View'");
    target.iconLine2View = finder.castView(view, R.id.iconLine2, "field 'iconLine2View'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.descrLine1, "field 'descrLine1View'");
    target.descrLine1View = finder.castView(view, R.id.descrLine1, "field 'descrLine1View'");
    view = finder.findRequiredView(source, R.id.descrLine2, "field 'descrLine2View'");
    target.descrLine2View = finder.castView(view, R.id.descrLine2, "field 'descrLine2View'");
    view = finder.findRequiredView(source, R.id.messageBubble, "field 'messageBubble'");
    target.messageBubble = finder.castView(view, R.id.messageBubble, "field 'messageBubble'");
    view = finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'");
    target.messageCount = finder.castView(view, R.id.messageCount, "field 'messageCount'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type that clears more fields.
   */
  protected InventoryItemsUnbinder<T> createUnbinder(T target) {
    return new InventoryItemsUnbinder<T>(target);
  }

  protected static class InventoryItemsUnbinder<T extends InventoryItemsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InventoryItemsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Sets the same nine fields bindViews assigned back to null; an override that skips super
     * leaves them set.
     */
    protected void clearViews(T target) {
      target.iconContainer = null;
      target.iconView = null;
      target.iconLine1View = null;
      target.iconLine2View = null;
      target.titleView = null;
      target.descrLine1View = null;
      target.descrLine2View = null;
      target.messageBubble = null;
      target.messageCount = null;
    }
  }
}
