/*
 * A full-screen payment dialog that shows the order amount, product name and user ID with a pay
 * button, and builds a second dialog listing the payment channels that are available. The
 * constructor records which of four channels are usable in the shared static map. onCreate checks
 * the order and the login state, then builds the layout inside a progress dialog. addContentViews
 * builds the rows and calls addChannelViews, which builds the channel list and posts the first
 * usable channel to the main-thread handler. The click listeners and the handler receive this
 * dialog, so they share its fields, such as selectedChannel, channelDialog and payButton.
 */
package com.beldelin.platform.android;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldelin.platform.widget.BeldelinProgressDialog;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 游戏支付对话框
 */
public class BeldelinPaymentAppDialog extends Dialog {

    // 充值金额（单位：分）
    int amountInCents;

    // 商品名称
    String productName;

    // 当前选中的支付渠道
    String selectedChannel = "";

    // 上下文
    Context context;

    // 进度条
    private BeldelinProgressDialog progressDialog;

    // 支持的支付渠道列表
    static final Map<String, String> paymentChannels = new LinkedHashMap<String, String>();

    // 支付渠道列表对话框
    Dialog channelDialog;

    // 支付按钮
    TextView payButton;

    /**
     * The handler is bound to the main looper, so the delayed runnables and the channel message
     * run on the UI thread whichever thread built the dialog.
     */
    Handler handler = new PaymentDialogHandler(this, Looper.getMainLooper());

    /**
     * 创建对话框.
     * 
     * @param context 上下文
     * @param productName 商品名称
     * @param amountInCents 充值金额（单位：分）
     */
    public BeldelinPaymentAppDialog(Context context, String productName,
            int amountInCents) {
        // The translucent full-screen theme with no title lets the dimmed root layout cover the
        // whole screen.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context = context;
        this.productName = productName;
        this.amountInCents = amountInCents;
        // paymentChannels is static, so every new dialog rewrites all four entries for every
        // instance. LinkedHashMap keeps the order of first insertion, so the display order stays
        // fixed. An empty value marks a channel as unavailable, and addChannelViews skips it.
        paymentChannels.put("支付宝支付", Beldelin.isUmfPayAvailable() ? "umf" : "");
        paymentChannels.put("支付宝快捷支付",
                Beldelin.isAlipayAvailable() ? "alipay" : "");
        paymentChannels.put("QQ钱包支付",
                Beldelin.isQqPayAvailable() ? "qqpay" : "");
        paymentChannels.put("微信支付",
                Beldelin.isWeixinPayAvailable() ? "weixin" : "");
    }

