package com.belretro.tools.commons.util.math;

import com.google.common.base.Splitter;
import com.belretro.tools.commons.classtools.ClassUtils;
import com.belretro.tools.commons.exception.MethodNotFoundException;
import com.belretro.tools.commons.util.collection.ArrayUtil;

import java.util.List;
import java.util.Objects;

/**
 * 数值工具类
 *
 */
public class NumberUtils {

	/**
	 * 小于
	 */
	public static final int LESS_THAN = -1;

	/**
	 * 等于
	 */
	public static final int EQUAL = 0;

	/**
	 * 大于
	 */
	public static final int GREATER_THAN = 1;

	private NumberUtils() {
	}

	public static final int INTEGER_BIT_LENGTH = 32;

	public static final int LONG_BIT_LENGTH = 64;

	public static final int SHORT_BYTE_LENGTH = 2;

	public static final int INTEGER_BYTE_LENGTH = 4;

	public static final int LONG_BYTE_LENGTH = 8;

	/**
	 * 10 进制整数转二进制
	 *
	 * @param number 10 进制数字
	 * @return 二进制字符串
	 */
	public static String toBit(int number) {
		return toBit(number, false);
	}

	/**
	 * 10 进制整数转二进制
	 *
	 * @param number 10 进制数字
	 * @param format 是否分割
	 * @return 二进制字符串
	 */
	public static String toBit(int number, boolean format) {
		return turnToBitChar(INTEGER_BIT_LENGTH, number, format);
	}

	/**
	 * 10 进制整数转二进制
	 *
	 * @param number 10 进制数字
	 *
	 * @return 二进制字符串
	 */
	public static String toBit(long number) {
		return toBit(number, false);
	}

	/**
	 * 10 进制整数转二进制
	 *
	 * @param number 10 进制数字
	 * @param format 是否分割
	 * @return 二进制字符串
	 */
	public static String toBit(long number, boolean format) {
		return turnToBitChar(LONG_BIT_LENGTH, number, format);
	}

	/**
	 * Bits are written lowest first and reversed at the end. An int argument is sign-extended, but
	 * only its low 32 bits are read, so -1 gives 32 ones. Example: toBit(5) gives 29 zeros
	 * followed by 101.
	 */
	private static String turnToBitChar(int bitLength, long number, boolean format) {
		StringBuilder bitBuilder = new StringBuilder();
		int counter = 1;
		for (int i = bitLength - 1; i >= 0; i--) {
			if ((number & 1) == 1) {
				bitBuilder.append('1');
			}
			else {
				bitBuilder.append('0');
			}
			// The counter counts bits in the current group of eight; it is reset to 0 and then
			// incremented back to 1.
			if (counter == Byte.SIZE) {
				if (format) {
					bitBuilder.append(' ');
				}
				counter = 0;
			}
			number = number >>> 1;
			counter++;
		}
		int lastCharIndex = bitBuilder.length() - 1;
		// The space after the last group is removed before reversing, so the result does not start
		// with a space.
		if (lastCharIndex >= 0 && bitBuilder.charAt(lastCharIndex) == ' ') {
			bitBuilder.deleteCharAt(lastCharIndex);
		}
		return bitBuilder.reverse().toString();
	}

	public static boolean isByteClass(Class<?> target) {
		return Byte.class.equals(target) || byte.class.equals(target);
	}

	public static boolean isIntegerClass(Class<?> target) {
		return Integer.class.equals(target) || int.class.equals(target);
	}

	public static boolean isLongClass(Class<?> target) {
		return Long.class.equals(target) || long.class.equals(target);
	}

	public static boolean isFloatClass(Class<?> target) {
		return Float.class.equals(target) || float.class.equals(target);
	}

	public static boolean isDoubleClass(Class<?> target) {
		return Double.class.equals(target) || double.class.equals(target);
	}

	public static boolean isNumberClass(Class<?> target) {
		if (null == target) {
			return false;
		}
		// Any primitive except void counts, boolean and char included.
		return Number.class.isAssignableFrom(target) || (target.isPrimitive() && target != void.class);
	}

	public static boolean isNumber(Object object) {
		// The object must not be null, because getClass is called on it.
		return isNumberClass(object.getClass());
	}

