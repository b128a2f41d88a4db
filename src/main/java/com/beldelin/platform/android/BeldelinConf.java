/*
 * Maps one location string to a set of regional service endpoints and identity values, and keeps a
 * process-wide string parameter store that URL building reads from. The first getConf call runs
 * loadRegion. It reads the "location" parameter, creates the matching subclass into the static
 * current field, and writes that subclass's company, acid and domain back into the store. Each
 * subclass overrides only the endpoints its region serves; every other endpoint falls through to a
 * base method returning an empty ServiceUrl. ServiceUrl.buildUrl then joins an endpoint with
 * parameter values from the same store, so parameters must be put before URLs are built.
 */
package com.beldelin.platform.android;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Base configuration. Every endpoint method returns a new ServiceUrl with an empty url, and every
 * identity getter returns "" except getChannelType, which returns "0". A subclass overrides only
 * what its region offers, and a caller can test getUrl() against "" to see that the selected
 * region has no such endpoint. A method marked final in an intermediate parent such as KrBaseConf,
 * EuBaseConf or BrBaseConf fixes that endpoint for all of that parent's subclasses.
 */
public class BeldelinConf {

	/**
	 * One Bundle shared by every configuration instance and by ServiceUrl.buildUrl. putParam
	 * stores only String values and removes a key instead of mapping it to null, so a key written
	 * through putParam reads back as a non-null string.
	 */
	private final static Bundle params = new Bundle();

	/**
	 * An absent key reads as "", never null, so callers can concatenate or call contains on the
	 * result directly. This is why loadRegion still reaches a branch instead of throwing when no
	 * "location" has been put.
	 */
	static String getParam(String key) {
		return (params.containsKey(key)) ? params.getString(key) : "";
	}

	/**
	 * Same lookup as getParam under a second name; both read the one shared store, so a value
	 * written once is visible through either method.
	 */
	static String getConfValue(String key) {
		return getParam(key);
	}

	/**
	 * Picks the region subclass by exact, case-sensitive comparison and stores it in current,
	 * replacing any earlier instance. Any location containing "world" takes the first group. An
	 * unlisted world value, such as "world-us" or "world-xx", falls back to DefaultUsConf. Any
	 * unlisted value outside that group becomes a CustomLocationConf built from the raw string. A
	 * missing location arrives as "", so it produces a CustomLocationConf whose URLs are all
	 * empty.
	 */
	static void loadRegion() {
		String location = getParam("location");
		// The test is contains, not equals or startsWith. A host:port value that happens to
		// include the text, for example "myworld:8080", is routed into this group and ends up as
		// DefaultUsConf instead of a custom server.
		if (location.contains("world")) {
			if ("world-tw".equals(location)) {
				current = new TwWorldConf();
			} else if ("world-kr".equals(location)) {
				current = new KrWorldConf();
			} else if ("world-jp".equals(location)) {
				current = new JpWorldConf();
			} else if ("world-ru".equals(location)) {
				current = new RuWorldConf();
			} else if ("world-eu".equals(location)) {
				current = new EuGlobalConf();
			} else if ("world-sgp".equals(location)) {
				current = new SgpConf();
			} else if ("world-br".equals(location)) {
				current = new BrGlobalConf();
			} else {
				current = new DefaultUsConf();
				// Rewriting the stored location means later getParam("location") calls and any URL
				// built with that key report the region actually chosen. For example, "world-abc"
				// is stored back as "world-us".
				putParam("location", "world-us");
			}
		} else {
			// Several entries accept a pair of spellings that select the same class, such as
			// "my_en" and "my-en", "eu" and "eu-en", or "vn" and a longer vn name. "pl", "es",
			// "br" and "kr" accept only the short form.
			if ("test".equals(location)) {
				current = new TestConf();
			} else if ("tw".equals(location)) {
				current = new TwConf();
			} else if ("tw-upgame".equals(location)) {
				current = new TwAltConf();
			} else if ("my".equals(location)) {
				current = new MyBaseConf();
			} else if ("my_en".equals(location) || "my-en".equals(location)) {
				current = new MyEnConf();
			} else if ("jp".equals(location)) {
				current = new JpConf();
			} else if ("jp2".equals(location)) {
				current = new Jp2Conf();
			} else if ("zh".equals(location)) {
				current = new ZhConf();
			} else if ("cn".equals(location) || "cn-supercell".equals(location)) {
				current = new CnConf();
			} else if ("th".equals(location)) {
				current = new ThBaseConf();
			} else if ("th2".equals(location) || "th-en".equals(location)) {
				current = new ThEnConf();
			} else if ("id".equals(location)) {
				current = new IdBaseConf();
			} else if ("id-en".equals(location)) {
				current = new IdEnConf();
			} else if ("vn".equals(location) || "vn-mplay8".equals(location)) {
				current = new VnConf();
			} else if ("vn2".equals(location)||"vn-monghiepkhach".equals(location)) {
				current = new Vn2Conf();
			} else if ("vn3".equals(location)||"vn-mobilegame".equals(location)) {
				current = new Vn3Conf();
			} else if ("kr".equals(location)) {
				current = new KrBaseConf();
			} else if ("ru".equals(location)) {
				current = new RuConf();
			} else if ("eu".equals(location)||"eu-en".equals(location)) {
				current = new EuEnConf();
			} else if ("de".equals(location)||"eu-de".equals(location)) {
				current = new EuDeConf();
			} else if ("fr".equals(location)||"eu-fr".equals(location)) {
				current = new EuFrConf();
			} else if ("it".equals(location)||"eu-it".equals(location)) {
				current = new EuItConf();
			} else if ("tr".equals(location)||"eu-tr".equals(location)) {
				current = new EuTrConf();
			} else if ("pt".equals(location)||"eu-pt".equals(location)) {
				current = new EuPtConf();
			} else if ("pl".equals(location)) {
				current = new EuPlConf();
			} else if ("es".equals(location)) {
				current = new EuEsConf();
			} else if ("br".equals(location)) {
				current = new BrBaseConf();
			} else if ("allstargames-en".equals(location)) {
				current = new BrandEuEnConf();
			} else if ("allstargames-de".equals(location)) {
				current = new BrandEuDeConf();
			} else if ("allstargames-fr".equals(location)) {
				current = new BrandEuFrConf();
			} else if ("allstargames-it".equals(location)) {
				current = new BrandEuItConf();
			} else if ("luckycatgame-en".equals(location)) {
				current = new BrandEnConf();
			} else {
				// Catch-all for every other string. The value is treated as a server address, so a
				// mistyped region such as "TW" (uppercase) also lands here and builds URLs against
				// a host literally named by that text.
				current = new CustomLocationConf(location);
			}
		}

		// Runs after every branch, once current is set, so these three keys always match the
		// selected class. A class that does not override a getter writes "" rather than removing
		// the key. CustomLocationConf, VnConf and DefaultUsConf all store an empty company this
		// way.
		putParam("company", current.getCompany());
		putParam("acid", current.getAcid());
		putParam("domain", current.getDomain());
	}

