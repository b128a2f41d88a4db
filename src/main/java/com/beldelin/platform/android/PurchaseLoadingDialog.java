/*
 * Each form is rebuilt in place: the layout is emptied and refilled, and each button's id carries
 * its action, so one onClick serves every form. Answers are handled in onResult, which checks
 * callback, then bindListener, then loginListener to decide what an answer means. The remembered
 * account lives in the BeldelinSession preferences as a user name and an md5 password. It is
 * written only after a successful sign-in with a non-empty user. Once the dialog is closed, later
 * answers are ignored.
 */
package com.beldelin.platform.android;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The native account dialog; views are built in code, texts come from BeldelinLang. Made with a
 * LoginListener it is the login form: sign in (Beldelin.login), register (Beldelin.regist) and guest
 * login (Beldelin.autoRegist). The last account signed in here is remembered and offered first.
 * Made without one it shows "loading" until setListener turns it into the bind form or setCallback
 * starts the pay check. A refusal is shown as a toast and the form stays open; the listener hears
 * only of success or of the user leaving (back: -12, pay check 2).
 */
public class PurchaseLoadingDialog extends Dialog implements View.OnClickListener {
	/**
	 * Action codes double as button view ids; onClick reads them back with getId.
	 */
	private static final int LOGIN = 1, REGIST = 2, GUEST = 3, QUICK = 4, CHANGE = 5, BIND = 6, CANCEL = 7;
	// Lets back end the pay check; the login and bind forms can always be left with back
	boolean cancelable = false;
	private final Context context;
	private final Beldelin.LoginListener loginListener;
	private Beldelin.BindListener bindListener;
	/**
	 * Set only by setCallback. While set, onResult and onBackPressed take the pay-check path
	 * before any other.
	 */
	private Beldelin.DialogListener callback;
	private final BeldelinLang lang = BeldelinLang.getInstance();
	private final LinearLayout layout;
	private EditText userField;
	private EditText passField;
	// The account being signed in (password as md5), remembered once the server accepts it
	private String user = "";
	private String pass = "";

