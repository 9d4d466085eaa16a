package com.belretro.tools.commons.util.collection;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Set工具
 * </p>
 */
public class Sets {
    private Sets() {
    }

    /**
     * @param elements 元素
     * @param <T> 元素类型
     * @return 由给定元素组成的Set
     */
    @SafeVarargs
    public static <T> Set<T> asSet(T... elements) {
        return new HashSet<>(Arrays.asList(elements));
    }
}