	public static boolean isInteger(String numStr) {
		// Only ASCII digits are accepted; a sign fails the check, and an empty string returns
		// true.
		for (int i = 0; i < numStr.length(); i++) {
			char item = numStr.charAt(i);
			if (item < '0' || item > '9') {
				return false;
			}
		}
		return true;
	}

	public static boolean isDouble(String numStr) {
		boolean hasPoint = false;
		for (int i = 0; i < numStr.length(); i++) {
			char item = numStr.charAt(i);
			if (item == '.') {
				if (hasPoint) {
					return false;
				}
				hasPoint = true;
			}
			else if (item < '0' || item > '9') {
				return false;
			}
		}
		// Exactly one point is required. "1." and ".5" pass, and a sign fails.
		return hasPoint;
	}

	public static boolean isNumber(String numStr) {
		return isInteger(numStr) || isDouble(numStr);
	}

	public static <T extends Number> T parse(String numberFormat, Class<T> target) {
		Number result;
		// Boxed and primitive targets are handled alike. Any other type is constructed through
		// ClassUtils from the string, and failure becomes UnsupportedOperationException.
		if (isByteClass(target)) {
			result = Byte.parseByte(numberFormat);
		}
		else if (isIntegerClass(target)) {
			result = Integer.parseInt(numberFormat);
		}
		else if (isLongClass(target)) {
			result = Long.parseLong(numberFormat);
		}
		else if (isFloatClass(target)) {
			result = Float.parseFloat(numberFormat);
		}
		else if (isDoubleClass(target)) {
			result = Double.parseDouble(numberFormat);
		}
		else {
			try {
				result = ClassUtils.instance(Number.class, target, numberFormat);
			}
			catch (MethodNotFoundException e) {
				result = null;
			}
			if (null == result) {
				throw new UnsupportedOperationException("The target type unsupport.Target type:" + target);
			}
		}
		return (T) result;
	}

	public static Number parse(String val) {
		Number result;
		if (isInteger(val)) {
			// Digit-only strings are parsed as int, so "10000000000" throws NumberFormatException.
			// Everything else is parsed as double.
			result = parse(val, int.class);
		}
		else {
			result = parse(val, double.class);
		}
		return result;
	}

	public static int parseInt(String intStr) {
		return parse(intStr, int.class).intValue();
	}

	/**
	 * 小于比较
	 *
	 * @param one 比较对象
	 * @param other 被比较对象
	 * @return 小于
	 */
	public static boolean lt(Number one, Number other) {
		// lt treats null as largest and gt treats null as smallest, so neither is true for a null
		// first argument. As a result, min and max return the non-null argument.
		return compare(one, other, true) < 0;
	}

	/**
	 * 大于、等于比较
	 *
	 * @param one 比较对象
	 * @param other 被比较对象
	 * @return 大于、等于
	 */
	public static boolean gte(Number one, Number other) {
		return !lt(one, other);
	}

	/**
	 * 大于比较
	 *
	 * @param one 比较对象
	 * @param other 被比较对象
	 * @return 是否
	 */
	public static boolean gt(Number one, Number other) {
		return compare(one, other, false) > 0;
	}

	/**
	 * 小于、等于比较，允许出现 {@code null} 值
	 *
	 * @param one 比较对象
	 * @param other 被比较对象
	 * @return 小于、等于
	 */
	public static boolean lte(Number one, Number other) {
		return !gt(one, other);
	}

	/**
	 * 两个数中较小的值
	 *
	 * @param one 数值1
	 * @param other 数值2
	 * @return 较小值
	 */
	public static <T extends Number> T min(T one, T other) {
		return lt(one, other) ? one : other;
	}

	/**
	 * 两个数中较大的值
	 *
	 * @param one 数值1
	 * @param other 数值2
	 * @return 较大值
	 */
	public static <T extends Number> T max(T one, T other) {
		return gt(one, other) ? one : other;
	}

	/**
	 * 数值比较
	 *
	 * @param one 数值1
	 * @param other 数值2
	 * @param nullIsMax {@code null} 是否最大
	 * @return 对比结果
	 */
	private static int compare(Number one, Number other, boolean nullIsMax) {
		// The Objects.equals check makes two nulls equal. Different boxed types reach compareTo,
		// where Integer against Long throws ClassCastException.
		if (Objects.equals(one, other)) {
			return EQUAL;
		}
		if (one == null) {
			return nullIsMax ? GREATER_THAN : LESS_THAN;
		}
		if (other == null) {
			return nullIsMax ? LESS_THAN : GREATER_THAN;
		}
		if ((one instanceof Comparable) && (other instanceof Comparable)) {
			return ((Comparable) one).compareTo(other);
		}
		throw new IllegalArgumentException(
				"one 与 other 必须实现comparable接口。one:" + one.getClass() + ";other:" + other.getClass());
	}

