/*
 * Wraps the game's login listener. On code 0 the stub's anti-addiction timer starts for that user.
 * Every result is then passed on unchanged.
 */
package com.beldelin.platform.android;

/**
 * A login through the default stub starts the anti-addiction timer before the game hears of it.
 */
final class LoginCallbackWrapper implements Beldelin.LoginListener {
	final BeldelinProxyStubImpl stub;
	final Beldelin.LoginListener listener;

	LoginCallbackWrapper(BeldelinProxyStubImpl stub, Beldelin.LoginListener listener) {
		this.stub = stub;
		this.listener = listener;
	}

	@Override
	public final void onComplete(int code, String msg, BeldelinEntity user) {
		if (code == 0)
			stub.startIndulgeTimer(user);
		// A null listener still gets the timer started on success.
		if (listener != null)
			listener.onComplete(code, msg, user);
	}
}
