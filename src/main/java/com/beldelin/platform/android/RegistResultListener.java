/*
 * Relays a registration result unchanged to the original listener held by the
 * RegistRedirectListener that started it.
 */
package com.beldelin.platform.android;

final class RegistResultListener implements Beldelin.RegistListener {
	final RegistRedirectListener parent;

	RegistResultListener(RegistRedirectListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onComplete(int retCode, String retMsg, BeldelinEntity entity) {
		parent.listener.onComplete(retCode, retMsg, entity);
	}
}
