package com.torrevo.driver.model.state;

/**
 * Holds two DriverState2 values plus an optional extra object; note that getTag returns the third
 * field, while getFirst returns the field named tag.
 */
public final class TaggedPair {
    private final DriverState2 tag;
    private final DriverState2 second;
    private final Object first;

    /**
     * The extra object is null when this two-argument form is used.
     */
    public TaggedPair(DriverState2 tag, DriverState2 second) {
        this(tag, second, null);
    }

    public Object getTag() {
        return this.first;
    }

    public DriverState2 getSecond() {
        return this.second;
    }

    public DriverState2 getFirst() {
        return this.tag;
    }

    public TaggedPair(DriverState2 tag, DriverState2 second, Object first) {
        this.tag = tag;
        this.second = second;
        this.first = first;
    }
}
