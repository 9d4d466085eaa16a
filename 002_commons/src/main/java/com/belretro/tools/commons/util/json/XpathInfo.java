/*
 * One step of a path into JSON data: a node name, plus an array flag and element index.
 */
package com.belretro.tools.commons.util.json;

import lombok.Data;

/**
 * json映射对象的数据实例，比如 {@code /data[2]/str}，可以表示为：
 * <p>
 * [{isArray:false,nodeName:data},{isArray:true,nodeName:data,index:2}]
 */
@Data
public class XpathInfo {
	private boolean isArray;
	private String nodeName;
	private int index;
}
