/*
 * Static checks that match a whole string against precompiled patterns for mobile numbers,
 * landline numbers and 18-character ID numbers.
 */
package com.ixrera.util;

import java.util.regex.Pattern;

/**
 * 手机号码、固定电话、身份证号码的格式校验。
 */
public class PatternUtil {

	/** 11 位手机号码,1 开头,第二位 3-9 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/** 固定电话:可带区号(0 开头 3-4 位,可用 - 隔开),号码 7-8 位 */
	private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$");
	/** 18 位身份证号码,末位可为 X */
	private static final Pattern ID_NO = Pattern.compile("^\\d{17}[\\dXx]$");

	public static boolean ismobileNo(String mobile) {
		// matches() needs the whole string to fit, so a number with surrounding spaces or only 10
		// digits returns false.
		return MOBILE.matcher(mobile).matches();
	}

	public static boolean isphoneNo(String phone) {
		return PHONE.matcher(phone).matches();
	}

	public static boolean isidNo(String idNo) {
		return ID_NO.matcher(idNo).matches();
	}
}
