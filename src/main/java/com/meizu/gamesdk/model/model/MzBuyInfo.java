/*
 * Converts an order between a Bundle and typed fields. fromBundle reads each of twelve keys and
 * toBundle writes the same keys back, so a round trip keeps every value held under them. Other
 * keys are dropped, and a key missing at first comes back present with its default: null for
 * strings, 0 for numbers, false for the flag.
 */
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

/**
 * A signed order, as the game builds it for singlePay. Missing strings read as null, a missing pay
 * type or create time as 0.
 */
public class MzBuyInfo {
    private String orderAppid;
    private String cpInfo;
    private String amount;
    private String orderId;
    private String productBody;
    private String productId;
    private String productSubject;
    private int payType;
    private String sign;
    private String signType;
    /**
     * Stored under the key dis_sms, not disSms, in both directions.
     */
    private boolean disSms;
    private long createTime;

    public static MzBuyInfo fromBundle(Bundle bundle) {
        MzBuyInfo info = new MzBuyInfo();
        info.orderAppid = bundle.getString("orderAppid");
        info.cpInfo = bundle.getString("cpInfo");
        info.amount = bundle.getString("amount");
        info.orderId = bundle.getString("orderId");
        info.productBody = bundle.getString("productBody");
        info.productId = bundle.getString("productId");
        info.productSubject = bundle.getString("productSubject");
        // A payType stored as another type, such as a string, also reads as 0, because Bundle's
        // typed getters return the default on a type mismatch.
        info.payType = bundle.getInt("payType");
        info.sign = bundle.getString("sign");
        info.signType = bundle.getString("signType");
        info.disSms = bundle.getBoolean("dis_sms");
        info.createTime = bundle.getLong("createTime");
        return info;
    }

    /**
     * The order under the keys fromBundle reads, for the request to the game service.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("orderAppid", orderAppid);
        bundle.putString("cpInfo", cpInfo);
        bundle.putString("amount", amount);
        bundle.putString("orderId", orderId);
        bundle.putString("productBody", productBody);
        bundle.putString("productId", productId);
        bundle.putString("productSubject", productSubject);
        bundle.putInt("payType", payType);
        bundle.putString("sign", sign);
        bundle.putString("signType", signType);
        bundle.putBoolean("dis_sms", disSms);
        bundle.putLong("createTime", createTime);
        return bundle;
    }
}
