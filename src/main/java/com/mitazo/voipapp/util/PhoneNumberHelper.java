package com.mitazo.voipapp.util;

public class PhoneNumberHelper {

	/** A leading "+" becomes the international prefix "00"; other numbers are unchanged. */
	public static String fixInternationalDialingPrefix(String number) {
		if (number.startsWith("+")) {
			return "00" + number.substring(1);
		}
		return number;
	}
}