	/**
	 * The key and value are passed to BeldelinUtil.logd before the store is changed. A null value
	 * deletes the key, so a later getParam returns "" and buildUrl skips the key. Any other value
	 * is stored in its String.valueOf form: an Integer 42 reads back as "42" and a Boolean true as
	 * "true".
	 */
	static void putParam(String key, Object value) {
		BeldelinUtil.logd("BeldelinConf", "setParam:" + key + "=" + value);
		if (value == null)
			params.remove(key);
		else
			params.putString(key, String.valueOf(value));
	}

	/**
	 * An empty keys string returns the shared Bundle itself, not a copy, so changes a caller makes
	 * to it go straight into the parameter store. Otherwise keys is split on commas and only
	 * present keys are copied into a new Bundle. Absent keys are skipped silently. Tokens are not
	 * trimmed, so "uid, lang" looks up " lang". A null keys string reaches split and throws
	 * NullPointerException.
	 */
	static Bundle getParams(String keys) {
		Bundle data;
		if ("".equals(keys))
			data = params;
		else {
			data = new Bundle();
			for (String key : keys.split(","))
				if (params.containsKey(key))
					data.putString(key, params.getString(key));
		}
		return data;
	}

	/**
	 * Every endpoint method goes through here, so each call returns a new ServiceUrl. A caller
	 * that changes the url field on one result does not affect later calls.
	 */
	private static ServiceUrl newUrl(String url) {
		ServiceUrl target = new ServiceUrl();
		target.url = url;
		return target;
	}

	/**
	 * Set lazily by getConf and replaced by each loadRegion call. Nothing here sets it back to
	 * null, so the first region chosen stays in place until loadRegion runs again.
	 */
	private static BeldelinConf current;

	/**
	 * The "location" parameter must be put before the first call. After that, current is non-null,
	 * and later changes to "location" take effect only if loadRegion is called directly.
	 */
	public static BeldelinConf getConf() {
		if (current == null)
			loadRegion();
		return current;
	}

	/**
	 * Among the classes here, only Jp2Conf, TwConf, TwAltConf and CustomLocationConf override
	 * this. Callers reach it through the instance from getConf, so dynamic dispatch picks the
	 * regional URL and every other region gets the empty one.
	 */
	ServiceUrl newSetInheritUrl() {
		return newUrl("");
	}

	/**
	 * Only Jp2Conf and CustomLocationConf override this, so codeUrl().buildUrl(...) returns "" for
	 * every other region.
	 */
	ServiceUrl codeUrl() {
		return newUrl("");
	}

	/**
	 * Overridden by TwConf, TwWorldConf, KrBaseConf, KrWorldConf, JpWorldConf, RuWorldConf,
	 * RuConf, SgpConf, EuGlobalConf and CustomLocationConf. DefaultUsConf, the EU language
	 * classes, both Brazil classes and the Asian base classes inherit this empty value.
	 */
	ServiceUrl payInterfaceUrl() {
		return newUrl("");
	}

	/**
	 * Every shown class except the base overrides pushUrl. Under CustomLocationConf with an empty
	 * location, however, this still yields "".
	 */
	ServiceUrl pushUrl() {
		return newUrl("");
	}

	ServiceUrl userCenterUrl() {
		return newUrl("");
	}

	/**
	 * Only TwConf overrides termsUrl. Every other location, including the world variants, gets an
	 * empty URL.
	 */
	ServiceUrl termsUrl() {
		return newUrl("");
	}

	ServiceUrl findPasswordUrl() {
		return newUrl("");
	}

	/**
	 * The five account-by-mobile methods from here through realNameUrl are overridden only by
	 * CnConf, TestConf and CustomLocationConf. All other regions return "" for each of them.
	 */
	ServiceUrl mobileCodeUrl() {
		return newUrl("");
	}

	ServiceUrl bindAccountUrl() {
		return newUrl("");
	}

	ServiceUrl registCodeUrl() {
		return newUrl("");
	}

	ServiceUrl mobileRegistUrl() {
		return newUrl("");
	}

	ServiceUrl realNameUrl() {
		return newUrl("");
	}

	/**
	 * Only CnConf overrides onlineUrl; TestConf and CustomLocationConf, which define the other
	 * account-by-mobile methods, do not.
	 */
	ServiceUrl onlineUrl() {
		return newUrl("");
	}

	/**
	 * The default is "". EuBaseConf and BrandEuBaseConf define no language of their own and rely
	 * on each concrete subclass to supply one.
	 */
	String getLanguage() {
		return "";
	}

	/**
	 * Returned through loadRegion into the "company" parameter. The default "" is what VnConf,
	 * Vn2Conf, Vn3Conf, BrandEuBaseConf's subclasses and CustomLocationConf end up storing.
	 */
	String getCompany() {
		return "";
	}

	String getAcid() {
		return "";
	}
	

	
	String getDomain() {
		return "";
	}

	/**
	 * The only identity default that is not empty. JpConf, Jp2Conf and CustomLocationConf rely on
	 * it, and RuConf, ZhConf and several Asian classes restate the same "0".
	 */
	String getChannelType() {
		return "0";
	}

	/**
	 * CnConf and TestConf leave this at "", unlike every other regional class.
	 */
	String getChannel() {
		return "";
	}

	ServiceUrl phoneLoginUrl() {
		return newUrl("");
	}

	ServiceUrl phoneRegisterUrl() {
		return newUrl("");
	}

	ServiceUrl phoneConversionUrl() {
		return newUrl("");
	}

	ServiceUrl phoneChangePwdUrl() {
		return newUrl("");
	}

	ServiceUrl madUrl() {
		return newUrl("");
	}

	ServiceUrl mcenterUrl() {
		return newUrl("");
	}

	/**
	 * getUpdateUrl reads through this method. ZhConf does not override it, and BrandEnConf
	 * overrides it with "", so both report an empty update URL.
	 */
	ServiceUrl versionUrl() {
		return newUrl("");
	}

	ServiceUrl mainUrl() {
		return newUrl("");
	}

	ServiceUrl payProxyUrl() {
		return newUrl("");
	}

	/**
	 * Only KrBaseConf (and so KrWorldConf), TwConf and CustomLocationConf define a payment history
	 * endpoint.
	 */
	ServiceUrl payHistoryUrl() {
		return newUrl("");
	}

	ServiceUrl facebookLoginUrl() {
		return newUrl("");
	}

	ServiceUrl thirdPartyLoginUrl() {
		return newUrl("");
	}

	ServiceUrl loginUrl() {
		return newUrl("");
	}

	ServiceUrl webPassportUrl() {
		return newUrl("");
	}

	ServiceUrl goUrl() {
		return newUrl("");
	}

	ServiceUrl landingUrl() {
		return newUrl("");
	}

	/**
	 * Only Jp2Conf and CustomLocationConf define inheritUrl. TwConf and TwAltConf define the newer
	 * inherit methods but leave this one empty.
	 */
	ServiceUrl inheritUrl() {
		return newUrl("");
	}

	/**
	 * Defined by Jp2Conf, TwAltConf and CustomLocationConf.
	 */
	ServiceUrl setInheritUrl() {
		return newUrl("");
	}

	/**
	 * Defined by Jp2Conf, TwConf, TwAltConf and CustomLocationConf.
	 */
	ServiceUrl newInheritUrl() {
		return newUrl("");
	}

