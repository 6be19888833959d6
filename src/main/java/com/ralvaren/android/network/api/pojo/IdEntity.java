/*
 * Immutable holder of a single long identifier, set once at construction.
 */
package com.ralvaren.android.network.api.pojo;

public class IdEntity {
    private final long id;

    public IdEntity(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
