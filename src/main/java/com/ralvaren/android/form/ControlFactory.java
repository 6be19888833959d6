/*
 * Builds the form control that matches a field descriptor's type, handing every control the shared
 * Android context. Date and time kinds also get the hotel's time zone, which is looked up through
 * `Hotel.from(context)`. The shorter `create` overloads pass null listeners to the three-argument
 * version. As a result, select controls made through them get no option callback, and image fields
 * produce no control at all. Types without a case are logged at debug level and also return null,
 * so every caller must be ready for a null control.
 */
package com.ralvaren.android.form;

import android.content.Context;

import com.ralvaren.android.models.Hotel;
import com.ralvaren.android.models.forms.FieldDescriptor;
import com.ralvaren.android.models.forms.FieldType;
import com.ralvaren.android.models.forms.OptionValue;

import java.util.List;

import unnamed.AppLog;
import org.joda.time.DateTimeZone;

public class ControlFactory {

    private Context context;

    public ControlFactory(Context context) {
        this.context = context;
    }

    public Control create(FieldDescriptor descriptor) {
        return create(descriptor, null, null);
    }

    public Control create(FieldDescriptor descriptor, OptionListener optionListener) {
        return create(descriptor, optionListener, null);
    }

    public Control create(FieldDescriptor descriptor, OptionListener optionListener, ImageListener imageListener) {
        FieldType type = descriptor.getType();
        // The time zone is fetched on every call, even when the type being built does not use it.
        DateTimeZone dateTimeZone = Hotel.from(context).getDateTimeZone();
        switch (type) {
            case TEXT:
                return new TextControl(context, descriptor);
            case INFO:
                return new InfoControl(context, descriptor);
            case SELECT_ONE:
                return new SelectOneControl(context, descriptor, optionListener);
            case SELECT_MULTI:
                return new SelectMultiControl(context, descriptor, optionListener);
            case DATE_TIME:
                return new DateTimeControl(context, descriptor, dateTimeZone);
            case TIME:
                return new TimeControl(context, descriptor, dateTimeZone);
            case DATE:
                return new DateControl(context, descriptor, dateTimeZone);
            case NUMBER:
                return new NumberControl(context, descriptor);
            case CHECK:
                return new CheckControl(context, descriptor);
            case DATE_RANGE:
                return new DateRangeControl(context, descriptor, dateTimeZone);
            case IMAGE:
                // An image carousel cannot work without someone handling its clicks and
                // selections, so a missing listener yields null instead of a control.
                if (imageListener == null) {
                    return null;
                }
                return new ImageCarouselControl(context, descriptor, imageListener);
            default:
                AppLog.debug("Unsupported Control type: %s", type);
                return null;
        }
    }

    /**
     * Receives the options chosen in a select control. The single-choice control sends either one
     * value or an empty list when the "none" entry or nothing is selected.
     */
    public interface OptionListener {

        void onOptionsSelected(List<OptionValue> values);
    }

    public interface ImageListener {

        void onClick();

        /**
         * Called with the image list and the index of the chosen image, plus a time value passed
         * through unchanged.
         */
        void onSelected(List<String> images, int selected, long time);
    }
}
