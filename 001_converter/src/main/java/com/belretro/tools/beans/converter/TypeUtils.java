package com.belretro.tools.beans.converter;

import com.google.common.primitives.Primitives;

/**
 * 类型工具
 */
public class TypeUtils {

    private TypeUtils() {
    }

    /**
     * 基本类型转为其包装类型，其他类型原样返回。
     *
     * @param clazz 类型
     * @param <T> 类型
     * @return 包装类型或原类型
     */
    public static <T> Class<T> primitiveTypeTranslator(Class<T> clazz) {
        return Primitives.wrap(clazz);
    }
}
