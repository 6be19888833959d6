package com.ralvaren.android.common;

import android.text.InputFilter;
import android.text.Spanned;

import unnamed.aqp;

public class PositiveNumberFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend ) {
        try {
            // Appends the typed text to the whole current field, ignoring the
            // start/end/dstart/dend ranges, so the check matches the result only for input typed
            // at the end.
            String newVal = dest.toString() + source.toString();

            if (newVal.length() == 0) {
                return null;
            }

            // Text that is not an int, or overflows one, goes to the catch and is accepted
            // unchanged.
            int input = Integer.parseInt(newVal);

            if(input > 0) {
                return null;
            } else {
                // Zero or a negative result makes the inserted text "1" in place of the typed
                // text.
                return "1";
            }

        } catch (NumberFormatException nfe) {
            aqp.a(nfe,"");
        }
        return null;
    }
}
