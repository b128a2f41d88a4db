// Stand-in for UMF (Umpay) pay SDK's request (UmfRequest): merchant id, trade number, amount in cents, the order's
// sign and the pay channel (wx, alipay or upay).
package com.umf.pay.sdk;

public class UmfRequest {
    public String merId;
    public String tradeNo;
    public String amount;
    public String sign;
    public String channel;

    public UmfRequest() {
    }

    @Override
    public String toString() {
        return "UmfRequest{merId=" + merId + ", tradeNo=" + tradeNo + ", amount=" + amount + ", channel=" + channel + "}";
    }
}
