package com.belretro.tools.commons.util.json.mapper;

import com.belretro.tools.commons.util.collection.Sets;

import java.util.Collections;
import java.util.Set;

/**
 * json属性映射关系
 *
 * @param <SrcJsonType> 源数据类型
 * @param <TargetStruct> 映射数据模型（格式）类型
 */
public interface JsonMapper<SrcJsonType, TargetStruct> {

	String SOURCE_ARR = "$sourceNode";

	String VALUE_XPATH = "$valXpath";

	/**
	 * Both constants are reserved keys. The set is unmodifiable, so adding to it at runtime
	 * throws.
	 */
	Set<String> RESERVED_WORD = Collections.unmodifiableSet(Sets.asSet(SOURCE_ARR, VALUE_XPATH));

	/**
	 * 映射
	 *
	 * @param source 源数据模型
	 * @param targetStruct 映射模型
	 *
	 * @return data 映射后的数据
	 */
	SrcJsonType mapper(SrcJsonType source, TargetStruct targetStruct);

}
