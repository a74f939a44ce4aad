package com.torrevo.driver.model.state;

/**
 * Holds two LocalState values, the new state first and the previous one second, plus an optional
 * tag object.
 */
public final class TaggedPair {
    private final LocalState first;
    private final LocalState second;
    private final Object tag;

    /**
     * The tag is null when this two-argument form is used.
     */
    public TaggedPair(LocalState first, LocalState second) {
        this(first, second, null);
    }

    public Object getTag() {
        return this.tag;
    }

    public LocalState getSecond() {
        return this.second;
    }

    public LocalState getFirst() {
        return this.first;
    }

    public TaggedPair(LocalState first, LocalState second, Object tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
    }
}
