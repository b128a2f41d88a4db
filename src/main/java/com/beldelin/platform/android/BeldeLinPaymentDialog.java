/*
 * Hosts a full-screen dialog that loads a payment web page and lets that page start native
 * purchases. onCreate copies the page's cookies, plus screen WIDTH, HEIGHT and DENSITY cookies,
 * onto the configured domain. It then builds a hidden WebView with JavaScript on and
 * PaymentJavaScriptInterface registered as js2java, and loads the URL. PageWebViewClient and
 * ChromeWebViewClient drive the shared progressDialog: it shows when a page starts, and hides,
 * revealing the WebView, when loading ends. Each payment bridge method marks the purchase as
 * coming from the web, hands off to Beldelin and closes the dialog, while the closing paths report
 * through Beldelin.purchaseClose.
 */
package com.beldelin.platform.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.beldelin.platform.android.common.CompatUtil;
import com.beldelin.platform.android.common.JavaScriptInterface;
import com.beldelin.platform.widget.BaseDialog;
import com.beldelin.platform.widget.BeldelinDialog;
import com.beldelin.platform.widget.BeldelinProgressDialog;

public class BeldeLinPaymentDialog extends BaseDialog {
	/**
	 * When true, Back asks for confirmation before leaving; the two-argument constructor always
	 * sets it true.
	 */
	private boolean confirmExit;
	private android.content.Context context;
	/**
	 * Created in onCreate and used by both web clients and by dismiss; it is null until then,
	 * which dismiss checks for.
	 */
	private BeldelinProgressDialog progressDialog;
	WebView webView;
	/**
	 * Fill-parent sizing used both for the WebView inside the LinearLayout and for that layout as
	 * the dialog content.
	 */
	private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	private String url;
    private BeldelinLang lang;

