/*
 * Binds PropertiesListActivity's list after the base activity binder's own bindings: it looks up
 * the view with id list, stores it in the activity's listView field and forwards item clicks to
 * onPropertyClick. The holder returned by bind keeps the view so clearBindings can detach the
 * click listener and null the field, after the base clearing has run.
 */
package com.ralvaren.android.ui.properties;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;

import com.ralvaren.android.activities.BaseActivity$$ViewBinder;
import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.ViewFinder;

public class PropertiesListActivity$$ViewBinder<T extends PropertiesListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    com.ralvaren.android.ui.properties.PropertiesListActivity$$ViewBinder.ViewBinderHolder holder = (com.ralvaren.android.ui.properties.PropertiesListActivity$$ViewBinder.ViewBinderHolder) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView' and method 'onPropertyClick'");
    target.listView = finder.castView(view, R.id.list, "field 'listView'");
    // Kept in the holder so clearBindings can still reach the view after the activity's field is
    // nulled.
    holder.listViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onPropertyClick(parent, itemView, position, id);
        }
      });
    return holder;
  }

  @Override
  protected com.ralvaren.android.ui.properties.PropertiesListActivity$$ViewBinder.ViewBinderHolder<T> createUnbinder(T target) {
    return new com.ralvaren.android.ui.properties.PropertiesListActivity$$ViewBinder.ViewBinderHolder(target);
  }

  protected static class ViewBinderHolder<T extends PropertiesListActivity> extends BaseActivity$$ViewBinder.ViewUnbinder<T> {
    View listViewRef;

    protected ViewBinderHolder(T target) {
      super(target);
    }

    @Override
    protected void clearBindings(T target) {
      super.clearBindings(target);
      ((AdapterView<?>) listViewRef).setOnItemClickListener(null);
      target.listView = null;
    }
  }
}
