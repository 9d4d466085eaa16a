package com.belretro.tools.commons.util.collection;

import java.util.Collection;

/**
 * <p>
 * 集合工具
 * </p>
 */
public class CollectionUtil {
    private CollectionUtil() {
    }

    /**
     * @param collection 集合
     * @return 集合为null或没有元素时为true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return null == collection || collection.isEmpty();
    }
}
