/*
 * Presents the keys of a caller-supplied Map as a Set, storing each element mapped to
 * Boolean.TRUE; every operation delegates to that map, so its ordering and concurrency behaviour
 * carry over.
 */
package com.belretro.tools.commons.basic.collections;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * 以Map的key作为元素的Set实现，所有操作都经由该Map完成
 */
public class EmbellishSet<T> extends AbstractSet<T> {

    protected final Map<T, Boolean> container;

    public EmbellishSet(Map<T, Boolean> container) {
        this.container = container;
    }

    @Override
    public boolean add(T o) {
        // put returns the previous value, null only for a new key since stored values are always
        // TRUE, so a duplicate add returns false.
        return container.put(o, Boolean.TRUE) == null;
    }

    @Override
    public boolean remove(Object o) {
        return container.remove(o) != null;
    }

    @Override
    public boolean contains(Object o) {
        return container.containsKey(o);
    }

    @Override
    public Iterator<T> iterator() {
        return container.keySet().iterator();
    }

    @Override
    public int size() {
        return container.size();
    }
}
