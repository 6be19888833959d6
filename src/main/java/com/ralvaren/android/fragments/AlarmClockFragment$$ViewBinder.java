/*
 * Looks up each of the eleven views that AlarmClockFragment annotates, by resource id through the
 * finder, casts it and stores it in the matching field of the target. The unbinder it returns
 * later sets those same fields back to null. bind has to run before the fragment touches any of
 * these fields, and unbind can run only once per bind.
 */
package com.ralvaren.android.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class AlarmClockFragment$$ViewBinder<T extends AlarmClockFragment> implements FragmentBinder<T> {
  /**
   * Each view is fetched and cast with the same id and label, and is then cast again to its field
   * type, so a view of the wrong class fails here rather than later in the fragment.
   */
  @Override public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    // The unbinder is built first through an overridable factory, so a subclass binder can return
    // its own unbinder type.
    AlarmClockUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.webView = (WebView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textViewTime, "field 'textViewTime'"), R.id.textViewTime, "field 'textViewTime'");
    target.textViewTime = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textViewTime1, "field 'textViewTime1'"), R.id.textViewTime1, "field 'textViewTime1'");
    target.textViewTime1 = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textViewTime2, "field 'textViewTime2'"), R.id.textViewTime2, "field 'textViewTime2'");
    target.textViewTime2 = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textViewTime3, "field 'textViewTime3'"), R.id.textViewTime3, "field 'textViewTime3'");
    target.textViewTime3 = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.imageButtonTime1, "field 'imageButtonTime1'"), R.id.imageButtonTime1, "field 'imageButtonTime1'");
    target.imageButtonTime1 = (ImageButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.imageButtonTime2, "field 'imageButtonTime2'"), R.id.imageButtonTime2, "field 'imageButtonTime2'");
    target.imageButtonTime2 = (ImageButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.imageButtonTime3, "field 'imageButtonTime3'"), R.id.imageButtonTime3, "field 'imageButtonTime3'");
    target.imageButtonTime3 = (ImageButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.imageButtonMelody, "field 'imageButtonMelody'"), R.id.imageButtonMelody, "field 'imageButtonMelody'");
    target.imageButtonMelody = (ImageButton) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.textViewDate, "field 'textViewDate'"), R.id.textViewDate, "field 'textViewDate'");
    target.textViewDate = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.spinnerMelody, "field 'spinnerMelody'"), R.id.spinnerMelody, "field 'spinnerMelody'");
    target.spinnerMelody = (Spinner) view;
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that also clears the fields it adds.
   */
  protected AlarmClockUnbinder<T> createUnbinder(T target) {
    return new AlarmClockUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, so the unbinder does not keep the fragment reachable after
   * the views are released.
   */
  protected static class AlarmClockUnbinder<T extends AlarmClockFragment> implements Unbinder {
    private T target;

    protected AlarmClockUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind sets, which lets the old views be collected once the
     * fragment's view is gone.
     */
    protected void clearViews(T target) {
      target.webView = null;
      target.textViewTime = null;
      target.textViewTime1 = null;
      target.textViewTime2 = null;
      target.textViewTime3 = null;
      target.imageButtonTime1 = null;
      target.imageButtonTime2 = null;
      target.imageButtonTime3 = null;
      target.imageButtonMelody = null;
      target.textViewDate = null;
      target.spinnerMelody = null;
    }
  }
}
