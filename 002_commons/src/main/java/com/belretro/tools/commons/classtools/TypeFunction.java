package com.belretro.tools.commons.classtools;

import java.io.Serializable;
import java.util.function.Function;

/**
 * 提供序列化实现的函数接口
 *
 * @param <T> 输入类型
 * @param <R> 输出类型
 * @see Serializable
 */
public interface TypeFunction<T, R> extends Serializable, Function<T, R> {
}
