/*
 * Base for select-style form controls. initViews tints the arrow icons with the hotel color and
 * builds the choices, either from the descriptor's plain value list or from its option values. It
 * then applies the read-only flag and makes the arrow forward taps to the input view. getValueAt
 * and indexOfValue convert between a list position and a stored value. With options, the stored
 * value is the option id as text, and an optional empty first choice shifts positions by one.
 */
package com.ralvaren.android.form;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.OptionValue;
import com.ralvaren.android.whitelabel.hope.production.R;

import java.util.ArrayList;
import java.util.List;

abstract class BaseSelectControl extends Control {

  /**
   * Choice texts in display order, without the empty choice.
   */
  protected List<String> values;
  /**
   * True when the choices come from option values, so the stored values are ids.
   */
  protected boolean fromOptions;

  @BindView
  LinearLayout spinnerContainer;
  @BindView
  LinearLayout spinnerArrowContainer;

  BaseSelectControl(Context context, FieldDescriptor descriptor) {
    super(context, descriptor);
  }

  /**
   * All three icons must exist in the layout, and each one's drawable gets the color filter.
   */
  private static void tintArrows(View rootView, int color) {
    ImageView arrowIcon = (ImageView) rootView.findViewById(R.id.dropdownIcon);
    ImageView arrowTopRight = (ImageView) rootView.findViewById(R.id.arrowTopRightItem);
    ImageView arrowBottomRight = (ImageView) rootView.findViewById(R.id.arrowBottomRightItem);

    arrowIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    arrowTopRight.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    arrowBottomRight.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
  }

  @Override
  protected void initViews() {
    super.initViews();
    tintArrows(rootView, Hotel.from(context).getColor());

    // A non-empty value list takes precedence. Otherwise the option values supply the shown text
    // and, through their ids, the stored value.
    List<String> valueList = descriptor.getValueList();
    if (valueList == null || valueList.isEmpty()) {
      fromOptions = true;
      values = new ArrayList<>(descriptor.getOptionValues().size());
      for (OptionValue optionValue : descriptor.getOptionValues()) {
        values.add(optionValue.getValue());
      }
    } else {
      fromOptions = false;
      values = new ArrayList<>(valueList);
    }

    boolean enabled = !descriptor.isReadonly();
    final View inputView = getInputView();
    inputView.setEnabled(enabled);
    inputView.setFocusable(enabled);
    spinnerContainer.setEnabled(enabled);
    spinnerArrowContainer.setEnabled(enabled);
    // createListener runs after the enabled state is set. The base version does nothing, and
    // subclasses can override it.
    createListener();

    // A touch released on the arrow forwards a click to the input view. Returning false lets the
    // touch go on to normal handling.
    spinnerArrowContainer.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent evt) {
        if (evt.getAction() == MotionEvent.ACTION_UP) {
          inputView.performClick();
        }
        return false;
      }
    });
  }

  protected abstract View getInputView();

  /**
   * With options and an empty choice, position 1 maps to option 0, so the empty choice's position
   * 0 must not be passed here. Without options, the position indexes values directly and no shift
   * applies.
   */
  protected String getValueAt(int position) {
    return fromOptions ?
        String.valueOf(descriptor.getOptionValues().get(hasEmptyChoice() ? (position - 1) : position).getId()) :
        values.get(position);
  }

  /**
   * Inverse of getValueAt. With options, the value is parsed as an int id and the option's index
   * plus the shift is returned; with an empty choice, the id of option 2 gives 3. Plain values
   * return their index unshifted. Returns -1 when nothing matches. With options, a non-numeric
   * value makes parseInt throw.
   */
  protected int indexOfValue(String value) {
    // an optional field shows an empty first choice before the options
    int shift = hasEmptyChoice() ? 1 : 0;

    if (fromOptions) {
      int idToFind = Integer.parseInt(value);
      List<? extends OptionValue> values = descriptor.getOptionValues();
      int size = values.size();
      for (int i = 0; i < size; i++) {
        if (values.get(i).getId() == idToFind) {
          return i + shift;
        }
      }
    } else {
      int size = values.size();
      for (int i = 0; i < size; i++) {
        if (values.get(i).equals(value)) {
          return i;
        }
      }
    }
    return -1;
  }

  /**
   * The empty choice is shown exactly when a single-select field is not required.
   */
  protected boolean hasEmptyChoice() {
    return isSingleSelect() && !descriptor.isRequired();
  }

  protected void createListener() {
  }

  /**
   * Overridable. When it returns false, hasEmptyChoice is false and no position shift applies.
   */
  protected boolean isSingleSelect() {
    return true;
  }

  @Override
  public boolean isIdBased() {
    // Ids are stored only when the choices come from option values.
    return fromOptions;
  }

}