	public PurchaseLoadingDialog(Context context, Beldelin.LoginListener listener) {
		super(context);
		this.context = context;
		this.loginListener = listener;
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 30, 40, 30);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
		if (listener == null)
			addText(lang.loading());
		else
			showLoginForm();
	}

	/**
	 * Sets the remembered account; ("", "") forgets it, as logout does.
	 */
	static void clearSession(Context context, String user, String passMd5) {
		// commit writes at once; CHANGE relies on the showLoginForm that follows reading back the
		// cleared pair.
		context.getSharedPreferences("BeldelinSession", Context.MODE_PRIVATE).edit().putString("user", user)
				.putString("pass", passMd5).commit();
	}

	public void setListener(Beldelin.BindListener listener) {
		bindListener = listener;
		// Removes the loading text or login form first; userField and passField now point at the
		// new bind fields.
		layout.removeAllViews();
		setTitle(lang.getBindAccountTitle());
		userField = addField(lang.getEmailUsernameHint(), false);
		passField = addField(lang.getPasswordHint(), true);
		// BIND falls into onClick's field branch, so both fields must be filled before the request
		// goes out.
		addButton(lang.getBindAccountLabel(), BIND);
		addButton(lang.getCancelShortLabel(), CANCEL);
	}

	/**
	 * The pay check: POST realNameUrl with uid, klsso and check=pay; retcode 0 lets the payment go
	 * on. Without a URL there is nothing to ask.
	 */
	public void setCallback(Beldelin.DialogListener callback) {
		this.callback = callback;
		String url = BeldelinConf.getConf().realNameUrl().buildUrl("location,lang,pid");
		if (TextUtils.isEmpty(url)) {
			// Answers at once with 0. onResult drops answers while the dialog is not showing, so
			// it must already be shown for this to reach callback.
			onResult(0, "", null);
		} else {
			Bundle params = BeldelinConf.getParams("uid,klsso");
			params.putString("check", "pay");
			Beldelin.asyncRequest(url, params, "POST", new DataResponseListener(new AccountResultListener(this)));
		}
	}

	private void showLoginForm() {
		layout.removeAllViews();
		setTitle(lang.getSignInTitle());
		SharedPreferences session = context.getSharedPreferences("BeldelinSession", Context.MODE_PRIVATE);
		// Reloaded on every draw, so QUICK sends exactly the stored pair, and after CHANGE both
		// are empty.
		user = session.getString("user", "");
		pass = session.getString("pass", "");
		// Keyed on the password only: a stored user with an empty password gets the full form.
		if (!TextUtils.isEmpty(pass)) {
			addText(lang.getAccountLabel() + user);
			addButton(lang.getSignInLabel(), QUICK);
			addButton(lang.getChangeAccountLabel(), CHANGE);
		} else {
			userField = addField(lang.getEmailUsernameHint(), false);
			passField = addField(lang.getPasswordHint(), true);
			addButton(lang.getSignInShortLabel(), LOGIN);
			addButton(lang.getRegisterShortLabel(), REGIST);
			addButton(lang.getGuestLoginShortLabel(), GUEST);
		}
	}

	private void addText(String text) {
		TextView view = new TextView(context);
		view.setText(text);
		layout.addView(view);
	}

	private EditText addField(String hint, boolean password) {
		EditText field = new EditText(context);
		field.setHint(hint);
		field.setSingleLine(true);
		if (password)
			field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(field);
		return field;
	}

	private void addButton(String label, int action) {
		Button button = new Button(context);
		button.setText(label);
		button.setId(action);
		button.setOnClickListener(this);
		layout.addView(button);
	}

	@Override
	public void onClick(View view) {
		int action = view.getId();
		AccountResultListener listener = new AccountResultListener(this);
		if (action == CANCEL) {
			// Behaves exactly like the back key, including doing nothing during a non-cancelable
			// pay check.
			onBackPressed();
		} else if (action == CHANGE) {
			// Forgets the stored account before redrawing, so the full form with empty fields
			// comes back.
			clearSession(context, "", "");
			showLoginForm();
		} else if (action == QUICK) {
			Bundle params = new Bundle();
			params.putString("username", user);
			// The stored md5 goes as userpass through loginRequst, since the plain password is
			// never kept.
			params.putString("userpass", pass);
			Beldelin.loginRequst(context, params, listener);
		} else if (action == GUEST) {
			// Cleared so a guest login is not remembered: onResult saves the session only for a
			// non-empty user.
			user = "";
			pass = "";
			Beldelin.autoRegist(context, listener);
		} else {
			// LOGIN, REGIST and BIND share these checks; the name is trimmed, the password is not.
			String name = userField.getText().toString().trim();
			String word = passField.getText().toString();
			if (name.length() == 0 || word.length() == 0) {
				// The first empty field's hint is the toast, with the name checked before the
				// password.
				BeldelinToastUtil.showMessage(context, (name.length() == 0 ? userField : passField).getHint().toString());
				return;
			}
			// Saved before the request so that onResult can remember the account; the plain
			// password goes only to the request, and just its md5 is kept here.
			user = name;
			pass = BeldelinUtil.md5(word);
			if (action == LOGIN)
				Beldelin.login(context, name, word, listener);
			else if (action == REGIST)
				Beldelin.regist(context, name, word, listener);
			else
				Beldelin.bind(context, name, word, listener);
		}
	}

	/**
	 * A server answer, on the UI thread. Ignored once the dialog is closed.
	 */
	final void onResult(int code, String msg, BeldelinEntity entity) {
		// Example: back during a request closes the dialog and reports a cancel; the late answer
		// then stops here, so no listener hears twice.
		if (!isShowing())
			return;
		// Pay check: every answer closes the dialog and reaches the callback, and a failure is
		// toasted as well.
		if (callback != null) {
			dismiss();
			if (code != 0)
				BeldelinToastUtil.showMessage(context, msg);
			callback.onComplete(code, msg);
		} else if (code != 0) {
			BeldelinToastUtil.showMessage(context, msg);
		} else if (bindListener != null) {
			dismiss();
			BeldelinToastUtil.showMessage(context, lang.getAccountBoundMessage());
			bindListener.onComplete(code, msg, entity);
		} else {
			// A guest login arrives with user empty, so nothing is stored for it.
			if (!TextUtils.isEmpty(user))
				clearSession(context, user, pass);
			dismiss();
			loginListener.onComplete(code, msg, entity);
		}
	}

	@Override
	public void onBackPressed() {
		// During a non-cancelable pay check, back is ignored and the dialog stays open.
		if (callback != null && !cancelable)
			return;
		dismiss();
		if (callback != null)
			callback.onComplete(2, lang.cancel());
		else if (bindListener != null)
			bindListener.onComplete(-12, lang.cancel(), null);
		else if (loginListener != null)
			loginListener.onComplete(-12, lang.getLoginCanceledMessage(), null);
	}
}
