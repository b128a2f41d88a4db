// Stand-in for SK planet T store IAP's response (pdu.Response): the payment result's code ("0000" paid), the
// store's transaction id (txid) and the receipt.
package com.skplanet.dodo.pdu;

public class Response {
    public final Result result;

    public Response(Result result) {
        this.result = result;
    }

    public static class Result {
        public String code;
        public String txid;
        public String receipt;
    }
}
