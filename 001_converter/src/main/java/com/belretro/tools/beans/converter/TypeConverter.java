/*
 * Declares a converter from source type S to a requested target type T, listing accepted source
 * classes and, optionally, statically known target classes. The default support check passes the
 * target through TypeUtils.primitiveTypeTranslator, then accepts it when the known set contains it
 * or holds a supertype of it.
 */
package com.belretro.tools.beans.converter;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public interface TypeConverter<S, T> {

    T convert(S source, Class<? extends T> targetType);

    Collection<Class<? extends S>> sourceType();

    /**
     * 返回当前转换器通过静态分析得到的可用的目标类型的集合。
     * 此方法适合于像集合（{@link Collection}{@link java.util.Map Map}）等映射关系确定的转换器。
     *
     * @return 当前转换器通过静态分析得到的可用的目标类型的集合
     */
    default Set<Class<? extends T>> getSupportClass() {
        // With this empty default, support returns false for every target.
        return Collections.emptySet();
    }

    /**
     * 当前转换器是否支持指定类型的转换操作。
     *
     * @param targetClass 转换的目标类
     *
     * @return 是否支持指定类型的转换操作。{@code true} 表示支持，{@code false} 表示不支持。
     */
    default boolean support(Class<? extends T> targetClass) {
        Set<Class<? extends T>> supportClass = getSupportClass();

        Class<? extends T> innerTargetClass = TypeUtils.primitiveTypeTranslator(targetClass);
        if (supportClass.contains(innerTargetClass)) {
            return true;
        }

        synchronized (this) {
            if (supportClass.contains(innerTargetClass)) {
                return true;
            } else {
                // Supertype match: a set holding Number accepts Integer.
                for (Class<? extends T> clazz : supportClass) {
                    if (clazz.isAssignableFrom(innerTargetClass)) {
                        return true;
                    }
                }

                return false;
            }
        }
    }
}
