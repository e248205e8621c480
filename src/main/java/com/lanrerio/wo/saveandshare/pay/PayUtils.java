package com.lanrerio.wo.saveandshare.pay;

import android.app.Activity;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;

import java.util.Map;

/**
 * This is a singleton. Building it registers the BeeCloud app id and secret once, before any
 * payment request can run.
 */
public class PayUtils implements Paykey {
    private static PayUtils instance;

    private PayUtils(){
        BeeCloud.setAppIdAndSecret(BEECLOUD_ID, BEECLOUD_SECRET);
    }

    /**
     * The first call creates the instance and sets the credentials. Later calls reuse it.
     */
    public static PayUtils getInstance(){
        if(instance == null){
            synchronized (PayUtils.class){
                if(instance == null){
                    instance = new PayUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 微信支付
     * @param activity
     * @param ordertitle 订单描述
     * @param money 支付金额
     * @param orderno 订单号
     * @param mapOptional 非必填部分
     * @param bcCallback 回调
     */
    public void pay2Weixin(Activity activity, String ordertitle, int money, String orderno,
                           Map<String, String> mapOptional, BCCallback bcCallback){
        // WeChat pay is initialised with the WeChat id on every call. The Alipay path has no such
        // step.
        BCPay.initWechatPay(activity, WEIXIN_ID);
        // This call is asynchronous. The outcome arrives later through bcCallback.
        BCPay.getInstance(activity).reqWXPaymentAsync(ordertitle, money, orderno,
                mapOptional, bcCallback);
    }

    /**
     * 支付宝支付
     * @param activity
     * @param ordertitle 订单描述
     * @param money 支付金额
     * @param orderno 订单号
     * @param mapOptional 非必填部分
     * @param bcCallback 回调
     */
    public void pay2Zhifubao(Activity activity, String ordertitle, int money, String orderno,
                             Map<String, String> mapOptional, BCCallback bcCallback){
        BCPay.getInstance(activity).reqAliPaymentAsync(ordertitle, money, orderno,
                mapOptional, bcCallback);
    }
}
