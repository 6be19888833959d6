/*
 * Holds a generic key/value pair. Callers read the key for option types and home style, and the
 * value for the facility type.
 */
package com.ralvaren.android.models;

import android.os.Parcelable;

import unnamed.AutoParcelGson;

@AutoParcelGson
public abstract class KeyValue implements Parcelable {
    public abstract String getKey();
    public abstract String getValue();

    static public KeyValue create(String key, String value) {
        return new AutoParcelGson_KeyValue(key, value);
    }

}
