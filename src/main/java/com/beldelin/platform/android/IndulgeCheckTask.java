/*
 * Timer task that on each run sends a GET to the configured indulge URL with pid, uid, klsso, mac,
 * imei and the user's idcard. Code 0 stores the data string as the indulgeTime param. Any other
 * code toasts the server's message over the game's activity, but only while that activity is
 * available. Network or parse failures are only logged.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.TimerTask;

/**
 * Asks the indulge URL how much play time the user has left ({"retcode":0,"data":"<minutes>"})
 * and keeps it as param indulgeTime for Beldelin.getIndulgeTime; any other code is shown.
 */
final class IndulgeCheckTask extends TimerTask {
	final BeldelinProxyStubImpl stub;
	final BeldelinEntity user;

	IndulgeCheckTask(BeldelinProxyStubImpl stub, BeldelinEntity user) {
		this.stub = stub;
		this.user = user;
	}

	@Override
	public final void run() {
		Bundle params = BeldelinConf.getParams("pid,uid,klsso,mac,imei");
		params.putString("idcard", user.getIdcard());
		try {
			BeldelinDataEntity entity = new BeldelinDataEntity(BeldelinUtil.openUrl(
					BeldelinConf.getConf().getIndulgeConfig().getValue(), "GET", params, ""));
			if (entity.getRetCode() == 0) {
				BeldelinConf.putParam("indulgeTime", entity.getData());
			} else if (BeldelinProxy.getInstance().isActivityAvailable()) {
				Activity activity = BeldelinProxy.getInstance().activityRef.get();
				BeldelinToastUtil.showMessage(activity, entity.getRetMsg());
			}
		} catch (Exception e) {
			BeldelinUtil.logd("BeldelinProxyStubImpl", "indulge check:" + e.getMessage());
		}
	}
}
