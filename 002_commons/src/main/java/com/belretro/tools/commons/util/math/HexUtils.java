/*
 * Converts between long values and strings written with a two-character prefix and digits in a
 * base that HexEnum describes. HexEnum supplies the prefix, the digit table, the bit mask and the
 * shift length. toHexString masks and shifts the number into digits. fromHexString first resolves
 * the HexEnum from the string's prefix through hexEnum, then folds the digits back into a long.
 */
package com.belretro.tools.commons.util.math;

import com.belretro.tools.commons.util.string.StringUtils;

import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 16进制工具类
 */
public class HexUtils {

	private static final Logger log = LoggerFactory.getLogger(HexUtils.class);

	/**
	 * 16进制前缀长度
	 */
	private static final int PREFIX_LENGTH = 2;

	private HexUtils() {
	}

	/**
	 * 十进制转为十六进制字符串
	 *
	 * @param number   十进制数值
	 * @param hexEnum  十六进制长度
	 * @return 十六进制字符串
	 */
	public static String toHexString(long number, HexEnum hexEnum) {
		StringBuilder resultBuilder = new StringBuilder();
		long tempNumber = number;
		char[] hexChars = HexEnum.getHexChars();
		// Digits come out least significant first, so the builder is reversed at the end. The
		// unsigned shift lets negative numbers reach zero, and the do-while still writes one digit
		// for zero.
		do {
			int index = (int) (tempNumber & hexEnum.getHexMasks());
			resultBuilder.append(hexChars[index]);
			tempNumber = tempNumber >>> hexEnum.getMaskLength();
		} while (tempNumber != 0);
		String resultPrefix = hexEnum.getHexPrefix();
		return resultPrefix + resultBuilder.reverse();
	}

	/**
	 * 十六进制字符串转十进制数值
	 * @param hexNumber  十六进制字符串，比如 {@code 0xa2}
	 * @return 十进制数值
	 */
	public static long fromHexString(String hexNumber) {
		Optional<HexEnum> hexEnumOption = hexEnum(hexNumber);
		if (!hexEnumOption.isPresent()) {
			throw new NumberFormatException("未找到对应的进制信息。0x、1x、2x,分别表示16、32、64进制。");
		}
		HexEnum hexEnum = hexEnumOption.get();
		long num = 0;
		int length = hexNumber.length();
		// Each digit after the prefix is ORed into the low bits, then shifted left, except after
		// the last digit. A string holding only the prefix returns 0.
		for (int i = PREFIX_LENGTH; i < length; i++) {
			char numberChar = hexNumber.charAt(i);
			int indexByChar = HexEnum.char2Number(numberChar);
			num |= indexByChar;
			if (i < length - 1) {
				num = num << hexEnum.getMaskLength();
			}
		}
		return num;
	}

	/**
	 * 获取对应的16进制枚举类
	 *
	 * @param hexNumber 16进制字符串
	 * @return 16进制枚举类
	 */
	public static Optional<HexEnum> hexEnum(String hexNumber) {
		// Inputs shorter than the prefix cannot match any HexEnum, so they yield empty.
		if (StringUtils.length(hexNumber) < PREFIX_LENGTH) {
			return Optional.empty();
		}
		String prefix = hexNumber.substring(0, PREFIX_LENGTH);
		// The first enum whose prefix equals the first two characters exactly is chosen.
		for (HexEnum item : HexEnum.values()) {
			if (Objects.equals(item.getHexPrefix(), prefix)) {
				return Optional.of(item);
			}
		}
		return Optional.empty();
	}
}
