/*
 * Thread-safe set whose elements are the keys of a ConcurrentHashMap handed to EmbellishSet, each
 * mapped to Boolean.TRUE.
 */
package com.belretro.tools.commons.basic.collections;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 此Set实现基于ConcurrentHashMap
 */
public class ConcurrentHashSet<T> extends EmbellishSet<T> {

    public ConcurrentHashSet() {
        // add relies on the atomic putIfAbsent of ConcurrentHashMap.
        super(new ConcurrentHashMap<>());
    }

    @Override
    public boolean add(T o) {
        Object previousVal = this.container.putIfAbsent(o, Boolean.TRUE);
        // putIfAbsent returns null only for a key that was absent, so concurrent adds of one
        // element report true just once.
        return previousVal == null;
    }
}
