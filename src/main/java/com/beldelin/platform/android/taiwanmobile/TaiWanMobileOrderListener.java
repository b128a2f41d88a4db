/*
 * Handles the reply to the "taiwanmobile" order request. It first hides the dialog shown by the
 * login listener. On code 0 it stores order_id and starts IAP on the UI thread. Otherwise, or if
 * order_id is missing from the JSON, it shows a message, finishes the activity and closes the
 * purchase.
 */
package com.beldelin.platform.android.taiwanmobile;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinDataEntity;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class TaiWanMobileOrderListener implements Beldelin.GetOrderListener {
    @Override
    public void onComplete(int code, String msg, BeldelinDataEntity data) {
        BeldelinToastUtil.hideProgressDialog();
        if (code == 0) {
            String params = data.getData();
            try {
                JSONObject json = BeldelinUtil.parseJson(params);
                // Must be stored before IAP starts, because the billing bundle built later in
                // onReturnResult reads it.
                TaiWanMobileActivity.orderId = json.getString("order_id");// 生成订单
                // runOnUiThread runs the runnable immediately when already on the UI thread and
                // posts it otherwise.
                activity.runOnUiThread(new OpenIapRunnable(this));
            } catch (JSONException e) {
                BeldelinToastUtil.showMessage(activity.getApplicationContext(), "生成訂單失敗，請稍後重試");
                activity.finish();
                Beldelin.purchaseClose("TaiWanMobileActivity create order error");
            }
        } else {
            // The server's message is inserted into the text shown to the user.
            BeldelinToastUtil.showMessage(activity.getApplicationContext(), "生成訂單失敗" + msg + "，請重試");
            activity.finish();
            Beldelin.purchaseClose("TaiWanMobileActivity create order error");
        }
    }

    final TaiWanMobileActivity activity;

    TaiWanMobileOrderListener(TaiWanMobileActivity activity) {
        this.activity = activity;
    }

}
