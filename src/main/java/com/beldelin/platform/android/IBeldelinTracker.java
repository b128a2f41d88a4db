/*
 * Contract for the optional tracker: a setup call with a Context, and a report of a paid order
 * given as a Bundle.
 */
package com.beldelin.platform.android;

import android.content.Context;
import android.os.Bundle;

/**
 * What BeldelinSdkTracker needs from the optional tracker add-on
 * (com.beldelin.platform.android.BeldelinTracker, loaded by name).
 */
public interface IBeldelinTracker {
	void init(Context context);

	void orderPaySucc(Bundle order);
}