	/**
	 * Uses a translucent, title-less full-screen theme; several bridge methods cast the context to
	 * Activity, so it must be an Activity for those calls to work.
	 */
	public BeldeLinPaymentDialog(Context context, String url) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.url = url;
		this.context = context;
		this.confirmExit = true;
        this.lang = BeldelinLang.getInstance();
	}

	public BeldeLinPaymentDialog(Context context, String url, boolean confirmExit) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.url = url;
		this.context = context;
		this.confirmExit = confirmExit;
        this.lang = BeldelinLang.getInstance();
	}

	/**
	 * Closes the progress dialog before the dialog itself so the spinner is not left over the
	 * host; the null check covers a dismiss before onCreate has run.
	 */
	public void dismiss() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}
		super.dismiss();
	}

	/**
	 * With confirmExit set, Back only shows a confirmation dialog whose buttons are wired to
	 * ExitConfirmListener and ExitCancelListener; otherwise the dialog closes at once and the
	 * close is reported to Beldelin.
	 */
	public void onBackPressed() {
		if (this.confirmExit) {
			BeldelinDialog dialog= new BeldelinDialog(this.context);
            dialog.setTitle(lang.exitPaymentTitle());
            dialog.setPositiveButton(lang.ok(), new ExitConfirmListener(this));
			dialog.setNegativeButton(lang.cancel(), new ExitCancelListener(this));
			dialog.show();
		} else {
			dismiss();
			Beldelin.purchaseClose("BeldelinDialog onBackPressed");
		}
	}

	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// The progress dialog must exist before loadUrl below, because the web clients show and
		// dismiss it from page callbacks.
		this.progressDialog = new BeldelinProgressDialog(this.context, BeldelinLang.getInstance().loading());
		this.progressDialog.setOnCancelListener(new ProgressCancelListener(this));

		// Window features have to be requested before setContentView, so this comes ahead of the
		// content setup.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Context context = this.context;
		String url = this.url;

		// createInstance has to precede the CookieSyncManager.getInstance call used for the sync
		// below.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookieStr = cookieManager.getCookie(url);
		// cookie values may hold session tokens, so only their length is logged
		BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
				"CookieStr1:" + (cookieStr == null ? "null" : "<" + cookieStr.length() + " chars>"));

		String domain = BeldelinConf.getParam("domain");
		// Each cookie pair read for the page URL is rewritten for the configured domain with
		// path=/; for example "a=1; b=2" splits into "a=1" and " b=2", giving two setCookie calls,
		// the second keeping its leading space.
		if ((cookieStr != null) && (!cookieStr.equals(""))) {
			String[] splits = cookieStr.split(";");
			if (splits.length > 0) {
				cookieManager.setCookie(domain, null);
			}
			for (String split : splits) {
				cookieManager.setCookie(domain, split + "; path=/; domain=" + domain);
			}
		}
		// Screen size and density from BeldelinConf reach the page as cookies on the same domain.
		cookieManager.setCookie(domain, "WIDTH=" + BeldelinConf.getParam("width") + "; path=/; domain=" + domain);
		cookieManager.setCookie(domain, "HEIGHT=" + BeldelinConf.getParam("height") + "; path=/; domain=" + domain);
		cookieManager.setCookie(domain, "DENSITY=" + BeldelinConf.getParam("density") + "; path=/; domain=" + domain);

		// Flushes the cookie writes before the page is requested.
		CookieSyncManager.getInstance().sync();

		LinearLayout linearLayout = new LinearLayout(this.context);
		this.webView = new WebView(this.context);
		this.webView.setVerticalScrollBarEnabled(true);
		this.webView.setHorizontalScrollBarEnabled(true);
		this.webView.setWebChromeClient(new ChromeWebViewClient());
		this.webView.setWebViewClient(new PageWebViewClient());
		this.webView.getSettings().setJavaScriptEnabled(true);
		// Pages reach the bridge methods below as window.js2java; the bridge is built after
		// webView is assigned, so it receives a non-null WebView.
		this.webView.addJavascriptInterface(new PaymentJavaScriptInterface(), "js2java");
		// Stays hidden until onPageFinished makes it visible, so the progress dialog covers the
		// first load.
		this.webView.setVisibility(View.INVISIBLE);
		this.webView.getSettings().setSavePassword(false);
		this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		this.webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		this.webView.getSettings().setSupportZoom(true);
		this.webView.getSettings().setBuiltInZoomControls(true);

		// Third-party cookies are turned on, through CompatUtil, only from Lollipop on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			CompatUtil.setAcceptThirdPartyCookies(CookieManager.getInstance(), webView, true);
		}
		this.webView.loadUrl(this.url);
		linearLayout.addView(this.webView, this.layoutParams);
		setContentView(linearLayout, this.layoutParams);
	}

	private final class PageWebViewClient extends WebViewClient {
		private PageWebViewClient() {
		}

		/**
		 * Hides the spinner and reveals the WebView; this runs for every finished page, not only
		 * the first.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			BeldeLinPaymentDialog.this.progressDialog.dismiss();
			BeldeLinPaymentDialog.this.webView.setVisibility(View.VISIBLE);
		}

		/**
		 * Every page start, including later navigations, brings the spinner back.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			BeldeLinPaymentDialog.this.progressDialog.show();
		}

		/**
		 * A load error closes the whole dialog and reports the close rather than leaving an error
		 * page shown.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			BeldeLinPaymentDialog.this.dismiss();
			Beldelin.purchaseClose("BeldelinDialog Network received error");
		}

		/**
		 * Returning false lets the WebView load every navigated URL itself, so all pages stay
		 * inside this dialog.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

	final class PaymentJavaScriptInterface extends JavaScriptInterface {

		PaymentJavaScriptInterface() {
			super(BeldeLinPaymentDialog.this.context, BeldeLinPaymentDialog.this, BeldeLinPaymentDialog.this.webView, BeldeLinPaymentDialog.this.url);
		}

		@Override
		@JavascriptInterface
		public final void goBack() {
			// Bridge calls arrive on a WebView background thread, so the WebView work is posted to
			// BeldelinToastUtil.handler.
			BeldelinToastUtil.handler.post(new Runnable() {
				@Override
				public void run() {
					// Steps back through history while the current URL does not contain the start
					// URL; with no history, or on a URL containing it (such as the start URL plus
					// a query string), the dialog closes and the close is reported.
					if ((BeldeLinPaymentDialog.this.webView.canGoBack()) && (!BeldeLinPaymentDialog.this.webView.getUrl().contains(BeldeLinPaymentDialog.this.url))) {
						BeldeLinPaymentDialog.this.webView.goBack();
					} else {
						BeldeLinPaymentDialog.this.dismiss();
						Beldelin.purchaseClose("BeldelinDialog goBack");
					}
				}
			});
		}

		@JavascriptInterface
		public final void beldelinHwpay(String productName, int rmbPrice) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinHwpay:itemName:" + productName + " price:" + rmbPrice);
			// Each payment bridge keeps this order: set fromweb to "true" in BeldelinConf, start
			// the purchase through Beldelin, then close this dialog; this one also casts the
			// context to Activity.
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.hwPayPurchase((Activity) BeldeLinPaymentDialog.this.context, productName, rmbPrice);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public final void beldelinKT(String consumeKey, String consumeName) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinKT:" + consumeKey + ":" + consumeName);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.kTPurchase(BeldeLinPaymentDialog.this.context, consumeKey, consumeName);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public final void beldelinBluePay(final String productName, final String cardNO, final String currency, final String rmbPrice, final String serialNo, String payType) {
			// the card number is masked so that it does not end up in the log
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinBluePay:" + productName + ":cardNo:" + (cardNO == null ? "null" : "****") + ":payType:" + payType + ":currency:" + currency + ":serialNo:" + serialNo);
            BeldelinConf.putParam("fromweb", "true");
			Beldelin.bluePayPurchase((Activity) BeldeLinPaymentDialog.this.context, productName, cardNO, currency,
					rmbPrice, serialNo, payType);
            BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void beldelinTaiWanMobile(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinTaiWanMobile:" + productId);
            BeldelinConf.putParam("fromweb", "true");
			Beldelin.twMobilePurchase(BeldeLinPaymentDialog.this.context, productId);
            BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public final void beldelinTStore(String productId, String productName) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinTStore:" + productId + ":" + productName);
            BeldelinConf.putParam("fromweb", "true");
			Beldelin.tStorePurchase(BeldeLinPaymentDialog.this.context, productId, productName);
            BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void beldelinTStoreV13(String productId, String productName) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinTStore:" + productId + ":" + productName);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.tStroePurchaseV13(BeldeLinPaymentDialog.this.context, productId, productName);
			BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void beldelinWeixinPay(int totalFee, String goodsName, String outTradeNo) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinWeixinPay::total_fee:" + totalFee + ":desc:" + goodsName);
            BeldelinConf.putParam("fromweb", "true");
			Beldelin.weixinPurchase(BeldeLinPaymentDialog.this.context, goodsName, totalFee);
            BeldeLinPaymentDialog.this.dismiss();

		}

		@JavascriptInterface
		public final void beldelinTiantianzhuanPay(final String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinTiantianzhuanPay::contentId:" + productId);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.tiantianzhuanPurchase((Activity) BeldeLinPaymentDialog.this.context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public final void beldelinUpay(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinUpay:" + productId);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.upayPurchase((Activity) BeldeLinPaymentDialog.this.context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public final void beldelinQQPay(String totalFee, String goodsName, String outTradeNo) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog",
					":beldelinQQPay::total_fee:" + totalFee + ":desc:" + goodsName + ":attach:" + outTradeNo);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.qqPurchase((Activity) BeldeLinPaymentDialog.this.context, totalFee, goodsName, outTradeNo);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@Override
		@JavascriptInterface
		public final void beldelinClose() {
			BeldeLinPaymentDialog.this.dismiss();
			Beldelin.purchaseClose("BeldelinDialog beldelinClose");
		}
		
		@JavascriptInterface
		public final void beldelinAmazon(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinAmazon:" + productId);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.amazonPurchase((Activity) BeldeLinPaymentDialog.this.context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void beldelinAlipay(String productId, String productName) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinAliPay:" + productId + ":" + productName);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.alipayPurchase(BeldeLinPaymentDialog.this.context, productId, productName);
			BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void alipayGateway(String productId, String productName) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":alipayGateway:" + productId + ":" + productName);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.alipayGateway(BeldeLinPaymentDialog.this.context, productId, productName);
			BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void beldelinGooglePlay(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinGooglePlay:" + productId);
			BeldelinConf.putParam("fromweb", "true");
			Beldelin.googlePlayPurchase((Activity)BeldeLinPaymentDialog.this.context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}
		
		@JavascriptInterface
		public final void beldelinGooglePlayV3(String productId) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":beldelinGooglePlayV3:" + productId);
			BeldelinConf.putParam("fromweb", "true");
			// Routes to the same Beldelin.googlePlayPurchase call as beldelinGooglePlay.
			Beldelin.googlePlayPurchase((Activity)BeldeLinPaymentDialog.this.context, productId);
			BeldeLinPaymentDialog.this.dismiss();
		}

		@JavascriptInterface
		public final void doUnFinishedPurchase(String msg) {
			BeldelinUtil.logd("com.beldelin.platform.android.BeldeLinDialog", ":doUnFinishedPurchase:" + msg);
			BeldelinOrderListUtil.getInstance(BeldeLinPaymentDialog.this.context).doUnFinishedPurchase();
			if(!TextUtils.isEmpty(msg)){
				BeldelinToastUtil.showMessage(BeldeLinPaymentDialog.this.context, msg);
			}
		}
	}

	private final class ChromeWebViewClient extends WebChromeClient {
		private ChromeWebViewClient() {
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			boolean handled = false;
			if ((message == null) || ("".equals(message))) {
				handled = false;
			} else {

				BeldelinToastUtil.showMessage(BeldeLinPaymentDialog.this.context, message);
				result.cancel();
				handled = true;
			}
			return handled;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Reaching 100 percent also dismisses the spinner, alongside onPageFinished.
			if (newProgress == 100) {
				BeldeLinPaymentDialog.this.progressDialog.dismiss();
			}
		}
	}
}
