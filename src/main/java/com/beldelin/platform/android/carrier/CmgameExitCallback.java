/*
 * Adapts the billing SDK's exit dialog to the game's ExitCallback.
 */
package com.beldelin.platform.android.carrier;

import cn.cmgame.billing.api.GameInterface;

import com.beldelin.platform.android.Beldelin;

/**
 * The choice made in the billing SDK's exit dialog: confirm ends in the game's exit, cancel stays.
 */
final class CmgameExitCallback implements GameInterface.GameExitCallback {
	final BeldelinSmsProxy4cmgame smsProxy;
	final Beldelin.ExitCallback exitCallback;

	CmgameExitCallback(BeldelinSmsProxy4cmgame smsProxy, Beldelin.ExitCallback exitCallback) {
		this.smsProxy = smsProxy;
		this.exitCallback = exitCallback;
	}

	public final void onConfirmExit() {
		exitCallback.onComplete();
	}

	/**
	 * Empty: a cancel leaves the game running, and exitCallback is not called.
	 */
	public final void onCancelExit() {
	}
}
