/*
 * One shared table maps known codes to themselves, plus the aliases "in" and "zh"; input is
 * normalised before lookup.
 */
package com.beldelin.platform.android;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a language as Android or the game spells it ("zh_TW", "in", "pt-BR") into a code
 * BeldelinLang knows. Anything else is returned unchanged.
 */
public final class BeldelinLangsMap {
	private static final BeldelinLangsMap instance = new BeldelinLangsMap();
	private final Map<String, String> codes = new HashMap<String, String>();

	private BeldelinLangsMap() {
		for (String code : "en,cn,tw,zh-cn,zh-tw,ko,kr,ja,jp,vi,vn,th,id,de,fr,it,ru,tr,pt,ar,nl,es,pl".split(","))
			codes.put(code, code);
		codes.put("in", "id");
		codes.put("zh", "zh-cn");
	}

	public static BeldelinLangsMap getInstance() {
		return instance;
	}

	public String getBeldelinLangCode(String lang) {
		if (lang == null)
			return null;
		// Trimmed, lower-cased, with underscores as dashes, so "zh_TW" becomes "zh-tw" and matches
		// directly.
		String code = lang.trim().toLowerCase(Locale.US).replace('_', '-');
		if (codes.containsKey(code))
			return codes.get(code);
		if (code.startsWith("zh-"))
			return code.contains("hant") || code.endsWith("-tw") || code.endsWith("-hk") || code.endsWith("-mo") ? "zh-tw" : "zh-cn";
		int dash = code.indexOf('-');
		// Otherwise the part before the first dash decides: "pt-BR" gives pt and "in-ID" gives id;
		// "xx-YY" comes back as passed.
		return dash > 0 && codes.containsKey(code.substring(0, dash)) ? codes.get(code.substring(0, dash)) : lang;
	}
}
