package com.belretro.tools.commons.util;

/**
 * <p>
 * 对象工具
 * </p>
 */
public class ObjectUtils {
    private ObjectUtils() {

    }

    /**
     * <p>
     * 当srcData为空时返回defaultData否则返回srcData
     * </p>
     * @param srcData  源数据
     * @param defaultData  默认数据
     * @param <T>  数据类型
     * @return srcData或defaultData
     */
    public static <T> T nullOrDefault(T srcData, T defaultData) {
        // Only null selects the default; any non-null value is returned unchanged.
        return (null == srcData) ? defaultData : srcData;
    }
}
