/*
 * Checks against one shared fixed list. A match is lower-cased, so "TW" gives "tw", but the match
 * is case-sensitive: "tw" or null comes back unchanged.
 */
package com.beldelin.platform.android;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A country code such as getSystemLocation gives ("TW", "JP") becomes the region of the same
 * name. Anything else, platform codes and a custom server location alike, is returned unchanged.
 */
public final class BeldelinLocationsMap {
	private static final BeldelinLocationsMap instance = new BeldelinLocationsMap();
	private final List<String> countries = Arrays.asList("TW", "MY", "JP", "CN", "TH", "ID", "VN", "KR", "RU", "DE", "FR", "IT",
			"TR", "PT", "PL", "ES", "BR");

	private BeldelinLocationsMap() {
	}

	public static BeldelinLocationsMap getInstance() {
		return instance;
	}

	public String getBeldelinLocationCode(String location) {
		return countries.contains(location) ? location.toLowerCase(Locale.US) : location;
	}
}
