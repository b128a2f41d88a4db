/*
 * Checks the QQ wallet through doPay. The wallet is used only when a package named
 * Tenpay.QQ_PACKAGE is installed, and its answer arrives as a view intent to QQPaySuccessActivity.
 * That activity reports a success only for a paid answer that names the server's order.
 */
package com.beldelin.platform.android.paybyqq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.beldelin.platform.android.PayChannelTestBase;
import com.tenpay.paybyqq.Tenpay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** QQ wallet through doPay with Beldelin.payChannel "qq"; the wallet answers through QQPaySuccessActivity. */
public class PayByQQTest extends PayChannelTestBase {

	@Override
	protected void channel() throws Exception {
		Tenpay.clear();
		meta("Beldelin.payChannel", "qq");
	}

	/**
	 * Registers a package of that name with the package manager so the app sees the wallet app as
	 * installed.
	 */
	private static void installMobileQQ() {
		PackageInfo qq = new PackageInfo();
		qq.packageName = Tenpay.QQ_PACKAGE;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
	}

	@Test
	public void theWalletsAnswerReportsTheOrder() {
		installMobileQQ();
		// The wallet pays and answers with the order id the server handed out last.
		Tenpay.payNext(() -> server.lastOrderId());
		String out = run("doPay nogi.coins.30 1000 ref-qq 1");
		assertTrue(out, out.contains("QQPaySuccessActivity"));
		assertEquals(Arrays.asList("0:" + server.lastOrderId()), successes);
		assertEquals(Arrays.asList("0:QQPay purchase finish"), closes());
	}

	@Test
	public void closesWith1WhenNotPaidOrWithoutMobileQQ() {
		String out = run("doPay nogi.coins.30 1000 ref-qq 1");
		// With the wallet not installed, the output holds a toast and the pay closes with 1.
		assertTrue(out, out.contains("toast \"\u5f88\u62b1\u6b49\uff0c\u5f53\u524d\u624b\u673a\u672a\u5b89\u88c5QQ\u6216\u7248\u672c\u4e0d\u652f\u6301\u3002\""));
		installMobileQQ();
		run("doPay nogi.coins.30 1000 ref-qq 1");
		// a failed pay's answer that names the bill is no payment either
		Robolectric.buildActivity(QQPaySuccessActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("qwalletcom.beldelin.nogi.kl://pay?action=pay&pay_result=-1&sp_billno=" + server.lastOrderId()))).setup();
		assertEquals(Collections.emptyList(), successes);
		// The run gives three closes, all with 1, and no success across the two calls and the
		// failed answer.
		assertEquals(Arrays.asList("1:QQPay purchase finish", "1:QQPay purchase finish", "1:QQPay purchase finish"), closes());
	}
}
