// Stand-in for UMF (Umpay) pay SDK's pay screen (UmfPay), which UmfPayment.pay starts for a result with
// REQUEST_CODE. It takes no payment: it finishes with the String extras "code" and "msg", "1001" (cancelled) unless
// a test's own UmfPayment.answerNext call chose the next answer (such as "0000", paid); a request without
// merchant id, trade number, amount, sign or channel answers "1002".
package com.umf.pay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.umf.pay.plugin.UmfPayment;

public class UmfPay extends Activity {
    public static final int REQUEST_CODE = 6568;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String[] answer = {"1001", "cancelled"};
        for (String key : new String[] {"merId", "tradeNo", "amount", "sign", "channel"}) {
            String value = request.getStringExtra(key);
            if (value == null || value.isEmpty()) {
                answer = new String[] {"1002", "request lacks " + key};
            }
        }
        if (answer[0].equals("1001")) {
            String[] chosen = UmfPayment.takeAnswer();
            answer = chosen == null ? answer : chosen;
        }
        Intent data = new Intent();
        data.putExtra("code", answer[0]);
        data.putExtra("msg", answer[1]);
        setResult("0000".equals(answer[0]) ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
