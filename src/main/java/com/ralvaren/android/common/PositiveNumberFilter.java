/*
 * An input filter that keeps a text field's value a positive whole number, or empty.
 */
package com.ralvaren.android.common;

import android.text.InputFilter;
import android.text.Spanned;

import timber.log.Timber;

public class PositiveNumberFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend ) {
        try {
            // Builds the text the field would hold by putting source[start, end) in place of
            // dest[dstart, dend).
            String newVal = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();

            // An empty result is allowed so the field can be cleared.
            if (newVal.length() == 0) {
                return null;
            }

            int input = Integer.parseInt(newVal);

            if(input > 0) {
                // Null accepts the edit as typed. Otherwise "1" replaces the inserted text, so
                // typing "0" into an empty field gives "1".
                return null;
            } else {
                return "1";
            }

        } catch (NumberFormatException nfe) {
            // Text that is not an int, such as "-" or a value beyond int range, is logged and the
            // edit is accepted.
            Timber.w(nfe,"");
        }
        return null;
    }
}
