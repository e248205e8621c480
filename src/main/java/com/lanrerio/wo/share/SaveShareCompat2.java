/*
 * Static fields hold the order being put together: the first album in data, extra albums in
 * chooseAblums, an album from the order details page in orderAlbum2, and newAlbum2s, plus a
 * coupon, an address and a running fee, all shared across screens. getAllprice sums data,
 * orderAlbum2 and chooseAblums, getPayprice applies the coupon and floors the result at zero, and
 * getPayYuan2Fen converts that amount to fen. getChooseAlumIds and getChooseAlumNums read only
 * orderAlbum2 and newAlbum2s. cleanData clears most of this state.
 */
package com.lanrerio.wo.share;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.lanrerio.data.dao.Album2;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SaveShareCompat2 {
    public static CouponResponse.Data coupon;//使用的优惠券
    public static AddressListResponse.Data chooseAddress;
    public static Album2 data;//初次加单选择的书
    public static ArrayList<Album2> chooseAblums;//再来一本选择的多本
    public static boolean ISRECHOOSE = false;//是否从其它页面进行了选择
    public static int runprice = 0;//跑腿费用

    public static Album2 orderAlbum2;//订单详情页传入

    public static LinkedList<ViewWrapper> views;
    public static List<Album2> newAlbum2s;//新的相册书



    /**
     * Returns true only when neither data nor orderAlbum2 is set.
     */
    public static Boolean isChooseAlbum2(){
        if(data == null && orderAlbum2 == null){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 获得需要更新的相册数量
     */
    public static Integer getUpdataNum(){
        // Counts data as one, plus every chooseAblums entry regardless of its is_choose flag;
        // orderAlbum2 and newAlbum2s are not counted. Example: with data set and three listed
        // albums the result is 4.
        int count = 0;
        if(data != null){
            count++;
        }
        if(chooseAblums != null){
            count += chooseAblums.size();
        }
        return count;
    }

    /**
     * Sums data, orderAlbum2 and chooseAblums, each price times num, plus runprice. A price that
     * is missing or does not parse adds nothing.
     */
    public static double getAllprice(){//单位 Y
        double allprice = 0;
        if(data != null && !TextUtils.isEmpty(data.getAlbum_price())){
            try{
                allprice +=  Double.valueOf(data.getAlbum_price()) * data.getNum();//初次创建的相册
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        if(orderAlbum2 != null && !TextUtils.isEmpty(orderAlbum2.getAlbum_price())){
            try{
                allprice +=  Double.valueOf(orderAlbum2.getAlbum_price()) * orderAlbum2.getNum();//订单页传值来的相册
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        if(chooseAblums != null && !chooseAblums.isEmpty()){
            for(Album2 one : chooseAblums){
                if(!TextUtils.isEmpty(one.getAlbum_price())){
                    try{
                        allprice += Double.valueOf(one.getAlbum_price()) * one.getNum();
                    }catch(NumberFormatException e){
                        e.printStackTrace();
                    }
                }
            }
        }
        allprice += runprice;
        return allprice;
    }

    /**
     * Subtracts the coupon money from getAllprice and never returns less than zero; a total of 20
     * with a coupon of "30" gives 0.
     */
    public static double getPayprice(){//单位 Y
        double allprice = getAllprice();
        Logger.d("总价格-》"+allprice);
        if(coupon != null){
            try{
                allprice -= Double.valueOf(coupon.money);
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        if(allprice < 0){
            allprice = 0;
        }
        return allprice;
    }

    /**
     * 获取显示的优惠券优惠金额
     */
    public static double getShowMinCoupon(){
        // The result is capped by getAllprice, so the shown discount is never larger than the
        // order total; a total of 15 with a coupon of "20" shows 15. This expects coupon to be
        // set.
        double couponPrice = Double.valueOf(coupon.money);
        return  Math.min(couponPrice,getAllprice());
    }

    public static int getPayYuan2Fen(){
        // Math.round takes the nearest fen, so an amount whose product lands just below a whole
        // number is not cut down by one.
        int temp = (int) Math.round(getPayprice() * 100);//按四舍五入转换成分
        return temp;
    }

    /**
     * 把 单位转换成 分（原始单位 元）
     */
    public static int getPayYuan2Fen(String yuajn){
        double temp = Double.valueOf(yuajn) * 100;
        return (int) Math.round(temp);//按四舍五入转换，避免 3.03*100 截断成 302
    }

    /**
     * 获取选择的相册的id
     */
    public static String getChooseAlumIds(){
        // Starts with orderAlbum2's id, then adds the ids of newAlbum2s entries whose is_choose is
        // true. Example: orderAlbum2 7 with [8 chosen, 9 not] builds "7,8," and the trim leaves
        // "7,8".
        StringBuilder sb = new StringBuilder();
        if(orderAlbum2 != null){//这是订单页面选中的相册
            sb.append(orderAlbum2.getAlbum_id());
        }
        if(orderAlbum2 != null && newAlbum2s != null && !newAlbum2s.isEmpty()){
            sb.append(",");//多个相册进行分割
        }
        if(newAlbum2s != null && !newAlbum2s.isEmpty()){
            for(int i = 0; i < newAlbum2s.size(); i++){
                Album2 one = newAlbum2s.get(i);
                if(one.getIs_choose()){
                    if(i == newAlbum2s.size()-1){
                        sb.append(one.getAlbum_id());
                    }else{
                        sb.append(one.getAlbum_id());
                        sb.append(",");
                    }
                }
            }
        }
        if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){//最后一个相册未选中时去掉多余的逗号
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();
    }


    /**
     * 获取选择的相册的打印数量
     */
    public static String getChooseAlumNums(){
        // Follows the same conditions and order as getChooseAlumIds, so each count sits at the
        // same position as its id; for the example there it gives the counts of albums 7 and 8.
        StringBuilder sb = new StringBuilder();
        if(orderAlbum2 != null){//这是这次打印的相册
            sb.append(orderAlbum2.getNum());
        }
        if(orderAlbum2 != null && newAlbum2s != null && !newAlbum2s.isEmpty()){
            sb.append(",");
        }
        if(newAlbum2s != null && !newAlbum2s.isEmpty()){
            for(int i = 0; i < newAlbum2s.size(); i++){
                Album2 one = newAlbum2s.get(i);
                if(one.getIs_choose()){
                    if(i == newAlbum2s.size()-1){
                        sb.append(one.getNum());
                    }else{
                        sb.append(one.getNum());
                        sb.append(",");
                    }
                }
            }
        }
        if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){//最后一个相册未选中时去掉多余的逗号
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 清空所有数据
     */
    public static void cleanData(){
        // runprice and ISRECHOOSE are not reset here.
        chooseAblums = null;
        // After this call getAllprice returns only runprice, both join methods return an empty
        // string and isChooseAlbum2 is true.
        newAlbum2s = null;
        chooseAddress = null;
        coupon = null;
        data = null;
        views = null;
        orderAlbum2 = null;
    }



}
