/*
 * Holds a BigDecimal lower bound equal to the most negative finite double, -Double.MAX_VALUE.
 */
package com.belretro.tools.commons.util.math;

import java.math.BigDecimal;

/**
 * 数值边界
 */
public class BoundaryNumber {

	/**
	 * 最小值：double 可表示的最小值
	 */
	public static final BigDecimal MIN_NUM = BigDecimal.valueOf(-Double.MAX_VALUE);

	private BoundaryNumber() {
	}
}
