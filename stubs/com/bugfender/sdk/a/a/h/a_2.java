package com.bugfender.sdk.a.a.h;

import java.util.Collections;
import java.util.List;

/*
 * Stand-in for the logging SDK's batch (obfuscated name a_2): items read from a store (f_2)
 * together with their ids, which are handed back to f_2.a(List) to remove exactly those items.
 * Written from its callers in app/cache (a() = has items, b() = the items, c() = their ids); not
 * the vendor's code.
 */
public class a_2<T> {

    private final List<T> items;
    private final List<Long> ids;

    public a_2(List<T> items, List<Long> ids) {
        this.items = Collections.unmodifiableList(items);
        this.ids = Collections.unmodifiableList(ids);
    }

    /** True when the batch holds at least one item. */
    public boolean a() {
        return !items.isEmpty();
    }

    /** The items, oldest first. */
    public List<T> b() {
        return items;
    }

    /** The store ids of the items, in the same order. */
    public List<Long> c() {
        return ids;
    }
}
