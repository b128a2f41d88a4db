/*
 * Only forwards the context and the theme resource to Dialog; the theme is fixed for the dialog's
 * whole lifetime.
 */
package com.beldelin.platform.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the platform's web dialogs. It sets no content, so subclasses can still request window
 * features after super.onCreate.
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
}