	/**
	 * 数值转为字节数组
	 *
	 * @param number 数值
	 * @return 字节数组
	 */
	public static byte[] toBytes(long number) {
		// Long.BYTES is 8.
		return toBytes(number, Long.BYTES);
	}

	/**
	 * 数值转为字节数组
	 *
	 * @param number 数值
	 * @return 字节数组
	 */
	public static byte[] toBytes(int number) {
		return toBytes(number, INTEGER_BYTE_LENGTH);
	}

	/**
	 * 数值转为字节数组
	 *
	 * @param number 数值
	 * @return 字节数组
	 */
	public static byte[] toBytes(short number) {
		return toBytes(number, SHORT_BYTE_LENGTH);
	}

	/**
	 * 数值转为字节数组
	 *
	 * @param number 数值
	 * @return 字节数组
	 */
	public static byte[] toBytes(byte... number) {
		// The same varargs array is returned.
		return number;
	}

	/**
	 * 数值转为字节数组
	 *
	 * @param number 数值
	 * @return 字节数组
	 */
	private static byte[] toBytes(long number, int byteLength) {
		byte[] bytes = new byte[byteLength];
		long innerNumber = number;
		for (int i = byteLength - 1; i >= 0; i--) {
			// Bytes are filled from the last index, so the order is big-endian. Example: int
			// 0x0102 gives {0,0,1,2}.
			bytes[i] = (byte) (innerNumber & 0Xff);
			innerNumber = innerNumber >>> Byte.SIZE;
		}
		return bytes;
	}

	/**
	 * 字节转为长整型数值(大端序)
	 *
	 * @param bytes 字节列
	 * @return 长整型数值
	 */
	public static long toLong(byte[] bytes) {
		if (ArrayUtil.isEmpty(bytes)) {
			// An empty array gives 0.
			return 0L;
		}
		return toNumber(bytes, LONG_BYTE_LENGTH);
	}

	/**
	 * 字节转为整型数值(大端序)
	 *
	 * @param bytes 字节列
	 * @return 整型数值
	 */
	public static int toInt(byte[] bytes) {
		if (ArrayUtil.isEmpty(bytes)) {
			return 0;
		}
		// The cast keeps the low 32 bits.
		return (int) toNumber(bytes, INTEGER_BYTE_LENGTH);
	}

	/**
	 * 字节转为整型数值(大端序)
	 *
	 * @param bytes 字节列
	 * @param byteLength 要获取的字节列长度
	 * @return 整型数值
	 */
	private static long toNumber(byte[] bytes, int byteLength) {
		// Only the last byteLength bytes are read. Example: toInt of {9,0,0,1,2} gives 258.
		int startIndex = max(0, bytes.length - byteLength);
		long result = 0L;
		for (int i = startIndex; i < bytes.length; i++) {
			result = result << Byte.SIZE;
			// The 0xFF mask stops negative bytes from sign-extending over earlier bytes.
			result = ((bytes[i] & 0XFF) | result);
		}
		return result;
	}

	/**
	 * 解析类似 {@code 1,2,3...} 这样的字符串
	 *
	 * @param dataList 数据
	 * @param splitterChar 分割符
	 * @return 整型数组
	 */
	public static int[] stringListToInt(String dataList, char splitterChar) {
		// Guava's Splitter keeps empty pieces. "1,,2" yields "", which passes isInteger, and
		// parseInt then throws NumberFormatException. "-1" is rejected.
		Splitter splitter = Splitter.on(splitterChar);
		List<String> splitToList = splitter.splitToList(dataList);
		int[] result = new int[splitToList.size()];
		for (int i = 0; i < splitToList.size(); i++) {
			String item = splitToList.get(i);
			if (!isInteger(item)) {
				throw new IllegalArgumentException("数据异常，以下字符不是整型类型：" + item);
			}
			result[i] = Integer.parseInt(item);
		}
		return result;
	}
}
