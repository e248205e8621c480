/*
 * Retrofit 1 service for account, address, order, coupon, invoice, saved-share and help calls,
 * each returning its parsed reply synchronously. Login by mobile code, WeChat or Weibo yields a
 * user_id and token in LoginResponse, and most later calls send that pair as path segments. GET
 * calls place their arguments straight into URL path segments, while POST calls take form maps
 * whose keys become the form field names.
 */
package com.selviza.lanrerio.network.interfaces;

import com.selviza.lanrerio.network.BaseResponse;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.CouponNumResponse;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.selviza.lanrerio.network.entity.FaPiaoJILuResponse;
import com.selviza.lanrerio.network.entity.FaPiaoResponse;
import com.selviza.lanrerio.network.entity.HelpResponse;
import com.selviza.lanrerio.network.entity.LoginResponse;
import com.selviza.lanrerio.network.entity.OrderDetailsResponse;
import com.selviza.lanrerio.network.entity.OrderInfoResponse;
import com.selviza.lanrerio.network.entity.OrderListResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;

import java.util.Map;

import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface UserInterface {
    /**
     * The parameter named code fills the mobile path segment, so the phone number goes here; this
     * call comes before getLogin.
     */
    @GET("/Index/Yzm/mobile/{mobile}")
    BaseResponse getCode(@Path("mobile") String code);

    /**
     * Takes the same mobile plus the code for the yzm segment and a device id; the returned
     * user_id and token feed the later calls.
     */
    @GET("/Index/login/mobile/{mobile}/yzm/{yzm}/device_id/{device_id}")
    LoginResponse getLogin(@Path("mobile") String moible, @Path("yzm") String code, @Path("device_id") String device_id);

    /**
     * The deprecated two-argument login forms omit the name segment; the overloads below use the
     * same paths with /name/{name} appended, and Java picks them by the three-string argument
     * list.
     */
    @Deprecated
    @GET("/Index/login_wechat/wechat_id/{wechat_id}/device_id/{device_id}")
    LoginResponse login2Weixin(@Path("wechat_id") String wechat_id, @Path("device_id") String device_id);

    @Deprecated
    @GET("/Index/login_weibo/weibo_id/{weibo_id}/device_id/{device_id}")
    LoginResponse login2Sina(@Path("weibo_id") String weibo_id, @Path("device_id") String device_id);

    @GET("/Index/login_wechat/wechat_id/{wechat_id}/device_id/{device_id}/name/{name}")
    LoginResponse login2Weixin(@Path("wechat_id") String wechat_id, @Path("device_id") String device_id, @Path("name") String name);

    @GET("/Index/login_weibo/weibo_id/{weibo_id}/device_id/{device_id}/name/{name}")
    LoginResponse login2Sina(@Path("weibo_id") String weibo_id, @Path("device_id") String device_id, @Path("name") String name);

    @GET("/Index/AddressLists/user_id/{user_id}/token/{token}")
    AddressListResponse getAddressList(@Path("user_id") String user_id, @Path("token") String token);

    /**
     * Declared as BaseResponse, so only BaseResponse's fields are parsed from this reply, even
     * though it asks for one address.
     */
    @GET("/Index/AddressDetail/user_id/{user_id}/token/{token}/a_id/{a_id}")
    BaseResponse getAddressDetails(@Path("user_id") String user_id, @Path("token") String token, @Path("a_id") String a_id);

    /**
     * The parameter is named id but fills user_id; a_id selects the address, the same key
     * getAddressDefault takes.
     */
    @GET("/Index/AddressDelete/user_id/{user_id}/token/{token}/a_id/{a_id}")
    BaseResponse getAddressDelete(@Path("user_id") String id, @Path("token") String token, @Path("a_id") String a_id);

    /**
     * Deprecated positional form, and the only place the field names for this endpoint are spelled
     * out; is_default is an int here, while the map overload needs it as a String, for example via
     * String.valueOf.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/Index/AddressAdd")
    BaseResponse postAddressadd(@Field("user_id") String user_id, @Field("token") String token, @Field("buyer_name") String buyer_name, @Field("buyer_phone") String buyer_phone, @Field("province") String province
            , @Field("city") String city, @Field("county") String county, @Field("address") String address, @Field("is_default") int is_default);

    /**
     * Same path as the deprecated overload; the map's keys become the form field names, so use the
     * names listed above, such as buyer_name and is_default.
     */
    @FormUrlEncoded
    @POST("/Index/AddressAdd")
    BaseResponse postAddressadd(@FieldMap Map<String, String> fieldMap);

    @GET("/Index/AddressDefault/user_id/{user_id}/token/{token}/a_id/{a_id}")
    BaseResponse getAddressDefault(@Path("user_id") String id, @Path("token") String token, @Path("a_id") String a_id);

    /**
     * Takes a form map like postAddressadd; the map's keys become the form field names.
     */
    @FormUrlEncoded
    @POST("/Index/AddressUpdate")
    BaseResponse postAddressUpdate(@FieldMap Map<String, String> fieldMap);

    @GET("/Order/OrderLists/user_id/{user_id}/token/{token}")
    OrderListResponse getOrderList(@Path("user_id") String user_id, @Path("token") String token);

    @GET("/Order/OrderDelete/user_id/{user_id}/token/{token}/order_id/{order_id}")
    BaseResponse deleteOrder(@Path("user_id") String user_id, @Path("token") String token, @Path("order_id") String order_id);

    @GET("/Order/OrderConfirm/user_id/{user_id}/token/{token}/order_id/{order_id}")
    BaseResponse getConfrimOrder(@Path("user_id") String user_id, @Path("token") String token, @Path("order_id") String ordre_id);

    @GET("/Order/OrderDetail/user_id/{user_id}/token/{token}/order_id/{order_id}")
    OrderDetailsResponse getOrderDetails(@Path("user_id") String user_id, @Path("token") String token, @Path("order_id") String ordre_id);

    @GET("/Index/CouponsLists/user_id/{user_id}/token/{token}")
    CouponResponse getCouponList(@Path("user_id") String user_id, @Path("token") String token);

    @GET("/Index/CouponsNum/user_id/{user_id}/token/{token}")
    CouponNumResponse getCouponablenum(@Path("user_id") String user_id, @Path("token") String token);

    @GET("/Index/CouponsAc/user_id/{user_id}/token/{token}/ac_code/{code}")
    BaseResponse addCoupon(@Path("user_id") String user_id, @Path("token") String token, @Path("code") String code);

    /**
     * The invoice list and the invoice records use different reply types, FaPiaoResponse and
     * FaPiaoJILuResponse, so do not swap them.
     */
    @GET("/Index/InvoiceLists/user_id/{user_id}/token/{token}")
    FaPiaoResponse getFapiaoList(@Path("user_id") String user_id, @Path("token") String token);

    @GET("/Index/InvoiceRecord/user_id/{user_id}/token/{token}")
    FaPiaoJILuResponse getFapiaoJiluList(@Path("user_id") String user_id, @Path("token") String token);

    @FormUrlEncoded
    @POST("/Index/InvoiceOrder")
    BaseResponse postFapiao(@FieldMap Map<String, String> fieldMap);

    @GET("/Index/SaveShare/user_id/{user_id}/token/{token}")
    SaveShareResponse getSaveShareList(@Path("user_id") String user_id, @Path("token") String token);

    /**
     * Although it is a POST to an order endpoint, its reply is parsed as SaveShareResponse, the
     * same type getSaveShareList uses.
     */
    @FormUrlEncoded
    @POST("/Order/OrderGoodsDetail")
    SaveShareResponse getOrderAblumsInfo(@FieldMap Map<String, String> fieldMap);

    /**
     * Removes one saved share for this user, chosen by album_id.
     */
    @GET("/Index/SaveShareDelete/user_id/{user_id}/token/{token}/album_id/{album_id}")
    BaseResponse deleteSaveShare(@Path("user_id") String user_id, @Path("token") String token, @Path("album_id") String album_id);

    /**
     * 生成订单
     */
    @FormUrlEncoded
    @POST("/Order/Order")
    OrderInfoResponse postOrder(@FieldMap Map<String, String> fieldMap);

    /**
     * The deprecated OrderSuc call and OrderBeeCloudFalse below take the same four arguments;
     * state is an int written into the path, so state 1 becomes .../state/1.
     */
    @Deprecated
    @GET("/Order/OrderSuc/user_id/{user_id}/token/{token}/order_id/{order_id}/state/{state}")
    BaseResponse putOrderStatus(@Path("user_id") String user_id, @Path("token") String token, @Path("order_id") String order_id, @Path("state") int state);

    @GET("/Order/OrderBeeCloudFalse/user_id/{user_id}/token/{token}/order_id/{order_id}/state/{state}")
    BaseResponse putOrderStatus2(@Path("user_id") String user_id, @Path("token") String token, @Path("order_id") String order_id, @Path("state") int state);

    /**
     * Plain BaseResponse, so whatever the server reports arrives only through BaseResponse's
     * fields.
     */
    @GET("/Business/showbp/user_id/{user_id}/token/{token}")
    BaseResponse getIsYaoQingMa(@Path("user_id") String user_id, @Path("token") String token);

    /**
     * Apart from getCode and the login calls, this is the only call needing neither user_id nor
     * token.
     */
    @GET("/Index/HelpLists")
    HelpResponse getHelpList();

    /**
     * Named post but sent as GET; bp_code sits between user_id and token in both the path and the
     * argument list, so check argument positions when calling.
     */
    @GET("/Business/validBP/user_id/{user_id}/bp_code/{bp_code}/token/{token}")
    BaseResponse postYaoQingMa(@Path("user_id") String user_id,@Path("bp_code") String bp_code, @Path("token") String token);
}
