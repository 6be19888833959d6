/*
 * Binds the nine views of a RequestsAdapter.ViewHolder from a source by resource id and returns an
 * Unbinder that later nulls them. The ids are shared with the inventory row, but several land in
 * differently named fields: iconLine1 in textViewRequested, iconLine2 in textViewTimeInterval, and
 * title in textViewServiceName. Likewise descrLine1 and descrLine2 go to textViewActionName and
 * textViewCreatedDate, and icon goes to image.
 */
package com.ralvaren.android.ui.ticketlist;

import android.view.View;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class RequestsAdapter$ViewHolder$$ViewBinder<T extends RequestsAdapter.ViewHolder> implements FragmentBinder<T> {
  @Override
  public Unbinder bindViews(ViewFinder finder, final T target, Object source) {
    // Created before the lookups and bound to the target, so the same object is returned once all
    // nine fields are set.
    RequestsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.messageBubble, "field 'messageBubble'");
    target.messageBubble = finder.castView(view, R.id.messageBubble, "field 'messageBubble'");
    view = finder.findRequiredView(source, R.id.messageCount, "field 'messageCount'");
    target.messageCount = finder.castView(view, R.id.messageCount, "field 'messageCount'");
    view = finder.findRequiredView(source, R.id.iconContainer, "field 'iconContainer'");
    target.iconContainer = finder.castView(view, R.id.iconContainer, "field 'iconContainer'");
    view = finder.findRequiredView(source, R.id.iconLine1, "field 'textViewRequested'");
    target.textViewRequested = finder.castView(view, R.id.iconLine1, "field 'textViewRequested'");
    view = finder.findRequiredView(source, R.id.title, "field 'textViewServiceName'");
    target.textViewServiceName = finder.castView(view, R.id.title, "field 'textViewServiceName'");
    view = finder.findRequiredView(source, R.id.descrLine1, "field 'textViewActionName'");
    target.textViewActionName = finder.castView(view, R.id.descrLine1, "field 'textViewActionName'");
    view = finder.findRequiredView(source, R.id.descrLine2, "field 'textViewCreatedDate'");
    target.textViewCreatedDate = finder.castView(view, R.id.descrLine2, "field 'textViewCreatedDate'");
    view = finder.findRequiredView(source, R.id.iconLine2, "field 'textViewTimeInterval'");
    target.textViewTimeInterval = finder.castView(view, R.id.iconLine2, "field 'textViewTimeInterval'");
    view = finder.findRequiredView(source, R.id.icon, "field 'image'");
    target.image = finder.castView(view, R.id.icon, "field 'image'");
    return unbinder;
  }

  /**
   * Overridable hook for subclasses that need an unbinder clearing extra fields.
   */
  protected RequestsUnbinder<T> createUnbinder(T target) {
    return new RequestsUnbinder<T>(target);
  }

  protected static class RequestsUnbinder<T extends RequestsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected RequestsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference means the unbinder no longer keeps the holder reachable.
      target = null;
    }

    /**
     * Clears exactly the fields bindViews assigned, in the same order.
     */
    protected void clearViews(T target) {
      target.messageBubble = null;
      target.messageCount = null;
      target.iconContainer = null;
      target.textViewRequested = null;
      target.textViewServiceName = null;
      target.textViewActionName = null;
      target.textViewCreatedDate = null;
      target.textViewTimeInterval = null;
      target.image = null;
    }
  }
}
