package com.torrevo.driver.model.state;

/**
 * Holds two LocalState values plus an optional extra object; note that getTag returns the third
 * field, while getFirst returns the field named tag.
 */
public final class TaggedPair {
    private final LocalState tag;
    private final LocalState second;
    private final Object first;

    /**
     * The extra object is null when this two-argument form is used.
     */
    public TaggedPair(LocalState tag, LocalState second) {
        this(tag, second, null);
    }

    public Object getTag() {
        return this.first;
    }

    public LocalState getSecond() {
        return this.second;
    }

    public LocalState getFirst() {
        return this.tag;
    }

    public TaggedPair(LocalState tag, LocalState second, Object first) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }
}
