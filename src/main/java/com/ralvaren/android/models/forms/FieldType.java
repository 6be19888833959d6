/*
 * Lists the kinds of form fields, and parseDateType maps control-type strings onto them.
 */
package com.ralvaren.android.models.forms;

import unnamed.Logger;

public enum FieldType {
  TEXT, INFO, SELECT_ONE, SELECT_MULTI, DATE_TIME,
  TIME, DATE, NUMBER, CHECK, IMAGE, DATE_RANGE, UNKNOWN;

  /**
   * Several aliases fold into one kind, so "SelectOneSub" and "SelectOneOption" both give
   * SELECT_ONE. An unmatched string is logged and yields UNKNOWN, and a null string makes the
   * switch throw NullPointerException.
   */
  public static FieldType parseDateType(final String controlType) {
    switch (controlType) {
      case "Text":
        return TEXT;
      case "Info":
        return INFO;
      case "SelectOne":
      case "SelectOneSub":
      case "SelectOneOption":
        return SELECT_ONE;
      case "SelectMulti":
      case "SelectMultiOption":
      case "SelectMultiSub":
        return SELECT_MULTI;
      case "DateTime":
        return DATE_TIME;
      case "Time":
        return TIME;
      case "Date":
        return DATE;
      case "Number":
        return NUMBER;
      case "Check":
        return CHECK;
      case "Photo":
        return IMAGE;
    }
    Logger.d("Unsupported Control type: %s", controlType);
    return UNKNOWN;
  }
}
