/*
 * Binds the AccessFragment's views and click handlers, and returns an Unbinder that undoes the
 * binding. bind looks up each required view in source, casts it into the matching fragment field,
 * and attaches a click listener that calls the fragment's handler for the three buttons. It
 * records each clickable view in a Bindings object, so that unbind can later detach those
 * listeners and null every bound field. unbind may run only once per bind: the second call throws
 * IllegalStateException.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.OnViewClickListener;
import unnamed.ViewFinder;

public class AccessFragment$$ViewBinder<T extends AccessFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // Bindings is created before any lookup so that each clickable view can be stored in it as
    // soon as it is bound.
    Bindings<T> bindings = createBindings(target);
    target.accessLabel = finder.castView(finder.findRequiredView(source, R.id.access_label, "field 'accessLabel'"), R.id.access_label, "field 'accessLabel'");
    View view;
    // A single lookup serves both the field and its click method, which is why the description
    // string names both.
    view = finder.findRequiredView(source, R.id.loginBtn, "field 'loginButton' and method 'onLoginClick'");
    target.loginButton = finder.castView(view, R.id.loginBtn, "field 'loginButton'");
    bindings.loginView = view;
    // The listener holds the final target parameter and forwards each click to the fragment's
    // handler.
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View v) {
        target.onLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.logoutBtn, "field 'logoutButton' and method 'onLogoutClick'");
    target.logoutButton = finder.castView(view, R.id.logoutBtn, "field 'logoutButton'");
    bindings.logoutView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View v) {
        target.onLogoutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.leavePropertyBtn, "field 'leavePropertyButton' and method 'onLeavePropertyClick'");
    target.leavePropertyButton = finder.castView(view, R.id.leavePropertyBtn, "field 'leavePropertyButton'");
    bindings.leavePropertyView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override public void doClick(View v) {
        target.onLeavePropertyClick();
      }
    });
    target.leaveHotelLabel = finder.castView(finder.findRequiredView(source, R.id.leave_hotel_label, "field 'leaveHotelLabel'"), R.id.leave_hotel_label, "field 'leaveHotelLabel'");
    // The caller keeps this Unbinder and must call unbind exactly once, when the fragment's views
    // go away.
    return bindings;
  }

  /**
   * Protected hook that lets a subclass return its own Bindings subclass.
   */
  protected Bindings<T> createBindings(T target) {
    return new Bindings<T>(target);
  }

  protected static class Bindings<T extends AccessFragment> implements Unbinder {
    private T target;

    /**
     * Each stored view is the same object assigned to the matching button field, kept here to
     * clear its listener.
     */
    View loginView;

    View logoutView;

    View leavePropertyView;

    protected Bindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this check turns a repeated unbind into an
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view before the matching field is nulled.
     */
    protected void unbindViews(T target) {
      target.accessLabel = null;
      loginView.setOnClickListener(null);
      target.loginButton = null;
      logoutView.setOnClickListener(null);
      target.logoutButton = null;
      leavePropertyView.setOnClickListener(null);
      target.leavePropertyButton = null;
      target.leaveHotelLabel = null;
    }
  }
}
