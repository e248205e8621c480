/*
 * Static fields hold one order in progress: a main album in data, extra albums in chooseAblums, a
 * coupon, an address and a running fee, all shared by every screen that reads this class.
 * getAllprice and getPayprice total these fields in yuan, and getChooseAlumIds and
 * getChooseAlumNums turn the same albums into comma-joined strings for requests. The list overload
 * of getChooseAlumIds works only on the list it is given and touches no static state. Nothing in
 * this class resets the fields, so each value stays until a caller overwrites it.
 */
package com.lanrerio.wo.share;

import android.text.TextUtils;

import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.request.albums.PostAlbumRequest;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 标记为废弃的
 */
@Deprecated
public class SaveShareCompat {
    public static CouponResponse.Data coupon;//使用的优惠券
    public static AddressListResponse.Data chooseAddress;

    public static int position = 0;
    public static LinkedList<ViewWrapper> views;
    public static SaveShareResponse.Data data;//选择的相册
    public static ArrayList<SaveShareResponse.Data> chooseAblums;//选择的相册
    public static boolean ISRECHOOSE = false;//是否从其它页面进行了选择
    public static int runprice = 0;//跑腿费用

    public static PostAlbumRequest.AlbumBody albumBody;//发起打印请求的相册

    /**
     * Total in yuan: data price times num, plus each chooseAblums price times num, plus runprice.
     * Example: data "12.5"×2, one album "10"×1, runprice 5 gives 25+10+5 = 40. Every listed album
     * counts, whatever its isChoose. A price that is missing or does not parse adds nothing.
     */
    public static double getAllprice(){//单位 Y
        double allprice = 0;
        if(data != null && !TextUtils.isEmpty(data.price)){
            try{
                allprice +=  Double.valueOf(data.price) * data.num;
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
        if(chooseAblums != null && !chooseAblums.isEmpty()){
            for(SaveShareResponse.Data one : chooseAblums){
                if(!TextUtils.isEmpty(one.price)){
                    try{
                        allprice += Double.valueOf(one.price) * one.num;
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
     * Subtracts coupon.money from getAllprice when a coupon is set. A money value that does not
     * parse leaves the total as it was.
     */
    public static double getPayprice(){//单位 Y
        double allprice = getAllprice();
        if(coupon != null){
            try{
                allprice -= Double.valueOf(coupon.money);
            }catch(NumberFormatException e){
                e.printStackTrace();
            }
        }

        return allprice;
    }

    public static int getPayYuan2Fen(){
        return 1;//全部传 1分
    }

    /**
     * 把 单位转换成 分（原始单位 元）
     */
    public static int getPayYuan2Fen(String yuajn){
        // The (int) cast drops the fraction. A null or unparseable string makes Double.valueOf
        // throw.
        double temp = Double.valueOf(yuajn) * 100;
        return (int)temp;
    }

    /**
     * 获取选择的相册的id
     */
    public static String getChooseAlumIds(){
        StringBuilder sb = new StringBuilder();
        if(data != null){//这是这次打印的相册
            sb.append(data.id);
        }
        // The separator is added whenever the list is non-empty, even if none of its entries is
        // chosen; in that case the trailing-comma trim at the end removes it.
        if(data != null && chooseAblums != null && !chooseAblums.isEmpty()){
            sb.append(",");//多个相册进行分割
        }
        if(chooseAblums != null && !chooseAblums.isEmpty()){
            for(int i = 0; i < chooseAblums.size(); i++){
                SaveShareResponse.Data one = chooseAblums.get(i);
                if(one.isChoose){
                    if(i == chooseAblums.size()-1){
                        sb.append(one.id);
                    }else{
                        sb.append(one.id).append(",");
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
     * Does the same joining for any given list, without the data prefix. An empty list, or one
     * with nothing chosen, gives an empty string.
     */
    public static String getChooseAlumIds(List<SaveShareResponse.Data> lists){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i <lists.size(); i++){
            SaveShareResponse.Data one = lists.get(i);
            if(one.isChoose){
                if(i == lists.size()-1){
                    sb.append(one.id);
                }else{
                    sb.append(one.id + ",");
                }
            }
        }
        if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){//最后一个相册未选中时去掉多余的逗号
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }


    /**
     * Built under the same conditions and in the same order as getChooseAlumIds(), so the n-th
     * count lines up with the n-th id.
     */
    public static String getChooseAlumNums(){
        StringBuilder sb = new StringBuilder();
        if(data != null){//这是这次打印的相册
            sb.append(data.num);
        }
        if(data != null && chooseAblums != null && !chooseAblums.isEmpty()){
            sb.append(",");//多个打印数量进行分割
        }
        if(chooseAblums != null && !chooseAblums.isEmpty()){
            for(int i = 0; i < chooseAblums.size(); i++){
                SaveShareResponse.Data one = chooseAblums.get(i);
                if(one.isChoose){
                    if(i == chooseAblums.size()-1){
                        sb.append(one.num);
                    }else{
                        sb.append(one.num).append(",");
                    }
                }
            }
        }
        if(sb.length() > 0 && sb.charAt(sb.length() - 1) == ','){//最后一个相册未选中时去掉多余的逗号
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
