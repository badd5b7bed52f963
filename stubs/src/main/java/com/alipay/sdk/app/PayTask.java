// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service: every payment
// answers unpaid (resultStatus "6001", cancelled by the user) unless a test's own call to
// answerNextPayment makes the next one answer otherwise. The order strings asked for are recorded
// (getPayOrders, for tests).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    private static final List<String> ORDERS = Collections.synchronizedList(new ArrayList<>());
    private static String nextResultStatus;

    private final Activity activity;

    /**
     * The activity is only stored and never used: no payment page is shown, unlike Alipay's
     * PayTask, which opens the payment in the Alipay app or a web page.
     */
    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payV2 answers with this resultStatus (e.g. "9000"), once. */
    public static synchronized void answerNextPayment(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /** Test hook: the order strings passed to payV2 so far, oldest first. */
    public static List<String> getPayOrders() {
        synchronized (ORDERS) {
            return new ArrayList<>(ORDERS);
        }
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus;
        nextResultStatus = null;
        return status != null ? status : "6001";
    }

    /**
     * Returns at once and ignores isShowPayLoading, unlike Alipay's payV2, which blocks until the
     * user ends the payment; result stays empty even for 9000, where Alipay gives the signed
     * response.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        ORDERS.add(orderInfo);
        String status = takeResultStatus();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
