package com.belretro.tools.commons.util.collection;

import java.util.Map;

/**
 * <p>
 * Map工具
 * </p>
 */
public class MapUtil {
    private MapUtil() {
    }

    /**
     * @param map Map
     * @return Map为null或没有元素时为true
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }
}
