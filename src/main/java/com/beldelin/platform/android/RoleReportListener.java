/*
 * Request callback for a role-info report whose only effect is a debug line under the BeldelinUser
 * tag, for the reply or for any of the three failure kinds.
 */
package com.beldelin.platform.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Reply to a role report: logged only.
 */
final class RoleReportListener implements Beldelin.RequestListener {
	final BeldelinUser user;

	RoleReportListener(BeldelinUser user) {
		this.user = user;
	}

	@Override
	public final void onComplete(String response) {
		// The reply text is logged as it is: it is not parsed, and no outcome leads to another
		// request.
		BeldelinUtil.logd("BeldelinUser", "reportRoleInfo:" + response);
	}

	@Override
	public final void onFileNotFoundException(FileNotFoundException e) {
		BeldelinUtil.logd("BeldelinUser", "reportRoleInfo:" + e.getMessage());
	}

	@Override
	public final void onIOException(IOException e) {
		BeldelinUtil.logd("BeldelinUser", "reportRoleInfo:" + e.getMessage());
	}

	@Override
	public final void onMalformedURLException(MalformedURLException e) {
		BeldelinUtil.logd("BeldelinUser", "reportRoleInfo:" + e.getMessage());
	}
}