	/**
	 * Only CustomLocationConf overrides entranceUrl, so every named region returns "".
	 */
	ServiceUrl entranceUrl() {
		return newUrl("");
	}

	// Anti-addiction check URL and tracker URL; empty disables the timer and the tracker.
	ServiceUrl getIndulgeConfig() {
		// Of the classes shown, only CustomLocationConf overrides getIndulgeConfig.
		return newUrl("");
	}

	/**
	 * No class shown overrides getTrackerConfig, so under any of them it returns "".
	 */
	ServiceUrl getTrackerConfig() {
		return newUrl("");
	}

	/**
	 * Returns the same object, not a separate holder. Being final, it behaves identically in every
	 * subclass, so getConf().getUrlConf() is the instance getConf returned.
	 */
	final BeldelinConf getUrlConf() {
		return this;
	}

	/**
	 * Final, so no region can change how the update URL is read. It dispatches versionUrl to the
	 * current subclass and unwraps it through getUrl, so ZhConf and BrandEnConf give "" and
	 * CustomLocationConf gives its server root.
	 */
	final String getUpdateUrl() {
		return versionUrl().getUrl();
	}

	/**
	 * Holds one url string, set by newUrl and left package-visible and mutable. As a static nested
	 * class, buildUrl reads the outer static params directly rather than through any configuration
	 * instance.
	 */
	final static class ServiceUrl {
		String url;

		/**
		 * A null url reads as "", matching the empty default, so callers need to compare only
		 * against "".
		 */
		final String getUrl() {
			return url == null ? "" : url;
		}

		/**
		 * Second name for getUrl with the same null-to-empty rule.
		 */
		final String getValue() {
			return getUrl();
		}

		// Arguments that are not known parameter keys are appended as-is; comma-separated
		// known keys are appended as key=value, starting a query with a timestamp if needed.
		final String buildUrl(String... keys) {
			// TextUtils.isEmpty covers both null and "", so an endpoint the region lacks returns
			// "" without looking at keys at all.
			if (TextUtils.isEmpty(url))
				return "";
			else {
				StringBuilder sb = new StringBuilder(url);
				// Ensures at most one sct timestamp per built URL, even when several present keys
				// each reach the query-start check.
				boolean sctExist = false;
				// Worked example: url "base/?act=x", store holding uid=7 and lang=en, keys
				// ("uid,lang", "&v=2"). The first argument has a comma, so both keys are looked
				// up. The url already contains '?', so no sct is added, giving
				// "base/?act=x&uid=7&lang=en". "&v=2" has no comma and is not a key, so it is
				// appended as-is. An argument containing a comma is never appended literally, even
				// when none of its keys exist. With no arguments the url is returned unchanged.
				for (String arg : keys)
					if (arg.indexOf(",") < 0 && !params.containsKey(arg))
						sb.append(arg);
					else
						for (String key : arg.split(","))
							if (params.containsKey(key)) {
								// The check reads the builder, not the original url, so a literal
								// argument appended earlier that contains '?' also prevents the
								// sct prefix.
								if (!sctExist && sb.indexOf("?") < 0) {
									sctExist = true;
									// Starts the query with the current epoch milliseconds. On url
									// "base/" with uid=7 present, the result is
									// "base/?sct=<millis>&uid=7", so two builds a millisecond
									// apart produce different strings.
									sb.append("?sct=")
											.append(System.currentTimeMillis());
								}
								// Values are appended exactly as stored, with no URL encoding of
								// key or value, and each pair is prefixed by '&' even straight
								// after "?sct=...".
								sb.append("&").append(key).append("=")
										.append(getParam(key));
							}
				return sb.toString();
			}
		}
	}

	/**
	 * Parent used only by the world-us fallback shown here. It leaves pushUrl, mcenterUrl and the
	 * identity getters non-final so DefaultUsConf can replace them, and makes the other URLs
	 * final. It does not override payInterfaceUrl, termsUrl, the mobile-account or inherit
	 * methods, so those stay empty for its subclass.
	 */
	static class GlobalBaseConf extends BeldelinConf {

		/**
		 * Non-final here; DefaultUsConf replaces it with its own push host, so this value is
		 * reached only through a subclass that keeps it.
		 */
		@Override
		ServiceUrl pushUrl() {
			return newUrl("https://api.push.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * DefaultUsConf overrides all of these identity getters again. For the only subclass
		 * shown, the values that reach loadRegion therefore come from DefaultUsConf, which has a
		 * different channel type ("4" rather than "1") and a different channel string.
		 */
		@Override
		String getAcid() {
			return "1001";
		}

		@Override
		String getDomain() {
			return "global-portal.example";
		}

		@Override
		String getChannelType() {
			return "1";
		}

		@Override
		String getChannel() {
			return "googleplay";
		}

		/**
		 * The phone login, register, conversion and password URLs already contain a query, so
		 * buildUrl adds only "&key=value" pairs to them and never an sct timestamp.
		 */
		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * The same mad host appears in most regional classes below. Changing it here changes only
		 * the global fallback.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		/**
		 * Non-final so DefaultUsConf can point at its own member-center host.
		 */
		@Override
		ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter2.global-portal.example/");
		}

		/**
		 * Final, so for DefaultUsConf getUpdateUrl resolves to this host. It has no '?', so
		 * buildUrl on it starts a query with sct whenever a requested key is present.
		 */
		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://www.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		/**
		 * No '?' in this URL, so buildUrl with at least one present key yields the proxy path
		 * followed by "?sct=<millis>&key=value".
		 */
		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		/**
		 * Unlike the other login URLs, the third-party login URL carries no deviceType pair. The
		 * same holds in every regional class below.
		 */
		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.go&deviceType=android");
		}

