/*
 * Static helpers for the album app's server API, each packing its arguments into a RequestParams
 * and handing them, with the caller's response handler, to HttpUtils.get or HttpUtils.post. The
 * returned RequestHandle lets the caller track or cancel that single request, and the result
 * reaches the caller only through the handler. Some endpoints are built from the mutable BASE_URL
 * while others use a fixed staging address written into the method, so changing BASE_URL moves
 * only the former. saveAlbum is the one method that affects other traffic: it cancels every
 * request on HttpUtils.defaultClient before posting. goodsDetail sends nothing and only returns a
 * URL string.
 */
package com.lanrerio.xiangce.zdev.api;

import android.util.Log;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.lanrerio.xiangce.utils.LogUtil;
import com.lanrerio.xiangce.zdev.api.params.AddressParams;
import com.lanrerio.xiangce.zdev.api.params.SaveParams;
import com.lanrerio.xiangce.zdev.utils.HttpUtils;

public class RequestApi {
	/**
	 * Log tag used by most methods here; saveAlbum logs under "AlbumDebug", and saveShare prefixes
	 * this tag with "AlbumDebug".
	 */
	private static final String TAG = "RequestApi";

	/**
	 * Public and not final, so reassigning it at runtime redirects uploadImage, sortImage,
	 * saveAlbum, addAddress, goodsList, goodsDetail and downloadImage, but no method that writes
	 * its URL out in full.
	 */
	public static String BASE_URL = "http://www.api-site.example/index.php/Api";
	
	
	/**
	 * 获取手机验证码
	 * @param mobile
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle fetchVerifyCode(String mobile, ResponseHandlerInterface responseHandler) {	
		// The phone number is the only parameter; the code itself comes back through the handler.
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		LogUtil.i(TAG,"http://staging.example/index.php/Api/Index/Yzm");
		return HttpUtils.get("http://staging.example/index.php/Api/Index/Yzm", params, responseHandler);
	}

	/**
	 * 手机号登陆
	 * @param mobile
	 * @param verifyCode
	 * @param device_id
	 * @param responseHandler
	 * @return
	 */
    @Deprecated
	public static RequestHandle login(String mobile, String verifyCode, String device_id,
			ResponseHandlerInterface responseHandler) {
		// The verification code travels under the key "yzm", the same name used in the verify-code
		// endpoint path, and the device id is sent alongside it.
		RequestParams params = new RequestParams();
		params.put("mobile", mobile);
		params.put("yzm", verifyCode);
		params.put("device_id", device_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Index/login", params, responseHandler);
	}
	
	
	

	
	
	
	//上传每一张图片
	/**
	 * 
	 * @param image_order 图片的顺序
	 * @param image_url 图片url
	 * @param responseHandler 回调
	 * @return
	 */
	public static RequestHandle uploadImage(String image_order, String image_url, ResponseHandlerInterface responseHandler) {
		// The URL and parameters are logged before posting, so the debug log shows exactly what
		// each upload sent.
		String url = BASE_URL + "/Image/UploadImage";
		RequestParams params = new RequestParams();
		params.put("image_order", image_order);
		params.put("image_url", image_url);
		Log.d(TAG, "uploadImage：\n"+url + "\n" + params);
		return HttpUtils.post(url, params, responseHandler);
	}
	
	//修改图片顺序
	public static RequestHandle sortImage(String image_order, String image_url, ResponseHandlerInterface responseHandler) {
		// Takes the same two keys as uploadImage but posts them to the edit-sort endpoint, so the
		// order value here replaces an existing position rather than adding an image.
		RequestParams params = new RequestParams();
		params.put("image_order", image_order);
		params.put("image_url", image_url);
		return HttpUtils.post(BASE_URL + "/Image/EditImageSort", params,
				responseHandler);
	}
	

	//保存一册
	public static RequestHandle saveAlbum(SaveParams data, ResponseHandlerInterface responseHandler) {
		// Every SaveParams field is copied under a key of the same name, so renaming a field or
		// key here changes what the server receives.
		RequestParams params = new RequestParams();
		params.put("user_id", data.user_id);
		params.put("token", data.token );
		params.put("album_id",data.album_id);
		params.put("ab_name", data.ab_name);
		params.put("goods_id",data.goods_id);
		params.put("style_id", data.style_id);
		params.put("c_id", data.c_id);
		params.put("t_id", data.t_id);
		
		params.put("cover_title", data.cover_title);
		params.put("cover_vice_title", data.cover_vice_title);
		params.put("cover_photo_url", data.cover_photo_url);
		
		params.put("flyleaf_title", data.flyleaf_title);
		Log.d("AlbumDebug", "相册保存请求参数：\nalbum_id=" + data.album_id);
		
		/*
		 * 提交保存前取消所有网络请求
		 */
		HttpUtils.defaultClient.cancelAllRequests(true);
		
		return HttpUtils.post(BASE_URL + "/Image/SaveAlbumInfo", params,
				responseHandler);
	}
	
	/**
	 * 获取订单列表
	 * @param user_id
	 * @param token
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle orderLlists(String user_id, String token, ResponseHandlerInterface responseHandler){
		// Orders are fetched by user and token alone; there is no paging parameter.
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		LogUtil.i(TAG, "获取订单列表的------>user_id="+user_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Order/OrderLists",params,responseHandler);
	}
	
	/**
	 * 获取订单详情
	 * @param user_id
	 * @param token
	 * @param order_id
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle orderDetail(String user_id,String token, String order_id, ResponseHandlerInterface responseHandler){
		// Each order call below sends user_id, token and order_id as a GET, differing only in the
		// final path segment.
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("order_id", order_id);
		LogUtil.i(TAG, "订单详情的请求参数------->order_id="+order_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Order/OrderDetail",params,responseHandler);
	}
	
	/**
	 * 删除订单
	 * @param user_id
	 * @param token
	 * @param order_id
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle OrderDelete(String user_id,String token, String order_id, ResponseHandlerInterface responseHandler){
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("order_id", order_id);
		LogUtil.i(TAG, "订单详情的请求参数------->order_id="+order_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Order/OrderDelete",params,responseHandler);
	}
	
	/**
	 * 确认收货
	 * @param user_id
	 * @param token
	 * @param order_id
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle orderConfirm(String user_id,String token, String order_id, ResponseHandlerInterface responseHandler){
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("order_id", order_id);
		LogUtil.i(TAG, "订单详情的请求参数------->order_id="+order_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Order/OrderConfirm",params,responseHandler);
	}
	
	/**
	 * 获取地址列表
	 * @param user_id
	 * @param token
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle addressList(String user_id,String token,ResponseHandlerInterface responseHandler){
		// The address calls identify the account with user_id and token; the entry-specific calls
		// add the entry's id under "a_id".
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		LogUtil.i(TAG, "收货地址列表请求参数------->user_id="+user_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Index/AddressLists",params,responseHandler);
	}
	
	/**
	 * 设为默认地址
	 * @param user_id
	 * @param token
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle addressDefault(String user_id,String token,String addresId,ResponseHandlerInterface responseHandler){
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("a_id", addresId);
		LogUtil.i(TAG, "设为默认地址的请求参数------->a_id="+addresId);
		return HttpUtils.get("http://staging.example/index.php/Api/Index/AddressDefault",params,responseHandler);
	}
	
	/**
	 * 删除地址
	 * @param user_id
	 * @param token
	 * @param respon
	 * @return
	 */
	public static RequestHandle addressDelete(String user_id,String token,String addresId,ResponseHandlerInterface respon){
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("a_id", addresId);
		params.put("token", token);
		LogUtil.i(TAG, "删除收货地址请求参数------->a_id="+addresId);
		return HttpUtils.get("http://staging.example/index.php/Api/Index/AddressDelete",params,respon);
	}
	
	/**
	 * 添加/更新  地址
	 * @param user_id
	 * @param token
	 * @param buyer_name
	 * @param buyer_phone
	 * @param province
	 * @param city
	 * @param county
	 * @param address
	 * @param is_default
	 * @param responseHandler
	 * @return
	 */
	@Deprecated
	public static RequestHandle addressAdd(String user_id,String token,String buyer_name,String buyer_phone,String province,String city,String county,String address,
			int is_default,String addressId,boolean is_update,ResponseHandlerInterface responseHandler){
		// county is added only when it is non-null, so a caller can leave it out entirely.
		// is_update picks the endpoint: with true, "a_id" is added and the request goes to
		// AddressUpdate; with false, no id is sent and it goes to AddressAdd.
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("buyer_name", buyer_name);
		params.put("buyer_phone", buyer_phone);
		params.put("province", province);
		params.put("city", city);
		if (county!=null) {
			params.put("county", county);		
		}
		params.put("address", address);
		// is_default is passed as an int here, whereas addAddress takes its value from
		// AddressParams.
		params.put("is_default", is_default);
		LogUtil.i(TAG, "添加地址的请求参数------->user_id="+user_id);
		RequestHandle handle;
		if (is_update) {
			params.put("a_id", addressId);
			LogUtil.i(TAG, "更新地址的请求接口------->http://staging.example/index.php/Api/Index/AddressAdd");
			handle = HttpUtils.post("http://staging.example/index.php/Api/Index/AddressUpdate", params, responseHandler);
		} else {
			LogUtil.i(TAG, "添加地址的请求接口------->http://staging.example/index.php/Api/Index/AddressAdd");
			handle = HttpUtils.post("http://staging.example/index.php/Api/Index/AddressAdd", params, responseHandler);
		}
		return handle;
	}
	
	public static RequestHandle addAddress(AddressParams addressParams, ResponseHandlerInterface responseHandler) {
		// Unlike addressAdd, this always creates a new address and has no update branch. It sends
		// the region under the key "country" rather than "county", and without a null check.
		RequestParams params=new RequestParams();
		params.put("user_id", addressParams.user_id);
		params.put("token", addressParams.token);
		params.put("buyer_name", addressParams.buyer_name);
		params.put("buyer_phone", addressParams.buyer_phone);
		params.put("province", addressParams.province);
		params.put("city", addressParams.city);
		params.put("country", addressParams.country);
		params.put("address", addressParams.address);
		params.put("is_default", addressParams.is_default);
		
		Log.d(TAG, "添加地址请求参数: user_id=" + addressParams.user_id);
		return HttpUtils.post(BASE_URL + "/Index/AddressAdd", params, responseHandler);
	}
	
	/**
	 * 获取优惠卷列表
	 * @param user_id
	 * @param token
	 * @return
	 */
	public static RequestHandle couponsLists(String user_id,String token,ResponseHandlerInterface responseHandler){
		// The coupon list is a GET keyed only by user and token.
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		LogUtil.i(TAG, "获取优惠券列表请求参数------->user_id="+user_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Index/CouponsLists",params,responseHandler);
	}
	
	
	/**
	 * 保存与分享------获取在册列表
	 * @param user_id
	 * @param token
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle saveShare(String user_id, String token,	ResponseHandlerInterface responseHandler) {
		// The URL is held in a local so the same string is both logged and requested.
		String url = "http://staging.example/index.php/Api/Index/SaveShare";
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		LogUtil.i("AlbumDebug"+TAG, "保存与分享请求参数------->\n" +url+"\nuser_id=" + user_id);
		return HttpUtils.get(url,params,responseHandler);	
	}
	
	@Deprecated
	public static RequestHandle saveshareDelete(String user_id,String token,String album_id,ResponseHandlerInterface  responseHandler){
		// Sends the same keys to the same SaveShareDelete endpoint as deleteAlbum below; the two
		// differ only in what they log.
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("album_id", album_id);
		LogUtil.i(TAG, "删除保存与分享请求参数------->album_id="+album_id);
		return HttpUtils.get("http://staging.example/index.php/Api/Index/SaveShareDelete",params,responseHandler);
	}
	
	public static RequestHandle deleteAlbum(String user_id, String token, String album_id,
			ResponseHandlerInterface responseHandler) {
		// Deleting an album uses the save-and-share delete endpoint with a GET, not a dedicated
		// album path.
		String url = "http://staging.example/index.php/Api/Index/SaveShareDelete";
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("album_id", album_id);
		LogUtil.i(TAG, "deleteAlbumId ->\n" + url +"\nalbum_id="+album_id);
		return HttpUtils.get(url,params,responseHandler);
	}
	
	public static RequestHandle orderGoodsDetail(String user_id,String token,String album_id,ResponseHandlerInterface responseHandler){
		// Unlike the other Order endpoints here, this one is sent as a POST and is keyed by
		// album_id, not order_id.
		RequestParams params=new RequestParams();
		params.put("user_id", user_id);
		params.put("token", token);
		params.put("album_id", album_id);
		LogUtil.i(TAG, "删除保存与分享请求参数------->album_id="+album_id);
		return HttpUtils.post("http://staging.example/index.php/Api/Order/OrderGoodsDetail",params,responseHandler);
	}
	
	/**
	 * 获取帮助列表
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle helpList(ResponseHandlerInterface responseHandler){
		return HttpUtils.get("http://",null,responseHandler);
	}
	
	
	/**
	 * @category 商品列表 
	 */
	public static RequestHandle goodsList(ResponseHandlerInterface responseHandler){
		// No parameters are sent; the goods list does not depend on the user.
		return HttpUtils.get(BASE_URL + "/Index/GoodsLists",null,responseHandler);
	}
	
	/**
	 * @category 商品详情
	 */
	public static String goodsDetail(String id){
		// Only builds the link without issuing a request; id is appended as is, so "12" gives
		// BASE_URL + "/Index/GoodsDetail?goods_id=12" and a null id gives "goods_id=null".
		return BASE_URL + "/Index/GoodsDetail?goods_id="+id;
	}
	
	
	/**
	 * 获取所有图片数据
	 * @param album_id
	 * @param responseHandler
	 * @return
	 */
	public static RequestHandle downloadImage(String album_id, ResponseHandlerInterface responseHandler){
		// Only the album id is sent, with no user_id or token, and the image data arrives through
		// the handler.
		RequestParams params = new RequestParams();
		params.put("album_id", album_id);
		
		return HttpUtils.post(BASE_URL + "/Image/DownloadImage", params, responseHandler);
	}
	
	

	
}
