/*
 * Holds process-wide coupon state that the list page and its rows share.
 */
package com.lanrerio.wo.coupon;

public class CouponCompat {
    /** 是否为选择优惠券模式，是则点击优惠券后选中并关闭页面*/
    public static boolean isChoose = false;
}
