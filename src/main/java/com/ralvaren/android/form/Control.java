package com.ralvaren.android.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvaren.android.common.BrandingProvider;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.ImageDto;

import java.util.List;

import unnamed.Strings;

/**
 * Base form control: it inflates its layout, binds views and shows the descriptor's name and
 * value.
 */
public abstract class Control implements FormFieldValue {

  @BindView
  protected TextView label;

  protected final Context context;

  protected final FieldDescriptor descriptor;
  protected View rootView;

  /**
   * initViews, refreshView and setValue are overridable and run before the subclass constructor
   * body. Subclass fields assigned there, such as clock, are still null during these calls. A
   * subclass field initializer would overwrite state set by setValue.
   */
  protected Control(Context context, FieldDescriptor descriptor) {
    this.descriptor = descriptor;
    this.context = context;
    initViews();
    refreshView();
    setValue(descriptor.getValue());
  }

  @Override
  public boolean isEmpty() {
    // A field is empty when its value is empty and it has no images.
    return Strings.isEmpty(getValue()) && !hasImages();
  }

  @Override
  public final String getLabel() {
    return descriptor.getName();
  }

  @Override
  public final boolean isRequired() {
    return descriptor.isRequired();
  }

  @Override
  public final long getFieldId() {
    return descriptor.getId();
  }

  @Override
  public final FieldType getFieldType() {
    return descriptor.getType();
  }

  protected void initViews() {
    rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    ButterKnife.bind(this, rootView);

    if (label != null) {
      // Required fields get " *" appended. For example, "Room" becomes "Room *".
      label.setText(String.format("%s%s", descriptor.getName(), descriptor.isRequired() ? " *" : ""));
      label.setTextColor(BrandingProvider.getInstance(context).getBranding().propertyBranding().textColor());
    }
  }

  protected void refreshView() {
  }

  public View getView() {
    return rootView;
  }

  @Override
  public boolean isMultiSelect() {
    return descriptor.getType() == FieldType.SELECT_MULTI;
  }

  @Override
  public boolean hasImages() {
    return getImages() != null && !getImages().isEmpty();
  }

  public boolean isEditable() {
    return true;
  }

  public boolean isIdBased() {
    return false;
  }

  public boolean supportsInput() {
    return true;
  }

  @Override
  public List<ImageDto> getImages() {
    return null;
  }

  public abstract void setValue(String value);

  protected abstract int getLayoutId();
}
