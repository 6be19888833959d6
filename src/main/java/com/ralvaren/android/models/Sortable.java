/*
 * Combines Comparable with a boxed sort index, which may be null.
 */
package com.ralvaren.android.models;

public interface Sortable<T> extends Comparable<T> {
    Integer getSortIndex();
}
