/*
 * A static helper for the text of SIM and carrier values.
 */
package com.beldelin.platform.android.common;

/**
 * Text checks for SIM and carrier values.
 */
public final class ImsiUtil {

	private ImsiUtil() {
	}

	/** True for null, blank text and the text "null". */
	public static boolean isStringEmpty(String value) {
		// trim runs before both tests, so "  null " with spaces also counts as empty.
		return value == null || value.trim().length() == 0 || "null".equalsIgnoreCase(value.trim());
	}
}
