// Stand-in for Google Ads conversion tracking's AdWordsRemarketingReporter: each report prints one line
// and is kept in calls for tests; nothing is sent anywhere.
package com.google.ads.conversiontracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdWordsRemarketingReporter {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void reportWithConversionId(Context context, String conversionId, Map<String, Object> params) {
		String line = "AdWordsRemarketingReporter reportWithConversionId " + conversionId + " " + params;
		System.out.println(line);
		calls.add(line);
	}
}
