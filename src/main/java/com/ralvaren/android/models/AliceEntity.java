package com.ralvaren.android.models;

/**
 * Implemented by all entities that have an id.
 */
public interface AliceEntity {
    /**
     * Identifier that equality and hashing in the entity types rely on.
     */
    long getId();
}
