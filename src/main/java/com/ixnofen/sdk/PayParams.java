/*
 * One purchase as the game describes it. JZGameManager.createOrderId sends it field by field under
 * the service's own keys, for example orderID as cpOrderID, productId as goodsID and price as
 * amount. Fields left unset stay null.
 */
package com.ixnofen.sdk;

public class PayParams {
    private String orderID;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Starts at one, so count is 1 when the game never sets it.
     */
    private int buyNum = 1;
    /**
     * Sent as amount exactly as given.
     */
    private double price;
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
