/*
 * Ends a Google Play purchase when the purchase result arrives by hiding the progress dialog and
 * handing the response code and message to Beldelin.purchaseClose. The Purchase argument itself is
 * not read.
 */
package com.beldelin.platform.android.google;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;

final class PurchaseCloseListener implements GooglePlaySdk.FinishedListener<Purchase>
{
    
    final PurchaseFlowListener purchaseFlow;
    
    PurchaseCloseListener(PurchaseFlowListener purchaseFlow)
    {
        this.purchaseFlow = purchaseFlow;
    }
    
    @Override
    public final void onFinished(int responseCode, String message, Purchase result)
    {
        BeldelinToastUtil.hideProgressDialog();
        
        Beldelin.purchaseClose(responseCode, message);
    }
}
