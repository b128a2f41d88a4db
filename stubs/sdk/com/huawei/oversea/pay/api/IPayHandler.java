// Stand-in for the result callback of Huawei's overseas pay SDK, as HwPayTask.startPay answers it: one map with
// "returnCode" ("0" paid, "30000" cancelled, "30001" pay info incomplete) and "errMsg".
package com.huawei.oversea.pay.api;

import java.util.Map;

public interface IPayHandler {
    void onFinish(Map<String, String> result);
}
