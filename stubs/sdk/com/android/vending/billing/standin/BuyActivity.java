// Stand-in for the Play Store's purchase screen that a BUY_INTENT opens. It takes no payment: it
// ends RESULT_CANCELED (RESPONSE_CODE 1) unless a test's own InAppBillingService.payNextBuy(sku) paid
// for this sku, and then ends RESULT_OK with the new purchase's INAPP_PURCHASE_DATA and signature.
package com.android.vending.billing.standin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class BuyActivity extends Activity {
    static final String EXTRA_PACKAGE = "packageName";
    static final String EXTRA_SKU = "sku";
    static final String EXTRA_PAYLOAD = "developerPayload";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        InAppBillingService.OwnedPurchase purchase = InAppBillingService.completeBuy(
                request.getStringExtra(EXTRA_PACKAGE), request.getStringExtra(EXTRA_SKU),
                request.getStringExtra(EXTRA_PAYLOAD));
        Intent data = new Intent();
        if (purchase == null) {
            data.putExtra("RESPONSE_CODE", 1);
            setResult(RESULT_CANCELED, data);
        } else {
            data.putExtra("RESPONSE_CODE", 0);
            data.putExtra("INAPP_PURCHASE_DATA", purchase.json);
            data.putExtra("INAPP_DATA_SIGNATURE", purchase.signature);
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
