/*
 * setCount and setAmount store String.valueOf text, so setAmount(6) keeps "6.0".
 */
package com.quicksdk.entity;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Quick channel SDK's order data: keeps each value under its setter's name. */
public class OrderInfo {
    public final Map<String, String> values = new HashMap<String, String>();

    public void setGoodsID(String value) {
        values.put("goodsID", value);
    }

    public void setGoodsName(String value) {
        values.put("goodsName", value);
    }

    public void setCpOrderID(String value) {
        values.put("cpOrderID", value);
    }

    public void setCount(int value) {
        values.put("count", String.valueOf(value));
    }

    public void setAmount(double value) {
        values.put("amount", String.valueOf(value));
    }

    public void setGoodsDesc(String value) {
        values.put("goodsDesc", value);
    }

    public void setExtrasParams(String value) {
        values.put("extrasParams", value);
    }
}
