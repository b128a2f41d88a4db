/*
 * Shows a full-screen WebView dialog that opens a platform URL for login or web content and
 * reports the outcome to one of two listeners. The constructor records the URL and raises
 * Beldelin.dialogShowing. One of showLogin, showWeb or showDialog then sets a listener and shows
 * the dialog, which runs onCreate: it seeds cookies into the shared CookieManager, builds the
 * WebView and loads the URL. Page errors, the back key and calls through the js2java bridge each
 * end by dismissing the dialog and notifying mDialogListener if it is set, otherwise
 * mLoginListener, with a return code. Cookies for the start URL are saved to SharedPreferences
 * once that page loads, and are restored from there when the CookieManager holds none.
 */
package com.beldelin.platform.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.beldelin.platform.android.common.BeldelinActivityUtil;
import com.beldelin.platform.android.common.CompatUtil;
import com.beldelin.platform.android.common.JavaScriptInterface;
import com.beldelin.platform.widget.BaseDialog;
import com.beldelin.platform.widget.BeldelinDialog;
import com.beldelin.platform.widget.BeldelinProgressDialog;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class BeldeLinLoginDialog extends BaseDialog {

	// Start URL. It is compared with the WebView's current URL for back navigation and in
	// onPageFinished, and its md5 forms the SharedPreferences key for saved cookies.
	protected String mUrl;
	protected WebView mWebView;
	/** 支持透明背景模式 */
	protected boolean transparent = false;
	protected Context mContext;
	protected BeldelinProgressDialog kpd;
	// A null value here marks web mode: onCreate then sends the session cookies, and back
	// navigation never asks for confirmation.
	protected Beldelin.LoginListener mLoginListener;
	// When set, it is notified in preference to mLoginListener in every completion path.
	protected Beldelin.DialogListener mDialogListener;
	private ViewGroup.LayoutParams layoutParams;
	private BeldelinLang lang;

	// Bound to the main looper, so results posted from the sign-in listeners reach it on the UI
	// thread.
	Handler handler = new LoginHandler(BeldeLinLoginDialog.this,
			Looper.getMainLooper());

	// With a null context nothing is stored, mUrl stays null, and the show methods skip show().
	public BeldeLinLoginDialog(Context context, String url) {
		super(context,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		if (context != null) {
			Beldelin.dialogShowing = true;
			mUrl = url;
			mContext = context;
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			lang = BeldelinLang.getInstance();
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog",
					"OpenUrl:" + url);
		}
	}
	
	final void goBackOrCancel(int retCode) {
		if (mWebView != null) {
			if (!mUrl.equals(mWebView.getUrl()) && mWebView.canGoBack()) {
				if (mLoginListener == null
						|| !mWebView.getUrl().contains(mUrl)) {
					mWebView.goBack();
				} else {
					cancelLogin(retCode);
				}
			} else {
				cancelLogin(retCode);
			}
		}
	}

	// Asks for confirmation only in login mode, and only while the Beldelin.notShowLoginAlert
	// preference is false.
	private void cancelLogin(final int retCode) {
		boolean confirmed = Beldelin.prefs
				.getBoolean("Beldelin.notShowLoginAlert");
		if (confirmed || mLoginListener == null) {
			cancelAlert(retCode);
		} else {
			BeldelinDialog dlg = new BeldelinDialog(mContext);
			dlg.setTitle(lang.getCancelLoginMessage());
			dlg.setPositiveButton(lang.ok(),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							cancelAlert(retCode);
						}
					});
			dlg.setNegativeButton(lang.cancel(),
					new DialogInterface.OnClickListener() {
						// Declining leaves the dialog and its page open.
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dlg.show();
		}
	}

	// Dismisses before notifying, so a listener sees dialogShowing already false.
	private void cancelAlert(int retCode) {
		dismiss();
		if (mDialogListener != null) {
			mDialogListener.onComplete(retCode, "Back Pressed");
		} else if (mLoginListener != null) {
			mLoginListener.onComplete(retCode, "Login Cancel", null);
		}
	}

	@Override
	public void dismiss() {
		Beldelin.dialogShowing = false;
		if (kpd != null && kpd.isShowing()) {
			kpd.dismiss();
		}
		super.dismiss();
	}

	@Override
	public void onBackPressed() {
		// The hardware back key reports -12; the bridge's goBack reports -14 through the same
		// path.
		goBackOrCancel(-12);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			WindowManager.LayoutParams lp = window.getAttributes();
			if (lp != null) {
				// Applied only on Honeycomb and later, where the systemUiVisibility attribute
				// exists.
				lp.systemUiVisibility = 2050;
				window.setAttributes(lp);
			}
		}

		if (!mUrl.startsWith("file://")) {
			kpd = new BeldelinProgressDialog(mContext, lang.loading());
			kpd.setOnCancelListener(new ProgressCancelListener(this));
			if (mContext != null) {
				kpd.show();
			}
		}

		// Must run before setContentView, which comes at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Context ctx = this.mContext;
		String url = this.mUrl;

		CookieSyncManager.createInstance(ctx);
		CookieManager cm = CookieManager.getInstance();
		cm.setAcceptCookie(true);
		String cookieString = cm.getCookie(url);
		String domain = BeldelinConf.getParam("domain");

		// Falls back to the cookies saved by onPageFinished, stored in a prefs file per configured
		// domain under "cookies" plus the md5 of the URL.
		if (cookieString == null || "".equals(cookieString)) {
			SharedPreferences sp = ctx.getSharedPreferences(
					"com.beldelin.platform.android.BeldeLinLoginDialog." + domain,
					Context.MODE_PRIVATE);
			cookieString = sp.getString("cookies" + BeldelinUtil.md5(url), "");
		}

		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog",
				"CookieStr1 length:" + (cookieString == null ? 0 : cookieString.length()));
		if (cookieString != null && !cookieString.equals("")) {
			// Splitting "a=1; b=2" gives "a=1" and " b=2". Each piece is set again with path=/ and
			// the configured domain appended.
			String[] cookieArr = cookieString.split(";");
			if (cookieArr.length > 0) {
				cm.setCookie(domain, null);
			}
			for (String cs : cookieArr) {
				cm.setCookie(domain, cs + "; path=/; domain=" + domain);
			}
		}

		// Only showWeb and showDialog leave the login listener null, so only those pages receive
		// the current KL_SSO and KL_PERSON values.
		if (mLoginListener == null) {
			cm.setCookie(
					domain,
					"KL_SSO=" + Beldelin.getKLSSO() + "; path=/; domain="
							+ domain);
			cm.setCookie(domain, "KL_PERSON=" + Beldelin.getKLPERSON()
					+ "; path=/; domain=" + domain);
		}
		// These configuration values are sent as cookies in every mode, with the same path and
		// domain as the restored ones.
		cm.setCookie(
				domain,
				"FB_APPID=" + BeldelinConf.getParam("fbappid")
						+ "; path=/; domain=" + domain);
		cm.setCookie(
				domain,
				"FB_ACCESSTOKEN=" + BeldelinConf.getParam("fbtoken")
						+ "; path=/; domain=" + domain);

		cm.setCookie(domain,
				"WIDTH=" + BeldelinConf.getParam("width") + "; path=/; domain=" + domain);
		cm.setCookie(domain,
				"HEIGHT=" + BeldelinConf.getParam("height") + "; path=/; domain=" + domain);
		cm.setCookie(domain,
				"DENSITY=" + BeldelinConf.getParam("density") + "; path=/; domain=" + domain);

		// Pushes the cookies set above to storage before the WebView makes its first request.
		CookieSyncManager.getInstance().sync();

		LinearLayout wrapper = new LinearLayout(
				mContext);
		mWebView = new WebView(mContext);

		mWebView.setVerticalScrollBarEnabled(true);
		mWebView.setHorizontalScrollBarEnabled(true);
		mWebView.setWebChromeClient(new KlWebChromeClient());
		mWebView.setWebViewClient(new KlWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page script reaches LoginJavaScriptInterface as window.js2java. It is built after
		// mWebView is assigned, so its superclass receives a non-null WebView.
		mWebView.addJavascriptInterface(new LoginJavaScriptInterface(), "js2java");
		// Stays hidden until onPageFinished makes it visible, so the progress dialog is all that
		// shows meanwhile.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.getSettings().setSavePassword(false);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.getSettings().setLoadWithOverviewMode(true);
		mWebView.getSettings().setSupportZoom(true); 
		mWebView.getSettings().setBuiltInZoomControls(true); 

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// From Lollipop on, third-party cookies are off by default and must be enabled for
			// each WebView.
			CompatUtil.setAcceptThirdPartyCookies(CookieManager.getInstance(), mWebView, true);
		}

        mWebView.loadUrl(mUrl);
		wrapper.addView(mWebView, layoutParams);
		// transparent is set by showDialog before show(), so it is already true when this runs.
		if (transparent) {
			mWebView.setBackgroundColor(Color.TRANSPARENT);
		}
		setContentView(wrapper, layoutParams);
	}

	// A non-empty alert becomes a toast and the JS dialog is cancelled. An empty message returns
	// false and gets the default handling.
	public class KlWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			if (message != null && !"".equals(message)) {
				BeldelinToastUtil.showMessage(mContext, message);
				result.cancel();
				return true;
			}
			return false;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Full progress hides the spinner even when onPageFinished has not fired yet.
			if (newProgress == 100 && kpd != null) {
				kpd.dismiss();
			}
		}
	}

	public class KlWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The js2java bridge is only for the platform's pages and the page this dialog opened: a
			// link to any other site opens in the browser.
			String host = Uri.parse(url).getHost();
			// With domain "example.com", host "a.example.com" or "example.com" stays in the
			// WebView, while "badexample.com" goes to the browser. An empty domain allows only the
			// start URL's host.
			String domain = BeldelinConf.getParam("domain");
			if (TextUtils.equals(host, Uri.parse(mUrl).getHost())
					|| (host != null && !"".equals(domain) && (host.equals(domain) || host.endsWith("." + domain)))) {
				return false;
			}
			// The cast requires the dialog to have been built with an Activity context.
			BeldelinActivityUtil.startActivity((Activity) mContext, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error ends the dialog with -10, even one from a sub-resource.
			dismiss();
			if (mDialogListener != null) {
				mDialogListener.onComplete(-10, "Network received error");
			} else if (mLoginListener != null) {
				mLoginListener.onComplete(-10, "Network received error", null);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Android默认的处理方式
			super.onPageFinished(view, url);
			// Only the exact start URL saves cookies; redirects or query changes skip this.
			if (url.equals(mUrl)) {
				// 这里为了将Cookies存到SharedPreference中
				Context ctx = mContext;
				CookieSyncManager.createInstance(ctx);
				CookieSyncManager.getInstance().sync();
				CookieManager cm = CookieManager.getInstance();
				String cookieString = cm.getCookie(mUrl);
				String domain = BeldelinConf.getParam("domain");
				SharedPreferences sp = ctx.getSharedPreferences(
						"com.beldelin.platform.android.BeldeLinLoginDialog." + domain,
						Context.MODE_PRIVATE);
				// commit() writes synchronously. A null cookie string is stored as is, and
				// onCreate treats it as empty on the next start.
				sp.edit()
						.putString("cookies" + BeldelinUtil.md5(mUrl), cookieString)
						.commit();
				BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinLoginDialog",
						"CookieStr2 length:" + (cookieString == null ? 0 : cookieString.length()));
			}
			if (kpd != null) {
				kpd.dismiss();
			}
			// Every finished page, not only the first, makes the WebView visible.
			mWebView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (kpd != null) {
				// Each navigation shows the spinner again until progress or page finish hides it.
				kpd.show();
			}
			super.onPageStarted(view, url, favicon);
		}
	}

	// Methods reached from page script through the js2java bridge. They run off the UI thread,
	// which is why goBack posts to the handler.
	final class LoginJavaScriptInterface extends JavaScriptInterface {

		LoginJavaScriptInterface() {
			super(BeldeLinLoginDialog.this.mContext, BeldeLinLoginDialog.this,
					BeldeLinLoginDialog.this.mWebView, BeldeLinLoginDialog.this.mUrl);
		}
		
		@JavascriptInterface
		public final void beldelinShowMessage(String msg){
			BeldelinToastUtil.showMessage(mContext, msg);
		}

        @JavascriptInterface
        public final void klWebLogin(String res){
            // Dismisses, parses the JSON result, stores the user, notifies the listener, then on
            // retCode 0 stores KL_UTMP.
            BeldeLinLoginDialog.this.dismiss();
            BeldelinEntity entity = new BeldelinEntity(res);
            Beldelin.setUser(entity); //保存用戶
            int retCode = entity.getRetCode();
            String retMsg = entity.getRetMsg();

            if (mDialogListener != null) {
                mDialogListener.onComplete(retCode, retMsg);
            } else if (mLoginListener != null) {
                mLoginListener.onComplete(retCode, retMsg, entity);
            }

            if (retCode == 0) { //如果登入成功
                // 此处用于检查有没有KL_UTMP这个Cookie
                // 如果有,那么,保存起来
                CookieManager cm = CookieManager.getInstance();
                String cookieString = cm.getCookie(mUrl);
                String utmp = "";
                if (cookieString != null && !cookieString.equals("")) {
                    String[] cookieArr = cookieString.split(";");
                    for (String cs : cookieArr) {
                        // For the piece " KL_UTMP=abc", the first '=' is at index 8, so the value
                        // taken is "abc".
                        if (cs.contains("KL_UTMP=")) {
                            int beginIndex = cs.indexOf("=") + 1;
                            utmp = cs.substring(beginIndex);
                            break;
                        }
                    }
                }

                if (!"".equals(utmp)) {
                    // Stored under a key that carries the current location, so each location keeps
                    // its own value.
                    BeldelinUtil.saveData(mContext, "kl_utmp_" + Beldelin.getLocation(), utmp);
                }
            }
        }

        @JavascriptInterface
        public final void fbappLogin() {
            // The result goes to the main-thread handler: what holds retCode, and obj holds the
            // SSO value on 0 or else the error message.
            Beldelin.facebookAppLogin(mContext, new Beldelin.LoginListener() {
                @Override
                public void onComplete(int retCode, String retMsg, BeldelinEntity user) {
                    Message msg = handler.obtainMessage();
                    msg.what = retCode;
                    msg.obj = retCode == 0 ? user
                            .getKLSSO() : retMsg;
                    handler.sendMessage(msg);
                }
            });
        }

        @JavascriptInterface
        public final void fbappLogout(){
            Beldelin.facebookLogout(mContext);
        }

        @JavascriptInterface
        public final void googlePlusLogin() {
            Beldelin.googlePlusLogin(mContext, new Beldelin.LoginListener() {
                @Override
                public void onComplete(int retCode, String retMsg, BeldelinEntity user) {
                    Message msg = handler.obtainMessage();
                    msg.what = retCode;
                    msg.obj = retCode == 0 ? user
                            .getKLSSO() : retMsg;
                    handler.sendMessage(msg);
                }
            });
        }

        @JavascriptInterface
        public final void googlePlusLogout(){
            Beldelin.googlePlusLogout(mContext);
        }

		@JavascriptInterface
		public final void beldelinAutoRegist() {
			// Same message format as the sign-in calls, with the branches written out.
			Beldelin.autoRegist(mContext, new Beldelin.RegistListener() {
				@Override
				public void onComplete(int retCode, String retMsg,
						BeldelinEntity user) {
					Message msg = handler.obtainMessage();
					msg.what = retCode;
					msg.obj = null;
					if (retCode == 0) {
						msg.obj = user.getKLSSO();
					} else {
						msg.obj = retMsg;
					}
					handler.sendMessage(msg);
				}
			});
		}

		@Override
		@JavascriptInterface
		public final void beldelinClose() {
			// Page-initiated close reports -11.
			BeldeLinLoginDialog.this.dismiss();
			if (mDialogListener != null) {
				mDialogListener.onComplete(-11, "Close");
			} else if (mLoginListener != null) {
				mLoginListener.onComplete(-11, "Close", null);
			}
		}
		
		@JavascriptInterface
		public final void facebookPublishFeed(String userId) {
			// Passes an empty string and a null listener along with the given user id.
			Beldelin.facebookSendRequest(mContext, userId, "", null);
		}
		
		@JavascriptInterface
		public final void facebookPublishFeed(String name, final String caption,
				final String description, String link, String picture) {
			Beldelin.facebookPublishFeed(mContext, caption, description, link, picture, null);
		}

		@Override
		@JavascriptInterface
		public final void goBack() {
			// Posted to the main looper because WebView history methods must run on the UI thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					goBackOrCancel(-14);
				}
			});
		}
	}

	// A null listener is replaced by DefaultLoginListener, so login mode always has a non-null
	// mLoginListener.
	public void showLogin(Beldelin.LoginListener listener) {
		this.mLoginListener = listener;
		if (this.mLoginListener == null) {
			this.mLoginListener = new DefaultLoginListener(this);
		}
		if (mContext != null) {
			this.show();
		}
	}

	// A null listener is replaced by DefaultWebListener. mLoginListener stays null, so onCreate
	// sends the session cookies.
	public void showWeb(Beldelin.DialogListener listener) {
		this.mDialogListener = listener;
		if (this.mDialogListener == null) {
			this.mDialogListener = new DefaultWebListener(this);
		}
		if (mContext != null) {
			this.show();
		}
	}
	
	/**
	 * 显示透明的窗口
	 */
	public void showDialog(Beldelin.DialogListener listener) {
		// Uses DefaultDialogListener when given null. Like showWeb, it leaves mLoginListener null.
		this.mDialogListener = listener;
		if (this.mDialogListener == null) {
			this.mDialogListener = new DefaultDialogListener(this);
		}
		// Must be set before show(), which triggers onCreate, where the transparent background is
		// applied.
		transparent = true;
		
		if (mContext != null) {
			this.show();
		}
	}
}
