package com.u8.sdk.utils;

public class Arrays {

	/**
	 * Whether the array holds the value; false for an absent or null value.
	 */
	public static boolean contain(String[] array, String value) {
		for (String item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
