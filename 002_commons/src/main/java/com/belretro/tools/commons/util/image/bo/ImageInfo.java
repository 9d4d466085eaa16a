package com.belretro.tools.commons.util.image.bo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 图片信息
 */
@ToString
@Getter
@Setter
public class ImageInfo {
	private int width;
	private int height;
	/**
	 * Lower-case format name, for example png.
	 */
	private String type;
}
