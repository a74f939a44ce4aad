package com.bugfender.sdk.a.a.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the logging SDK's store of one kind of item (obfuscated name f_2): logs, issues or
 * attachment names of one session, kept in memory in the order they were saved, each under an id.
 * Written from its callers in app/cache; not the vendor's code.
 *   a(T)        save an item
 *   a(int)      batch of the oldest items, at most that many
 *   a()         batch of every item
 *   b(int)/b()  the same reads (the callers use them for earlier sessions; in memory there is no
 *               difference)
 *   a(List)     remove the items of a batch, by the ids from a_2.c()
 *   c()         whether anything is stored
 */
public class f_2<T> {

    private final LinkedHashMap<Long, T> items = new LinkedHashMap<>();
    private long nextId = 1;

    /** Saves an item; a null item is not saved and false is returned. */
    public synchronized Boolean a(T item) {
        if (item == null) {
            return false;
        }
        items.put(nextId++, item);
        return true;
    }

    /** The oldest items, at most max of them. */
    public synchronized a_2<T> a(int max) {
        List<T> batch = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        Iterator<Map.Entry<Long, T>> it = items.entrySet().iterator();
        while (it.hasNext() && batch.size() < max) {
            Map.Entry<Long, T> entry = it.next();
            ids.add(entry.getKey());
            batch.add(entry.getValue());
        }
        return new a_2<>(batch, ids);
    }

    public a_2<T> b(int max) {
        return a(max);
    }

    /** Every stored item. */
    public synchronized a_2<T> a() {
        return a(items.size());
    }

    public a_2<T> b() {
        return a();
    }

    /** Removes the items with these ids; true only when every one of them was still stored. */
    public synchronized boolean a(List<Long> ids) {
        boolean all = true;
        for (Long id : ids) {
            all &= items.remove(id) != null;
        }
        return all;
    }

    /** Whether anything is stored. */
    public synchronized Boolean c() {
        return !items.isEmpty();
    }
}
