/*
 * ButterKnife binder for SettingsFragment. bind looks up four required views in source and casts
 * them into the target's fields. It attaches listeners that forward each switch's checked state
 * and the room-number text to the fragment's handler methods. The same views are recorded in a
 * SettingsBindings object, returned as the Unbinder so unbind can detach the listeners and null
 * the fields. The listeners stay live from bind until unbind, so the handlers fire whenever those
 * views change, including when the fragment changes them itself.
 */
package com.ralvaren.android.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvaren.android.whitelabel.hope.production.R;

import unnamed.FragmentBinder;
import unnamed.ViewFinder;

public class SettingsFragment$$ViewBinder<T extends com.ralvaren.android.fragments.SettingsFragment> implements FragmentBinder<T> {
  @Override
  public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    SettingsBindings<T> viewBinding = createBindings(target);
    View view;
    // findRequiredView fails with this description when the id is missing from the layout; the
    // text names both the field and the handler tied to that view.
    view = finder.findRequiredView(source, R.id.switchAppClose, "field 'switchAppClose' and method 'onCloseAppOnExitCheckedChanged'");
    target.switchAppClose = finder.castView(view, R.id.switchAppClose, "field 'switchAppClose'");
    viewBinding.switchAppCloseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Only the new checked state p1 is forwarded; the button argument p0 is dropped.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCloseAppOnExitCheckedChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.switchLockHotel, "field 'switchLockHotel' and method 'onLockHotelCheckChanged'");
    target.switchLockHotel = finder.castView(view, R.id.switchLockHotel, "field 'switchLockHotel'");
    viewBinding.switchLockHotelView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLockHotelCheckChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.switchLockRoom, "field 'switchLockRoom' and method 'onLockRoomCheckedChanged'");
    target.switchLockRoom = finder.castView(view, R.id.switchLockRoom, "field 'switchLockRoom'");
    viewBinding.switchLockRoomView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLockRoomCheckedChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.editTextRoomNumber, "field 'editTextRoomNumber' and method 'onRoomNumberTextChanged'");
    target.editTextRoomNumber = finder.castView(view, R.id.editTextRoomNumber, "field 'editTextRoomNumber'");
    viewBinding.roomNumberView = view;
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      // Only afterTextChanged forwards, passing the Editable itself, so the handler sees the whole
      // text after each edit; the before and during callbacks do nothing.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onRoomNumberTextChanged(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Protected so a subclass binder can return a SettingsBindings subclass with its own
   * clearFields.
   */
  protected com.ralvaren.android.fragments.SettingsFragment$$ViewBinder.SettingsBindings<T> createBindings(T target) {
    return new SettingsBindings<T>(target);
  }

  /**
   * Holds the target and the bound views until unbind; a non-null target means the bindings are
   * still live.
   */
  protected static class SettingsBindings<T extends com.ralvaren.android.fragments.SettingsFragment> implements Unbinder {
    private T target;

    View switchAppCloseView;

    View switchLockHotelView;

    View switchLockRoomView;

    View roomNumberView;

    protected SettingsBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearFields runs before target is nulled because it needs the target to clear its fields.
      clearFields(this.target);
      this.target = null;
    }

    /**
     * Each switch's listener is replaced with null before its field is cleared, so later toggles
     * no longer call back into the fragment.
     */
    protected void clearFields(T target) {
      ((CompoundButton) this.switchAppCloseView).setOnCheckedChangeListener(null);
      target.switchAppClose = null;
      ((CompoundButton) this.switchLockHotelView).setOnCheckedChangeListener(null);
      target.switchLockHotel = null;
      ((CompoundButton) this.switchLockRoomView).setOnCheckedChangeListener(null);
      target.switchLockRoom = null;
      ((TextView) this.roomNumberView).addTextChangedListener(null);
      target.editTextRoomNumber = null;
    }
  }
}
