/*
 * Holds one purchase: the constructor fixes the order, product, ratio, price and extra fields, and
 * only channelInfo can change afterwards. PayAdapter.pay sends the current channelInfo in its
 * order request, where HttpUtils turns a null into an empty form field. It then replaces
 * channelInfo with the order reply's data JSON before payByChannel reads the payment. Price and
 * ratio are ints and travel as decimal text; productDesc is not among the order parameters.
 */
package com.valvobex.psdk.bean;

public class Payment {
    private final String orderId;
    private final String productId;
    private final String productName;
    private final String productDesc;
    private final int ratio;
    private final int productPrice;
    private final String extra;
    private String channelInfo;

    public Payment(String orderId, String productId, String productName, String productDesc,
                   int ratio, int productPrice, String extra) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.ratio = ratio;
        this.productPrice = productPrice;
        this.extra = extra;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getRatio() {
        return ratio;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getExtra() {
        return extra;
    }

    public String getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(String channelInfo) {
        this.channelInfo = channelInfo;
    }
}
