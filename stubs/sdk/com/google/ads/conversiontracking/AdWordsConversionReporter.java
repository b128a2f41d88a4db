// Stand-in for Google Ads conversion tracking's AdWordsConversionReporter: each report prints one line
// and is kept in calls for tests; nothing is sent anywhere.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdWordsConversionReporter {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void reportWithConversionId(Context context, String conversionId, String label, String value, boolean repeatable) {
		String line = "AdWordsConversionReporter reportWithConversionId " + conversionId + " " + label + " " + value + " " + repeatable;
		System.out.println(line);
		calls.add(line);
	}
}
