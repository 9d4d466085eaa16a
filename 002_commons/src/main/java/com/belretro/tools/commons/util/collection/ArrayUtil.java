package com.belretro.tools.commons.util.collection;

/**
 * <p>
 * 数组工具
 * </p>
 */
public class ArrayUtil {
    private ArrayUtil() {
    }

    /**
     * @param array 字节数组
     * @return 数组为null或长度为0时为true
     */
    public static boolean isEmpty(byte[] array) {
        return null == array || array.length == 0;
    }
}
