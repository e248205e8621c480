/*
 * Holds the shared preferences file name and every server endpoint the app calls. Each endpoint is
 * HOST plus a controller/action path, so LOGIN becomes HOST followed by Index/login. Account,
 * coupon and address actions sit under the Index controller, and order actions sit under Order.
 */
package com.lanrerio.xiangce.global;

public class GlobalConsts {
	
	/* 全局SharedPreferences name**/
	public static final String SP_LOGINUSER = "loginUser";
	
	/**
	 * HOST ends in a slash, and every path below depends on that. All of these are compile-time
	 * constant expressions, so Java inlines them into the classes that use them, and changing HOST
	 * requires recompiling those classes.
	 */
	public static final String HOST = "http://photobook.example/index.php/Api/";//域名
	public static final String LOGIN = HOST + "Index/login";//登录
	public static final String YZM = HOST + "Index/Yzm";//获取验证码
	
	public static final String SAVE_SHARE = HOST + "Index/SaveShare";//保存和分享
	public static final String SAVESHARE_DELETE = HOST + "Index/SaveShareDelete";//保存和分享 - 删除
	
	public static final String COUPONS_LISTS = HOST + "Index/CouponsLists";//优惠券列表
	public static final String COUPONS_AC = HOST + "Index/CouponsAc";//优惠券绑定
	
	public static final String ADDRESS_LISTS = HOST + "Index/AddressLists";//收货地址列表
	public static final String ADDRESS_DEFAULT = HOST + "Index/AddressDefault";//设置默认&取消地址
	public static final String ADDRESS_ADD = HOST + "Index/AddressAdd";//添加地址
	public static final String ADDRESS_UPDATE = HOST + "Index/AddressUpdate";//编辑地址
	public static final String ADDRESS_DELETE = HOST + "Index/AddressDelete";//删除地址
	
	/**
	 * The order endpoints use the Order controller rather than Index.
	 */
	public static final String ORDER_LISTS = HOST + "Order/OrderLists";//订单列表
	public static final String ORDER_DETAIL = HOST + "Order/OrderDetail";//订单详情
	public static final String ORDER_CONFIRM = HOST + "Order/OrderConfirm";//订单确认
	public static final String ORDER_DELETE = HOST + "Order/OrderDelete";//删除订单
	public static final String ORDERGOODS_DETAIL = HOST + "Order/OrderGoodsDetail";//订单的产品详情
	
	
	
}
