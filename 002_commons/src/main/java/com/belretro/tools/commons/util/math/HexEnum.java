/*
 * Describes three number bases by string prefix, bits per digit and the mask of that many low
 * bits. All three share one 64-character digit alphabet in which a character's index is its digit
 * value.
 */
package com.belretro.tools.commons.util.math;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 进制信息：0x、1x、2x,分别表示16、32、64进制
 */
@Getter
@AllArgsConstructor
public enum HexEnum {
	HEX_16("0x", 4, 0xF),
	HEX_32("1x", 5, 0x1F),
	HEX_64("2x", 6, 0x3F);

	private static final String HEX_CHAR_STR = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-_";

	private static final char[] HEX_CHARS = HEX_CHAR_STR.toCharArray();

	private final String hexPrefix;

	/**
	 * 每位数字的比特数
	 */
	private final int maskLength;

	private final int hexMasks;

	public static char[] getHexChars() {
		return HEX_CHARS;
	}

	/**
	 * 数字字符对应的数值
	 *
	 * @param numberChar 数字字符
	 * @return 数值
	 */
	public static int char2Number(char numberChar) {
		// For example 'a' gives 10 and '_' gives 63; a character outside the alphabet gets -1 from
		// indexOf and is rejected.
		int number = HEX_CHAR_STR.indexOf(numberChar);
		if (number < 0) {
			throw new NumberFormatException("非法的数字字符：" + numberChar);
		}
		return number;
	}
}
