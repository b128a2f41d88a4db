/*
 * Checks how BeldelinConf turns the location parameter into service URLs and how BeldelinUtil
 * reads manifest metadata as text. The parameters are static and shared, so tests clear them
 * before setting their own. loadRegion() must run after putParam for getConf() to reflect the
 * change.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the SDK's requests go, and how it reads its settings from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class BeldelinConfTest {

	@Test
	public void anUnknownLocationIsThePlatformServersAddress() {
		// lang is left unset here, so buildUrl leaves it out of the login URL.
		BeldelinConf.getParams("").clear();
		BeldelinConf.putParam("location", "localhost:18099");
		BeldelinConf.putParam("pid", "1001");
		BeldelinConf.loadRegion();
		BeldelinConf conf = BeldelinConf.getConf();
		assertEquals("localhost", conf.getDomain());
		assertEquals("http://localhost:18099/?act=mobile.login&deviceType=android&location=localhost:18099&pid=1001",
				conf.loginUrl().buildUrl("location,lang,pid"));
		String pay = conf.payProxyUrl().buildUrl("googleplay/getorderid.php", "location");
		// sct carries a number that can change between calls, so only its digits are matched.
		assertTrue(pay, pay.matches("http://localhost:18099/proxy/googleplay/getorderid\\.php\\?sct=\\d+&location=localhost:18099"));
	}

	@Test
	public void theRegionsSendPasswordsAndSessionsOverHttps() {
		for (String location : new String[] { "world-us", "world-jp", "tw", "cn", "test" }) {
			BeldelinConf.putParam("location", location);
			BeldelinConf.loadRegion();
			BeldelinConf conf = BeldelinConf.getConf();
			for (BeldelinConf.ServiceUrl url : new BeldelinConf.ServiceUrl[] { conf.loginUrl(), conf.webPassportUrl(),
					conf.phoneChangePwdUrl(), conf.thirdPartyLoginUrl(), conf.goUrl() })
				assertTrue(location + " " + url.getUrl(), url.getUrl().startsWith("https://"));
		}
	}

	@Test
	public void anEmptyLocationGivesNoUrls() {
		BeldelinConf.getParams("").clear();
		BeldelinConf.putParam("location", "");
		BeldelinConf.loadRegion();
		assertEquals("", BeldelinConf.getConf().loginUrl().buildUrl("location,lang,pid"));
	}

	@Test
	public void metaDataIsReadAsTextAndAbsentKeysAreNull() {
		// An integer metadata value comes back as its decimal text; a missing key gives null.
		assertEquals("12451000", BeldelinUtil.getMetadata(RuntimeEnvironment.getApplication(), "com.google.android.gms.version"));
		assertEquals("localhost:18088", BeldelinUtil.getMetadata(RuntimeEnvironment.getApplication(), "Beldelin.location"));
		assertNull(BeldelinUtil.getMetadata(RuntimeEnvironment.getApplication(), "Beldelin.payChannel"));
	}
}
