/*
 * The setters only record values; nothing is built until show. show runs run directly on the main
 * thread or posts it there. run makes a fresh Dialog from a vertical layout of the title, the
 * optional message and a right-aligned button row. It makes this object the click listener of
 * every button, so onClick tells them apart by comparing against positiveButton. Changes made
 * after show do not reach a dialog that is already built.
 */
package com.beldelin.platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog: the title, an optional message and the buttons that were set. A button click
 * dismisses the dialog, then calls its listener with BUTTON_POSITIVE or BUTTON_NEGATIVE. Callers
 * may be on any thread: the dialog is made and shown on the main looper.
 */
public class BeldelinDialog implements Runnable, View.OnClickListener {

	private final Context context;
	/**
	 * Starts as "", so the title row is always added, even when no title was set.
	 */
	private String title = "";
	private String message;
	private String positiveLabel;
	private DialogInterface.OnClickListener positiveListener;
	private String negativeLabel;
	private DialogInterface.OnClickListener negativeListener;
	private Dialog dialog;
	private Button positiveButton;

	public BeldelinDialog(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPositiveButton(String label, DialogInterface.OnClickListener listener) {
		this.positiveLabel = label;
		this.positiveListener = listener;
	}

	public void setNegativeButton(String label, DialogInterface.OnClickListener listener) {
		this.negativeLabel = label;
		this.negativeListener = listener;
	}

	public void show() {
		// Comparing loopers tells whether the caller is already on the main thread; otherwise
		// posting moves the view work there.
		if (Looper.myLooper() == Looper.getMainLooper())
			run();
		else
			new Handler(Looper.getMainLooper()).post(this);
	}

	/** Builds and shows the dialog; runs on the main looper. */
	@Override
	public void run() {
		// Each run builds a new Dialog. After two shows, dialog and positiveButton refer to the
		// newer one.
		dialog = new Dialog(context);
		// Must come before setContentView. setTitle then only names the window, and the visible
		// title is titleView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setTitle(title);
		// 16 dp converted to pixels: on a density 2.0 screen this is 32 px, and the halves used
		// below are 16 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding / 2);
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setTextSize(18);
		layout.addView(titleView);
		// A null or empty message adds no view, so only the title and the buttons show.
		if (message != null && message.length() > 0) {
			TextView messageView = new TextView(context);
			messageView.setText(message);
			messageView.setPadding(0, padding / 2, 0, 0);
			layout.addView(messageView);
		}
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		buttons.setGravity(Gravity.END);
		buttons.setPadding(0, padding / 2, 0, 0);
		// The negative button is added first, so in the END-aligned row it sits to the left of the
		// positive one.
		if (negativeLabel != null)
			buttons.addView(newButton(negativeLabel));
		if (positiveLabel != null)
			buttons.addView(positiveButton = newButton(positiveLabel));
		layout.addView(buttons);
		dialog.setContentView(layout);
		dialog.show();
	}

	private Button newButton(String label) {
		Button button = new Button(context);
		button.setText(label);
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View view) {
		// An identity check: any button other than positiveButton counts as negative.
		boolean positive = view == positiveButton;
		DialogInterface.OnClickListener listener = positive ? positiveListener : negativeListener;
		// Dismissed before the listener runs, so the listener is called with the dialog already
		// closing.
		dialog.dismiss();
		if (listener != null)
			listener.onClick(dialog, positive ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
	}
}
