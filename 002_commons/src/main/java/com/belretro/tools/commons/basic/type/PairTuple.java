package com.belretro.tools.commons.basic.type;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * 二元组
 *
 * @param <K> 键类型
 * @param <V> 值类型
 */
@ToString
@Getter
@AllArgsConstructor(staticName = "create")
public class PairTuple<K, V> {
    private final K key;
    private final V val;
}
