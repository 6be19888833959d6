/*
 * Immutable pairing of a long id with either a text value or a list of Image attachments; each
 * public constructor sets one of the two and leaves the other null.
 */
package com.ralvaren.android.network.api.pojo;

import com.ralvaren.android.models.Image;

import java.util.List;

public class IdValueEntity {
    private final long id;
    private final String value;
    private final List<Image> attachments;

    public IdValueEntity(long id, String value) {
        this(id, value, null);
    }

    public IdValueEntity(long id, List<Image> attachments) {
        this(id, null, attachments);
    }

    /**
     * Both public constructors funnel into this one, passing null for whichever field they do not
     * take.
     */
    private IdValueEntity(long id, String value, List<Image> attachments) {
        this.id = id;
        this.value = value;
        this.attachments = attachments;
    }

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