    /**
     * Rounds to the nearest pixel. At density 1.5, 45 dip gives 67.5 + 0.5 = 68.0, which becomes
     * 68 px. At density 2.0 it gives 90 px.
     */
    private int dipToPx(int dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    private static GradientDrawable createRoundedDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // A radius of zero or less leaves the corners square.
        if (radius > 0) {
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Builds a new channelDialog on each call, with one button per channel that has a non-empty
     * code. It also sends the first such channel to the handler and returns how many buttons it
     * added.
     */
    private int addChannelViews() {
        RelativeLayout layout = new RelativeLayout(context);
        this.channelDialog = new Dialog(context);
        this.channelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        channelDialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The message has what 0. Its obj becomes the label of the first available channel and
        // stays null if no channel is available.
        Message message = new Message();
        message.what = 0;

        LinearLayout canvasLayout = new LinearLayout(context);
        canvasLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dipToPx(180), LinearLayout.LayoutParams.WRAP_CONTENT);

        canvasLayout.setLayoutParams(params);
        canvasLayout.setBackgroundColor(Color.WHITE);
        layout.addView(canvasLayout);

        // One LayoutParams instance is shared by every channel button, so each button gets the
        // same 10 dip side margins.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.leftMargin = dipToPx(10);
        params.rightMargin = dipToPx(10);

        int count = 0;
        for (String channel : paymentChannels.keySet()) {
            if (paymentChannels.get(channel).equals(""))
                continue;

            // Separators go only between buttons, so n buttons get n - 1 gray one-pixel lines.
            if (count > 0) {
                LinearLayout line = new LinearLayout(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(Color.parseColor("#C2C2C2"));
                canvasLayout.addView(line);
            }

            count++;

            if (message.obj == null) {
                message.obj = channel;
            }

            TextView button = new TextView(context);

            button.setLayoutParams(params);
            button.setGravity(Gravity.CENTER);
            button.setHeight(dipToPx(45));
            button.setTextColor(Color.parseColor("#567ea8"));
            button.setTextSize(20);
            button.setText(channel);
            button.setOnClickListener(new PayChannelClickListener(this, channel));
            canvasLayout.addView(button);
        }

        // The message is sent even when no channel is available, in which case obj is null.
        handler.sendMessage(message);
        return count;
    }

    /**
     * 销毁对话框
     */
    @Override
    public void dismiss() {
        // progressDialog is still null if onCreate returned early or never ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.dismiss();
    }

    /**
     * 点击返回键时关闭对话框并调用支付回调.
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then purchaseClose is reported with code 2 and the
        // cancel text.
        super.onBackPressed();
        Beldelin.purchaseClose(2, "取消充值");
    }

    /**
     * 创建对话框.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The checks run before super.onCreate, and they return without setting any content view.
        // An empty name or an amount of zero or less posts InvalidOrderRunnable after 100 ms on
        // the main handler.
        if (TextUtils.isEmpty(productName) || amountInCents <= 0) {
            handler.postDelayed(new InvalidOrderRunnable(this), 100);
            return;
        }

        if (!Beldelin.isLogin()) {
            handler.postDelayed(new NotLoginRunnable(this), 100);
            return;
        }

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The progress dialog covers the time spent building the layout. It is hidden, not
        // dismissed, at the end, so the overridden dismiss() is what finally releases it.
        progressDialog = new BeldelinProgressDialog(context, "加载中...");
        progressDialog.show();

        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);
        // An alpha of 50 out of 255 on black gives a light dim behind the white panel.
        layout.getBackground().setAlpha(50);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout canvasLayout = new LinearLayout(context);
        canvasLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                dipToPx(290), LinearLayout.LayoutParams.WRAP_CONTENT);

        canvasLayout.setLayoutParams(params);
        // There is no bottom padding, because the last row's 12 dip bottom margin spaces the
        // panel's lower edge.
        canvasLayout.setPadding(dipToPx(15), dipToPx(15), dipToPx(15), 0);
        GradientDrawable background = createRoundedDrawable(dipToPx(3),
                Color.WHITE);
        canvasLayout.setBackgroundDrawable(background);
        layout.addView(canvasLayout);

        addContentViews(canvasLayout);

        progressDialog.hide();
    }

    private void addContentViews(LinearLayout canvasLayout) {
        // Clearing first means a repeat call rebuilds the rows instead of adding to them.
        canvasLayout.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The same params object is used for every row and for the pay button, so each gets full
        // width and a 12 dip gap below it.
        params.bottomMargin = dipToPx(12);

        LinearLayout line = new LinearLayout(context);
        canvasLayout.addView(line);
        line.setLayoutParams(params);
        line.setGravity(Gravity.CENTER);
        line.setOrientation(LinearLayout.HORIZONTAL);

        TextView text = new TextView(context);
        text.setText("游戏支付");
        text.setTextColor(Color.parseColor("#567ea8"));
        text.setTextSize(24);
        line.addView(text);

        line = new LinearLayout(context);
        canvasLayout.addView(line);
        line.setLayoutParams(params);
        line.setOrientation(LinearLayout.HORIZONTAL);

        text = new TextView(context);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#b8b8b8"));
        text.setText("订单金额：");
        line.addView(text);

        text = new TextView(context);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#313131"));
        // The cents are divided by 100 and always shown with two decimals. For example, 1999 gives
        // "¥19.99" and 5 gives "¥0.05".
        text.setText("¥"
                + new DecimalFormat("0.00").format(amountInCents / 100f));
        line.addView(text);

        line = new LinearLayout(context);
        canvasLayout.addView(line);
        line.setLayoutParams(params);
        line.setOrientation(LinearLayout.HORIZONTAL);

        text = new TextView(context);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#b8b8b8"));
        text.setText("商品名称：");
        line.addView(text);

        text = new TextView(context);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#313131"));
        text.setText(productName);
        line.addView(text);

        line = new LinearLayout(context);
        canvasLayout.addView(line);
        line.setLayoutParams(params);
        line.setOrientation(LinearLayout.HORIZONTAL);

        text = new TextView(context);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#b8b8b8"));
        text.setText("用户ＩＤ：");
        line.addView(text);

        // The user ID from Beldelin is shown exactly as returned.
        String userId = Beldelin.getUserId();
        text = new TextView(context);
        text.setTextSize(18);
        text.setTextColor(Color.parseColor("#313131"));
        text.setText(userId);
        line.addView(text);

        payButton = new TextView(context);
        payButton.setLayoutParams(params);
        payButton.setGravity(Gravity.CENTER);
        payButton.setHeight(dipToPx(42));
        payButton.setTextColor(Color.WHITE);
        payButton.setTextSize(22);
        GradientDrawable background = createRoundedDrawable(dipToPx(2),
                Color.parseColor("#5d86b1"));
        payButton.setBackgroundDrawable(background);
        payButton.setOnClickListener(new PayButtonClickListener(this));
        canvasLayout.addView(payButton);

        line = new LinearLayout(context);
        canvasLayout.addView(line);
        line.setLayoutParams(params);
        line.setOrientation(LinearLayout.HORIZONTAL);

        // With weight 1, the placeholder takes up the row's free width, which pushes the "more
        // payment methods" text to the right edge.
        LinearLayout placehoderView = new LinearLayout(context);
        placehoderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1));
        line.addView(placehoderView);

        text = new TextView(context);
        text.setText("更多支付方式");
        text.setTextColor(Color.parseColor("#5d86b2"));
        // Calling addChannelViews here means that every rebuild of the content also rebuilds
        // channelDialog and sends the first-channel message again.
        text.setOnClickListener(new MorePayWaysClickListener(this));

        // 只有多于一个可用渠道时才显示“更多支付方式”
        if (addChannelViews() > 1) {
            line.addView(text);
        }
    }

}