		/**
		 * DefaultUsConf inherits this landing page unchanged.
		 */
		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.en.lp.global-portal.example/");
		}
	}

	/**
	 * Chosen for any world location loadRegion does not list. Nothing in its chain overrides
	 * payInterfaceUrl, so it returns "". Its getCompany returns "", so loadRegion stores an empty
	 * company parameter.
	 */
	final static class DefaultUsConf extends GlobalBaseConf {
		/**
		 * Replaces GlobalBaseConf's non-final push host, the only URL besides mcenterUrl that this
		 * class changes.
		 */
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.en.global-portal.example/?act=push.init");
		}

		@Override
		final String getLanguage() {
			return "en";
		}

		@Override
		final String getCompany() {
			return "";
		}

		/**
		 * Same acid and domain as GlobalBaseConf, restated as final.
		 */
		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		/**
		 * Channel type "4" is shared by all world classes except TwWorldConf's sibling chains that
		 * restate it; here it replaces GlobalBaseConf's "1".
		 */
		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		/**
		 * Overrides the non-final member-center URL of GlobalBaseConf.
		 */
		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://en.mcenter.global-portal.example/");
		}
	}

	/**
	 * Extends the base directly and overrides the full login, payment and portal set on
	 * TW-specific hosts. Unlike the other world classes, its company string is nonempty. Terms,
	 * inherit and mobile-account methods stay empty.
	 */
	final static class TwWorldConf extends BeldelinConf {

		/**
		 * The payment interface sits under a "/pay/proxy/" path, while payProxyUrl below points at
		 * the shared payment proxy host.
		 */
		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.tw.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.tw.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.tw.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.tw.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * A region-suffixed language code, "zh-tw", unlike TwConf's plain "tw".
		 */
		@Override
		final String getLanguage() {
			return "zh-tw";
		}

		/**
		 * The only world class with a nonempty company, so "world-tw" is the one world location
		 * for which loadRegion stores a company.
		 */
		@Override
		final String getCompany() {
			return "TWPORTAL";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.tw.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.tw.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.tw.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.tw.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * Shared mad host, reused by the JP, RU, SGP, EU, BR and KR chains.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter2.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.tw.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://tw.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		/**
		 * Same shared payment proxy host as most regions.
		 */
		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.tw.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.tw.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://tw.global-portal.example/?act=mobile.login&deviceType=android");
		}

		/**
		 * Uses a webpassport.main action; GlobalBaseConf, KrBaseConf and the Asian base classes
		 * use webpage.main instead.
		 */
		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.tw.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://tw.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.tw.lp.global-portal.example/");
		}
	}

	/**
	 * Extends KrBaseConf and overrides exactly the methods KrBaseConf left non-final
	 * (payInterfaceUrl, pushUrl, the identity getters, mcenterUrl, landingUrl), plus
	 * findPasswordUrl, which KrBaseConf does not define. Phone login, version and main URLs come
	 * from KrBaseConf's final methods. userCenterUrl is defined in neither class, so it stays "".
	 */
	final static class KrWorldConf extends KrBaseConf {
		/**
		 * Same value as KrBaseConf's, restated here as final.
		 */
		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://kr.sdk.api.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.kr.global-portal.example/?act=push.init");
		}

		/**
		 * Only the world-kr variant has a password-recovery URL; "kr" returns "" for it.
		 */
		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://kr.sdk.api.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * "ko" here versus "kr" in KrBaseConf, so "world-kr" and "kr" report different language
		 * codes.
		 */
		@Override
		final String getLanguage() {
			return "ko";
		}

		/**
		 * Overrides KrBaseConf's nonempty company with "", so loadRegion stores an empty company
		 * for "world-kr".
		 */
		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://kr.mcenter.global-portal.example/");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.kr.lp.global-portal.example/");
		}
	}

	/**
	 * Full set on JP-specific hosts of the global domain. This is separate from JpConf, which "jp"
	 * selects, and which uses its own domain and acid.
	 */
	final static class JpWorldConf extends BeldelinConf {
		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.jp.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.jp.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.jp.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.jp.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * "ja" here versus JpConf's "jp".
		 */
		@Override
		final String getLanguage() {
			return "ja";
		}

		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.jp.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.jp.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.jp.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.jp.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * The shared mad host rather than a JP one.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://jp.mcenter.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.jp.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://jp.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.jp.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.jp.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://jp.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.jp.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://jp.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.jp.lp.global-portal.example/");
		}
	}

	/**
	 * Full set on RU-specific hosts of the global domain. Its member-center URL is the same EU
	 * host that EuBaseConf returns.
	 */
	final static class RuWorldConf extends BeldelinConf {
		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.ru.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.ru.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.ru.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.ru.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * Same "ru" language as RuConf; the two differ in company, channel type, channel and
		 * hosts.
		 */
		@Override
		final String getLanguage() {
			return "ru";
		}

		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.ru.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.ru.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.ru.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.ru.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		/**
		 * EU member center, shared with EuBaseConf and its subclasses.
		 */
		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://eu.mcenter.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.ru.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://ru.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.ru.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.ru.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://ru.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.ru.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://ru.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.ru.lp.global-portal.example/");
		}
	}

	/**
	 * Builds on EuBaseConf. It adds payInterfaceUrl, which the plain EU language classes lack, and
	 * supplies getLanguage, which EuBaseConf does not define. It replaces company, channel type
	 * and channel with world values and overrides EuBaseConf's non-final landing page.
	 */
	final static class EuGlobalConf extends EuBaseConf {

		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.eu.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final String getLanguage() {
			return "en";
		}

		/**
		 * Replaces EuBaseConf's nonempty company with "", so loadRegion stores an empty company
		 * for "world-eu".
		 */
		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		/**
		 * Overrides EuBaseConf's non-final landing page, which points at the shared English
		 * landing host.
		 */
		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.eu.lp.global-portal.example/");
		}
	}

	/**
	 * Full set on SGP-specific hosts of the global domain, with English language. Its mad and
	 * payment proxy URLs are the shared ones.
	 */
	final static class SgpConf extends BeldelinConf {
		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.sgp.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.sgp.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.sgp.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.sgp.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "en";
		}

		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.sgp.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.sgp.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.sgp.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.sgp.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://sgp.mcenter.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.sgp.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sgp.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.sgp.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.sgp.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sgp.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.sgp.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sgp.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.sgp.lp.global-portal.example/");
		}
	}

	/**
	 * Overrides only BrBaseConf's non-final identity getters. All URLs come from BrBaseConf's
	 * final methods, so "world-br" and "br" share every endpoint and differ only in company,
	 * channel type and channel. Neither class defines payInterfaceUrl, so it is "" for both.
	 */
	final static class BrGlobalConf extends BrBaseConf {
		/**
		 * Same "pt" as the parent, restated as final.
		 */
		@Override
		final String getLanguage() {
			return "pt";
		}

		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		/**
		 * "4" replaces BrBaseConf's "1".
		 */
		@Override
		final String getChannelType() {
			return "4";
		}

		@Override
		final String getChannel() {
			return "googleglobal";
		}
	}
	

	/**
	 * Selected by "kr" and parent of KrWorldConf. Its non-final methods are the points KrWorldConf
	 * replaces; its final methods fix the phone, version, main, payment proxy, payment history and
	 * login URLs for both classes.
	 */
	static class KrBaseConf extends BeldelinConf {
		@Override
		ServiceUrl payInterfaceUrl() {
			return newUrl("https://kr.sdk.api.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		ServiceUrl pushUrl() {
			return newUrl("https://api.push.global-portal.example/?act=push.init");
		}

		/**
		 * "kr" here; KrWorldConf replaces it with "ko".
		 */
		@Override
		String getLanguage() {
			return "kr";
		}

		/**
		 * Nonempty company for "kr"; KrWorldConf overrides it with "".
		 */
		@Override
		String getCompany() {
			return "GlobalPortal";
		}

		@Override
		String getAcid() {
			return "1001";
		}

		@Override
		String getDomain() {
			return "global-portal.example";
		}

		@Override
		String getChannelType() {
			return "4";
		}

		@Override
		String getChannel() {
			return "googleplay";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://kr.login.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://kr.login.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://kr.login.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://kr.login.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		/**
		 * The only URL in this class on a separate KR domain. It is non-final, and KrWorldConf
		 * replaces it.
		 */
		@Override
		ServiceUrl mcenterUrl() {
			return newUrl("https://kr.mcenter.kr-portal.example/");
		}

		/**
		 * Final, so both KR classes report the same global update URL through getUpdateUrl.
		 */
		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://kr.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		/**
		 * Final, so KrWorldConf inherits this payment history URL on the main global host.
		 */
		@Override
		final ServiceUrl payHistoryUrl() {
			return newUrl("https://www.global-portal.example/?act=mobilenew.payhistory&deviceType=android");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://kr.login.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://kr.login.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://kr.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://kr.sdk.api.global-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.go&deviceType=android");
		}

		/**
		 * Non-final; KrWorldConf replaces this English landing page with a KR one.
		 */
		@Override
		ServiceUrl landingUrl() {
			return newUrl("http://m.en.lp.global-portal.example/");
		}
	}

	/**
	 * Selected by "ru". Unlike RuWorldConf, every URL except payInterfaceUrl is on the bare global
	 * hosts, not RU subdomains. Its channel type restates the base "0", and its company is
	 * nonempty.
	 */
	final static class RuConf extends BeldelinConf {
		/**
		 * The one RU-specific host in this class, the same one RuWorldConf uses.
		 */
		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.ru.global-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "ru";
		}

		@Override
		final String getCompany() {
			return "GlobalPortal";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk4";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter2.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://www.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.en.lp.global-portal.example/");
		}
	}

	/**
	 * Selected by "eu" or "eu-en". It adds only a language, so all URLs and identity values come
	 * from EuBaseConf, and payInterfaceUrl stays "". The EU language classes below follow the same
	 * pattern and differ only in language code.
	 */
	final static class EuEnConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "en";
		}
	}

	/**
	 * Selected by "de" or "eu-de".
	 */
	final static class EuDeConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "de";
		}
	}

	/**
	 * Selected by "fr" or "eu-fr".
	 */
	final static class EuFrConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "fr";
		}
	}

	/**
	 * Selected by "it" or "eu-it".
	 */
	final static class EuItConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "it";
		}
	}

	/**
	 * Selected by "tr" or "eu-tr".
	 */
	final static class EuTrConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "tr";
		}
	}

	/**
	 * Selected by "pt" or "eu-pt". It reports "pt" like BrBaseConf but uses the EU endpoints.
	 */
	final static class EuPtConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "pt";
		}
	}

	/**
	 * Selected only by "pl".
	 */
	final static class EuPlConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "pl";
		}
	}

	/**
	 * Selected only by "es".
	 */
	final static class EuEsConf extends EuBaseConf {
		@Override
		final String getLanguage() {
			return "es";
		}
	}

	/**
	 * Selected by "br" and parent of BrGlobalConf. Every URL is final, so both Brazil classes
	 * share them. The identity getters stay non-final for BrGlobalConf to replace.
	 */
	static class BrBaseConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.br.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.br.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.br.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * Non-final language; BrGlobalConf restates the same value.
		 */
		@Override
		String getLanguage() {
			return "pt";
		}

		/**
		 * Nonempty company for "br"; BrGlobalConf overrides it with "".
		 */
		@Override
		String getCompany() {
			return "GlobalPortal";
		}

		@Override
		String getAcid() {
			return "1001";
		}

		@Override
		String getDomain() {
			return "global-portal.example";
		}

		@Override
		String getChannelType() {
			return "1";
		}

		@Override
		String getChannel() {
			return "googleplay";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.br.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.br.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.br.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.br.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://br.mcenter.global-portal.example/");
		}

		/**
		 * Final, so getUpdateUrl gives the BR update host for both "br" and "world-br".
		 */
		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.br.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://br.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.br.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.br.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://br.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.br.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://br.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.br.lp.global-portal.example/");
		}
	}

	/**
	 * Parent of EuGlobalConf and the EU language classes. It defines no getLanguage, so each
	 * subclass must supply one or report "". Its URLs are final. Company, acid, domain, channel
	 * type, channel and landingUrl stay non-final, and EuGlobalConf replaces several of them.
	 */
	static class EuBaseConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.eu.global-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.eu.global-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.eu.global-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * Nonempty company kept by the plain language classes; EuGlobalConf replaces it with "".
		 */
		@Override
		String getCompany() {
			return "GlobalPortal";
		}

		@Override
		String getAcid() {
			return "1001";
		}

		@Override
		String getDomain() {
			return "global-portal.example";
		}

		/**
		 * "1" for the language classes; EuGlobalConf replaces it with "4".
		 */
		@Override
		String getChannelType() {
			return "1";
		}

		@Override
		String getChannel() {
			return "googleplay";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.eu.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.eu.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.eu.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.eu.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://eu.mcenter.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.eu.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://eu.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.eu.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.eu.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://eu.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.eu.global-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://eu.global-portal.example/?act=mobile.go&deviceType=android");
		}

		/**
		 * Non-final English landing page; EuGlobalConf overrides it with the EU landing host.
		 */
		@Override
		ServiceUrl landingUrl() {
			return newUrl("http://m.en.lp.global-portal.example/");
		}
	}

	/**
	 * Selected by the English brand location. It adds a language to BrandEuBaseConf; company stays
	 * "", because no class in its chain defines one.
	 */
	final static class BrandEuEnConf extends BrandEuBaseConf {
		@Override
		final String getLanguage() {
			return "en";
		}
	}

	/**
	 * Selected by the German brand location.
	 */
	final static class BrandEuDeConf extends BrandEuBaseConf {
		@Override
		final String getLanguage() {
			return "de";
		}
	}

	/**
	 * Selected by the French brand location.
	 */
	final static class BrandEuFrConf extends BrandEuBaseConf {
		@Override
		final String getLanguage() {
			return "fr";
		}
	}

	/**
	 * Selected by the Italian brand location.
	 */
	final static class BrandEuItConf extends BrandEuBaseConf {
		@Override
		final String getLanguage() {
			return "it";
		}
	}

	/**
	 * Standalone brand configuration on its own domain, with acid "0" and an empty company. Its
	 * mad, member-center and version URLs are explicitly empty, so getUpdateUrl returns "" and
	 * buildUrl on any of them returns "". It defines no password-recovery URL.
	 */
	final static class BrandEnConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://apipush.web.brand-en.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=webpassport.usercenter&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "en";
		}

		@Override
		final String getCompany() {
			return "";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "brand-en.example";
		}

		@Override
		final String getChannelType() {
			return "1";
		}

		@Override
		final String getChannel() {
			return "google";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * An explicit "" that gives the same result as inheriting the base method; buildUrl on it
		 * returns "".
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("");
		}

		/**
		 * With this empty, getUpdateUrl returns "" for this brand.
		 */
		@Override
		final ServiceUrl versionUrl() {
			return newUrl("");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=mobile.main&deviceType=android");
		}

		/**
		 * Payment proxy on the brand's own user host instead of the shared payment host.
		 */
		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://user.web.brand-en.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdkapi.web.brand-en.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("https://mlp.web.brand-en.example/");
		}
	}

	/**
	 * Base for the brand-EU language classes. Every method here is final, so subclasses can add
	 * only what this class leaves out: getLanguage, and getCompany, which none of them sets. Login
	 * and payment are on the brand-EU domain, while mad, member-center and version reuse the
	 * global hosts.
	 */
	static class BrandEuBaseConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.brand-eu.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=webpassport.usercenter&deviceType=android");
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "brand-eu.example";
		}

		@Override
		final String getChannelType() {
			return "1";
		}

		@Override
		final String getChannel() {
			return "google";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter2.global-portal.example/");
		}

		/**
		 * Final global update host, so all brand-EU locations report the same update URL.
		 */
		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.brand-eu.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.brand-eu.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.lp.brand-eu.example/");
		}
	}

	/**
	 * Selected by "my" and parent of MyEnConf, which changes only the language. It defines no
	 * userCenterUrl, findPasswordUrl or landingUrl, so those return "" for both. Its mad,
	 * member-center, version and payment proxy URLs are on the global hosts.
	 */
	static class MyBaseConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.my-portal.example/?act=push.init");
		}

		/**
		 * The only non-final method, and the one MyEnConf replaces with "en".
		 */
		@Override
		String getLanguage() {
			return "zh";
		}

		@Override
		final String getCompany() {
			return "GlobalPortal";
		}

		/**
		 * Acid "1004" is distinct from the other classes' values; it is written to the "acid"
		 * parameter by loadRegion.
		 */
		@Override
		final String getAcid() {
			return "1004";
		}

		@Override
		final String getDomain() {
			return "my-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.my-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.my-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.my-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.my-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter2.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://www.my-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.my-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.my-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://www.my-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.my-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.my-portal.example/?act=mobile.go&deviceType=android");
		}
	}

	/**
	 * Selected by "my_en" or "my-en". It inherits every URL and identity value from MyBaseConf
	 * except the language.
	 */
	final static class MyEnConf extends MyBaseConf {
		@Override
		final String getLanguage() {
			return "en";
		}
	}

	/**
	 * Selected by "jp". It does not override getChannelType, so it reports the base "0". It
	 * defines no userCenterUrl or findPasswordUrl. Its mad, member-center, version and payment
	 * proxy URLs are on the global hosts, while login and portal use the JP domain.
	 */
	final static class JpConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.jp-portal.example/?act=push.init");
		}

		/**
		 * "jp" here versus JpWorldConf's "ja".
		 */
		@Override
		final String getLanguage() {
			return "jp";
		}

		@Override
		final String getCompany() {
			return "GlobalPortal";
		}

		@Override
		final String getAcid() {
			return "1003";
		}

		@Override
		final String getDomain() {
			return "jp-portal.example";
		}

		@Override
		final String getChannel() {
			return "google_hk";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.jp-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.jp-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.jp-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.jp-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter2.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://www.jp-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.jp-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.jp-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://www.jp-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.jp-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.jp-portal.example/?act=mobile.go&deviceType=android");
		}

		/**
		 * Same JP landing host as JpWorldConf.
		 */
		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.jp.lp.global-portal.example/");
		}
	}

	/**
	 * Selected by "zh". It does not override versionUrl, so getUpdateUrl returns "" for this
	 * location. It defines no userCenterUrl or findPasswordUrl. Its mad and member-center hosts
	 * are ZH-specific, while the rest are on the global hosts.
	 */
	final static class ZhConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.global-portal.example/?act=push.init");
		}

		@Override
		final String getLanguage() {
			return "zh";
		}

		@Override
		final String getCompany() {
			return "GlobalPortal";
		}

		@Override
		final String getAcid() {
			return "1001";
		}

		@Override
		final String getDomain() {
			return "global-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "googleplay";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.global-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * One of the two ZH-specific hosts in this class, alongside mcenterUrl.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://zh.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://zh.mcenter.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://www.global-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.global-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.global-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.global-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.en.lp.global-portal.example/");
		}
	}

	/**
	 * Selected by two location strings, "cn" and a longer cn name. It is the only class with
	 * onlineUrl and, besides TestConf and CustomLocationConf, the only one with the
	 * account-by-mobile endpoints. It defines no getChannel, so the channel is "".
	 */
	final static class CnConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.cn-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * The account-by-mobile set from here to realNameUrl is the same action list TestConf uses
		 * on its own host.
		 */
		@Override
		final ServiceUrl mobileCodeUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.getmobilecode&deviceType=android");
		}

		@Override
		final ServiceUrl bindAccountUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.bindaccount&deviceType=android");
		}

		@Override
		final ServiceUrl registCodeUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.getregistmobilecode&deviceType=android");
		}

		@Override
		final ServiceUrl mobileRegistUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.mobileaccountregist&deviceType=android");
		}

		@Override
		final ServiceUrl realNameUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.realname&deviceType=android");
		}

		/**
		 * The only onlineUrl in the shown classes, on a separate id-card host.
		 */
		@Override
		final ServiceUrl onlineUrl() {
			return newUrl("https://idcard.web.cn-portal.example/?act=user.online");
		}

		@Override
		final String getLanguage() {
			return "cn";
		}

		@Override
		final String getCompany() {
			return "CnPortal";
		}

		@Override
		final String getAcid() {
			return "1000";
		}

		@Override
		final String getDomain() {
			return "cn-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://cn.mad.cn-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://cn.mcenter2.cn-portal.example/");
		}

		/**
		 * This version URL already carries a deviceType query. buildUrl on it appends keys with
		 * '&' and never adds sct, unlike the other regions' bare version hosts.
		 */
		@Override
		final ServiceUrl versionUrl() {
			return newUrl("https://versionapi.web.cn-portal.example/?deviceType=android");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://pay.cn-portal.example/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.cn-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.lp.cn-portal.example/");
		}
	}

	/**
	 * Selected by "th" and parent of ThEnConf, which changes only the language. It defines no
	 * landingUrl, so that returns "" for both. Every URL is on the TH domain.
	 */
	static class ThBaseConf extends BeldelinConf {

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.th-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		/**
		 * The only non-final method, and the one ThEnConf replaces.
		 */
		@Override
		String getLanguage() {
			return "th";
		}

		@Override
		final String getCompany() {
			return "THPORTAL";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "th-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk_p";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://th.mad.th-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://th2.mcenter.th-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.th-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.th-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.th-portal.example/?act=mobile.go&deviceType=android");
		}
	}

	/**
	 * Selected by "th2" or "th-en"; all other values come from ThBaseConf.
	 */
	final static class ThEnConf extends ThBaseConf {
		@Override
		final String getLanguage() {
			return "en";
		}
	}

	/**
	 * Selected by "id" and parent of IdEnConf. It defines no userCenterUrl, findPasswordUrl or
	 * landingUrl, so those return "" for both ID locations.
	 */
	static class IdBaseConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.id-portal.example/?act=push.init");
		}

		/**
		 * The only non-final method, and the one IdEnConf replaces with "en".
		 */
		@Override
		String getLanguage() {
			return "id";
		}

		@Override
		final String getCompany() {
			return "IdPortal";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "id-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk_p";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://id.mad.id-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://id2.mcenter.id-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.id-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.id-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=webpage.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.id-portal.example/?act=mobile.go&deviceType=android");
		}
	}

	/**
	 * Selected by "id-en"; all other values come from IdBaseConf.
	 */
	final static class IdEnConf extends IdBaseConf {
		@Override
		final String getLanguage() {
			return "en";
		}
	}

	/**
	 * Selected by "vn" or a longer vn name. It defines no getCompany, so loadRegion stores an
	 * empty company, and it defines no landingUrl. Its mad, member-center and version hosts are
	 * reused by Vn2Conf and Vn3Conf.
	 */
	final static class VnConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.vn-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "vn";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "vn-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk_p";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://vn.mad.vn-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://vn2.mcenter.vn-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.vn-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.vn-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.vn-portal.example/?act=mobile.go&deviceType=android");
		}
	}

	/**
	 * Selected by "vn2" or a longer name. Login, portal and payment are on its own domain, while
	 * mad, member-center and version reuse VnConf's hosts. Company and landing page stay empty.
	 */
	final static class Vn2Conf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.vn2-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "vn";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "vn2-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk_p";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * Same host as VnConf's, shared by all three VN classes.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://vn.mad.vn-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://vn2.mcenter.vn-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.vn-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.vn2-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.vn2-portal.example/?act=mobile.go&deviceType=android");
		}
	}

	/**
	 * Selected by "vn3" or a longer name. It follows Vn2Conf's pattern on a third domain, again
	 * sharing VnConf's mad, member-center and version hosts.
	 */
	final static class Vn3Conf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.vn3-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "vn";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "vn3-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final String getChannel() {
			return "google_hk_p";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * Same host as VnConf's.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://vn.mad.vn-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://vn2.mcenter.vn-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.vn-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.vn3-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.vn3-portal.example/?act=mobile.go&deviceType=android");
		}
	}

	/**
	 * Selected by "jp2". It is the only regional class with codeUrl and all four inherit methods.
	 * It does not override getChannelType, so that is "0". Its domain is a subdomain form, so the
	 * "domain" parameter differs from JpConf's even though both report "jp".
	 */
	final static class Jp2Conf extends BeldelinConf {
		/**
		 * The two "new" inherit URLs carry deviceType; inheritUrl and setInheritUrl below do not.
		 */
		@Override
		final ServiceUrl newSetInheritUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.newsetinherit&deviceType=android");
		}

		@Override
		final ServiceUrl codeUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.getcode");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://apipushmcojp.web.global-portal.example/?act=push.init");
		}

		@Override
		final String getLanguage() {
			return "jp";
		}

		@Override
		final String getCompany() {
			return "GlobalPortal";
		}

		/**
		 * Acid "1039" is written to the "acid" parameter by loadRegion and differs from JpConf's.
		 */
		@Override
		final String getAcid() {
			return "1039";
		}

		@Override
		final String getDomain() {
			return "web.jp-portal.example";
		}

		@Override
		final String getChannel() {
			return "google_hk";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * The mad, member-center, version and landing hosts are on the global domain under a "web"
		 * subdomain form, not on the JP domain.
		 */
		@Override
		final ServiceUrl madUrl() {
			return newUrl("https://twmad.web.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://twmcenter2.web.global-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("https://versionapi.web.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://userm.web.jp-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("https://mlpcojp.web.global-portal.example/");
		}

		@Override
		final ServiceUrl inheritUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.inherit");
		}

		@Override
		final ServiceUrl setInheritUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.setinherit");
		}

		@Override
		final ServiceUrl newInheritUrl() {
			return newUrl("https://sdkapim.web.jp-portal.example/?act=user.newinherit&deviceType=android");
		}
	}

	/**
	 * Selected by "tw". It is the only class with termsUrl. It defines newSetInheritUrl and
	 * newInheritUrl but not inheritUrl or setInheritUrl, so those two return "". It also defines
	 * payHistoryUrl.
	 */
	final static class TwConf extends BeldelinConf {
		/**
		 * Uses the setinherit action, while Jp2Conf and TwAltConf use newsetinherit for the same
		 * method.
		 */
		@Override
		final ServiceUrl newSetInheritUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.setinherit&deviceType=android");
		}

		@Override
		final ServiceUrl payInterfaceUrl() {
			return newUrl("https://sdk.api.tw-portal.example/pay/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.tw-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl termsUrl() {
			return newUrl("https://www.tw-portal.example/?act=service.terms&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "tw";
		}

		@Override
		final String getCompany() {
			return "TWPORTAL";
		}

		/**
		 * Acid "1002" is written to the "acid" parameter by loadRegion.
		 */
		@Override
		final String getAcid() {
			return "1002";
		}

		@Override
		final String getDomain() {
			return "tw-portal.example";
		}

		@Override
		final String getChannelType() {
			return "1";
		}

		@Override
		final String getChannel() {
			return "google";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter.tw-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.global-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://www.tw-portal.example/?act=mobilenew.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://payment.global-portal.example/proxy/");
		}

		@Override
		final ServiceUrl payHistoryUrl() {
			return newUrl("https://www.tw-portal.example/?act=mobilenew.payhistory&deviceType=android");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://www.tw-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.tw-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://www.tw-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.tw.lp.global-portal.example/");
		}

		/**
		 * Uses the inherit action, while Jp2Conf and TwAltConf use newinherit for the same method.
		 */
		@Override
		final ServiceUrl newInheritUrl() {
			return newUrl("https://login.tw-portal.example/?act=user.inherit&deviceType=android");
		}
	}

	/**
	 * Selected by "tw-upgame". It defines setInheritUrl, newInheritUrl and newSetInheritUrl but
	 * not inheritUrl. Its acid is "0" and its company differs from TwConf's. Only the mad URL is
	 * on the shared global host.
	 */
	final static class TwAltConf extends BeldelinConf {
		@Override
		final ServiceUrl newSetInheritUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.newsetinherit&deviceType=android");
		}

		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.tw2-portal.example/?act=push.init");
		}

		/**
		 * Uses the webpassport.usercenter action, like the brand classes, rather than
		 * usercenter.main.
		 */
		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=webpassport.usercenter&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "tw";
		}

		@Override
		final String getCompany() {
			return "TWPORTAL2";
		}

		@Override
		final String getAcid() {
			return "0";
		}

		@Override
		final String getDomain() {
			return "tw2-portal.example";
		}

		@Override
		final String getChannelType() {
			return "1";
		}

		@Override
		final String getChannel() {
			return "google";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://tw.mad.global-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://tw.mcenter.tw2-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.tw2-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://www.tw2-portal.example/pay/proxy/");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=mobile.go&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.lp.tw2-portal.example/");
		}

		@Override
		final ServiceUrl setInheritUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.setinherit&deviceType=android");
		}

		@Override
		final ServiceUrl newInheritUrl() {
			return newUrl("https://sdk.api.tw2-portal.example/?act=user.newinherit&deviceType=android");
		}
	}

	/**
	 * Selected by "test". It mirrors CnConf's account-by-mobile set on a test host. It defines no
	 * facebookLoginUrl, so that returns "". It defines no getChannel, so the channel is "".
	 */
	final static class TestConf extends BeldelinConf {
		@Override
		final ServiceUrl pushUrl() {
			return newUrl("https://api.push.test-portal.example/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final ServiceUrl mobileCodeUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.getmobilecode&deviceType=android");
		}

		@Override
		final ServiceUrl bindAccountUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.bindaccount&deviceType=android");
		}

		@Override
		final ServiceUrl registCodeUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.getregistmobilecode&deviceType=android");
		}

		@Override
		final ServiceUrl mobileRegistUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.mobileaccountregist&deviceType=android");
		}

		@Override
		final ServiceUrl realNameUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.realname&deviceType=android");
		}

		@Override
		final String getLanguage() {
			return "cn";
		}

		@Override
		final String getCompany() {
			return "TEST";
		}

		@Override
		final String getAcid() {
			return "1000";
		}

		@Override
		final String getDomain() {
			return "test-portal.example";
		}

		@Override
		final String getChannelType() {
			return "0";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl madUrl() {
			return newUrl("http://mad.test-portal.example/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return newUrl("https://mcenter.test-portal.example/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return newUrl("http://version-api.test-portal.example/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=mobile.main&deviceType=android");
		}

		@Override
		final ServiceUrl payProxyUrl() {
			return newUrl("https://pay.test-portal.example/proxy/");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return newUrl("https://sdk.api.test-portal.example/?act=mobile.go&deviceType=android");
		}

		/**
		 * The only URL here not on the test host; it is the same landing host CnConf returns.
		 */
		@Override
		final ServiceUrl landingUrl() {
			return newUrl("http://m.lp.cn-portal.example/");
		}
	}

	/**
	 * Any other location names the platform server itself as host:port. Each URL is TestConf's
	 * path (the inherit, code, history and Facebook paths as Jp2Conf and TwConf have them) on
	 * http://<location>; an empty location gives empty URLs.
	 */
	final static class CustomLocationConf extends BeldelinConf {
		/**
		 * Never null after construction, so getDomain and at need no null checks.
		 */
		private final String location;

		CustomLocationConf(String location) {
			// A null location is treated like an empty one, which makes every URL "" and the
			// domain "".
			this.location = location == null ? "" : location;
		}

		/**
		 * Prepends the scheme, so location must be a bare host or host:port. For location
		 * devhost:8080 and path /proxy/, the result is the http scheme followed by
		 * devhost:8080/proxy/. An empty location gives "" rather than a scheme with no host, which
		 * keeps buildUrl returning "".
		 */
		private ServiceUrl at(String path) {
			return newUrl(location.isEmpty() ? "" : "http://" + location + path);
		}

		@Override
		final ServiceUrl pushUrl() {
			return at("/?act=push.init");
		}

		@Override
		final ServiceUrl userCenterUrl() {
			return at("/?act=usercenter.main&deviceType=android");
		}

		@Override
		final ServiceUrl findPasswordUrl() {
			return at("/?act=usercenter.findpassword&deviceType=android");
		}

		@Override
		final ServiceUrl mobileCodeUrl() {
			return at("/?act=user.getmobilecode&deviceType=android");
		}

		@Override
		final ServiceUrl bindAccountUrl() {
			return at("/?act=user.bindaccount&deviceType=android");
		}

		@Override
		final ServiceUrl registCodeUrl() {
			return at("/?act=user.getregistmobilecode&deviceType=android");
		}

		@Override
		final ServiceUrl mobileRegistUrl() {
			return at("/?act=user.mobileaccountregist&deviceType=android");
		}

		@Override
		final ServiceUrl realNameUrl() {
			return at("/?act=user.realname&deviceType=android");
		}

		/**
		 * "en" is fixed regardless of the location string.
		 */
		@Override
		final String getLanguage() {
			return "en";
		}

		/**
		 * Drops any port: "devhost:8080" gives "devhost". For an empty location, split returns one
		 * empty element, so this yields "" without an index error. loadRegion writes the result to
		 * the "domain" parameter.
		 */
		@Override
		final String getDomain() {
			return location.split(":")[0];
		}

		/**
		 * getCompany, getAcid and getChannelType are not overridden, so loadRegion stores "" for
		 * company and acid, and the channel type is the base "0".
		 */
		@Override
		final String getChannel() {
			return "googleplay";
		}

		@Override
		final ServiceUrl phoneLoginUrl() {
			return at("/?act=user.phonelogin&deviceType=android");
		}

		@Override
		final ServiceUrl phoneRegisterUrl() {
			return at("/?act=user.phoneregist&deviceType=android");
		}

		@Override
		final ServiceUrl phoneConversionUrl() {
			return at("/?act=user.phoneconversion&v=2.0&deviceType=android");
		}

		@Override
		final ServiceUrl phoneChangePwdUrl() {
			return at("/?act=user.phonechangepwd&v=2.0&deviceType=android");
		}

		/**
		 * mad, member-center, version and landing URLs all point at the server root. getUpdateUrl
		 * therefore returns the root, and buildUrl on these starts a query with sct.
		 */
		@Override
		final ServiceUrl madUrl() {
			return at("/");
		}

		@Override
		final ServiceUrl mcenterUrl() {
			return at("/");
		}

		@Override
		final ServiceUrl versionUrl() {
			return at("/");
		}

		@Override
		final ServiceUrl mainUrl() {
			return at("/?act=mobile.main&deviceType=android");
		}

		/**
		 * The payment interface sits under /proxy/ on the same server, not under /pay/proxy/ as in
		 * the regional classes.
		 */
		@Override
		final ServiceUrl payProxyUrl() {
			return at("/proxy/");
		}

		@Override
		final ServiceUrl payInterfaceUrl() {
			return at("/proxy/payinterface.php");
		}

		@Override
		final ServiceUrl payHistoryUrl() {
			return at("/?act=mobilenew.payhistory&deviceType=android");
		}

		@Override
		final ServiceUrl facebookLoginUrl() {
			return at("/?act=user.facebooklogin&deviceType=android");
		}

		@Override
		final ServiceUrl thirdPartyLoginUrl() {
			return at("/?act=user.thirdpartylogin");
		}

		@Override
		final ServiceUrl loginUrl() {
			return at("/?act=mobile.login&deviceType=android");
		}

		@Override
		final ServiceUrl webPassportUrl() {
			return at("/?act=webpassport.main&deviceType=android");
		}

		@Override
		final ServiceUrl goUrl() {
			return at("/?act=mobile.go&deviceType=android");
		}

		/**
		 * The only entranceUrl in the shown classes.
		 */
		@Override
		final ServiceUrl entranceUrl() {
			return at("/?act=webpassport.entrance&deviceType=android");
		}

		@Override
		final ServiceUrl landingUrl() {
			return at("/");
		}

		@Override
		final ServiceUrl inheritUrl() {
			return at("/?act=user.inherit");
		}

		@Override
		final ServiceUrl setInheritUrl() {
			return at("/?act=user.setinherit");
		}

		@Override
		final ServiceUrl newInheritUrl() {
			return at("/?act=user.newinherit&deviceType=android");
		}

		@Override
		final ServiceUrl newSetInheritUrl() {
			return at("/?act=user.newsetinherit&deviceType=android");
		}

		@Override
		final ServiceUrl codeUrl() {
			return at("/?act=user.getcode");
		}

		/**
		 * The only getIndulgeConfig override shown, so a custom server is the one location that
		 * yields a non-empty indulge URL; an empty location still yields "".
		 */
		@Override
		final ServiceUrl getIndulgeConfig() {
			return at("/?act=user.indulge");
		}
	}

}
