package com.belretro.tools.commons.util.math;

import com.belretro.tools.commons.util.ObjectUtils;

import java.math.BigDecimal;

/**
 * {@link BigDecimal} 工具类
 */
public class BigDecimalUtils {

	private BigDecimalUtils() {
	}

	/**
	 * 是否相等
	 * <p>
	 * 0.1 与 0.10 在业务上均认为是相等的，但是 {@code equals} 返回结果是 {@code false}。
	 * </p>
	 *
	 * @param one     数值1
	 * @param another 数值2
	 *
	 * @return 是否相等
	 */
	public static boolean eq(BigDecimal one, BigDecimal another) {
		// Null becomes BoundaryNumber.MIN_NUM, so two nulls are equal, and null equals any value
		// equal to MIN_NUM.
		BigDecimal innerOne = ObjectUtils.nullOrDefault(one, BoundaryNumber.MIN_NUM);
		BigDecimal innerAnother = ObjectUtils.nullOrDefault(another, BoundaryNumber.MIN_NUM);
		// compareTo ignores scale, so 0.1 and 0.10 compare equal.
		return innerOne.compareTo(innerAnother) == 0;
	}
}
