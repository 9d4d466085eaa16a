/*
 * Image size result that also carries the scale factor used to compute it.
 */
package com.belretro.tools.commons.util.image.bo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class ZoomImageInfo extends ImageInfo {
	private double zoomScale;
}
