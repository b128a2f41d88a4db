/*
 * Parses platform server replies into BeldelinEntity and ServerListListener results. A user is
 * filled in only when retcode is 0 and a data object is present. Any other reply, including text
 * that is not JSON, leaves the user fields empty.
 */
package com.beldelin.platform.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user JSON of the platform server: the user is read only from a complete success. */
@RunWith(RobolectricTestRunner.class)
public class BeldelinEntityTest {

	@Test
	public void userFieldsComeOnlyFromACompleteSuccess() {
		BeldelinEntity ok = new BeldelinEntity("{\"retcode\":0,\"retmsg\":\"hi\",\"data\":{\"uid\":\"7\",\"uname\":\"u\","
				+ "\"klsso\":\"s\",\"klperson\":\"p\",\"mark2\":\"0400\",\"idcard\":\"i\",\"indulge\":\"3\"}}");
		assertEquals(Arrays.asList(0, "hi", "7", "u", "s", "p", "0400", "i", "3"), Arrays.asList(ok.getRetCode(), ok.getRetMsg(),
				ok.getUserId(), ok.getUname(), ok.getKLSSO(), ok.getKLPERSON(), ok.getMark2(), ok.getIdcard(), ok.getIndulge()));
		BeldelinEntity refused = new BeldelinEntity("{\"retcode\":2,\"retmsg\":\"Wrong password.\",\"data\":{\"uid\":\"7\"}}");
		// A refusal keeps its code and message, but the uid in its data is ignored.
		assertEquals(Arrays.asList(2, "Wrong password.", ""), Arrays.asList(refused.getRetCode(), refused.getRetMsg(), refused.getUserId()));
		// A success without data is turned into -1.
		assertEquals(-1, new BeldelinEntity("{\"retcode\":0,\"retmsg\":\"no user\"}").getRetCode());
		// An unreadable reply gets -1 and a fixed network-error message.
		BeldelinEntity broken = new BeldelinEntity("<html>busy</html>");
		assertEquals(Arrays.asList(-1, "Network error. Please try again.", ""),
				Arrays.asList(broken.getRetCode(), broken.getRetMsg(), broken.getKLSSO()));
	}

	@Test
	public void aServerListReplyThatCannotBeReadIsAFailure() {
		List<Object> got = new ArrayList<Object>();
		new ServerListListener(true, (code, msg, list, data) -> got.addAll(Arrays.asList(code, msg, list.size())))
				.onComplete("<html>busy</html>");
		// The list passed on failure is empty, not null, since size() is called on it.
		assertEquals(Arrays.asList(-1, "Network error. Please try again.", 0), got);
	}
}
