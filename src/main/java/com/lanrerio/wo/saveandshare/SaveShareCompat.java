/*
 * Holds static order state shared between screens: the recommended album, the chosen albums, the
 * address, the coupon and the freight. Values stay until reassigned. The price methods and the
 * comma-joined id and count strings used by order requests are all computed from this state.
 * getAllprice adds every chosen album plus freight, and getPayprice takes the coupon off that. The
 * id and count builders follow the same order, so their entries match by index.
 */
package com.lanrerio.wo.saveandshare;

import android.text.TextUtils;

import com.selviza.lanrerio.network.entity.AddressListResponse;
import com.selviza.lanrerio.network.entity.CouponResponse;
import com.selviza.lanrerio.network.entity.SaveShareResponse;
import com.selviza.lanrerio.network.request.albums.PostAlbumRequest;
import com.lanrerio.xiangce.zdev.entities.ViewWrapper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SaveShareCompat {

    public static SaveShareResponse.Data data; // 推荐相册后保存时候的数据

    /**
     * Entries with isChoose false are left out of the id and count strings.
     */
    public static ArrayList<SaveShareResponse.Data> chooseAblums;

    /**
     * Null means no address yet; isChoosePayWay stops the order then.
     */
    public static AddressListResponse.Data chooseAddress;

    /**
     * Null means no discount. Otherwise money is subtracted from the price and id is sent as c_id.
     */
    public static CouponResponse.Data coupon;

    public static int position = 0;

    public static PostAlbumRequest.AlbumBody albumBody;

    public static LinkedList<ViewWrapper> views;

    public static boolean ISRECHOOSE; //是否重新选择照片页面

    /**
     * Set by CreateOrderHolder.initAddress from the chosen province.
     */
    public static int runprice; // 运费

    /**
     * Sums price × num for the recommended album and every chooseAblums entry, then adds freight.
     * Entries whose price is missing or fails to parse add nothing. For example,
     * 19.9 × 1 + 30 × 2 + 8 = 87.9.
     */
    public static double getAllprice() {
        double allprice = 0;
        if (data != null && !TextUtils.isEmpty(data.price)) {
            try {
                double d = Double.valueOf(data.price);
                allprice += d * data.num;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (chooseAblums != null && !chooseAblums.isEmpty()) {
            for (SaveShareResponse.Data data : chooseAblums) {
                if (!TextUtils.isEmpty(data.price)) {
                    try {
                        double d = Double.valueOf(data.price);
                        allprice += d * data.num;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        allprice += runprice;
        return allprice;
    }

    /**
     * Subtracts the coupon from getAllprice. A money value that fails to parse is skipped. E.g.
     * 87.9 − 10 = 77.9.
     */
    public static double getPayprice() {
        double payprice = getAllprice();
        if (coupon != null) { // 优惠卷属性
            try {
                double d = Double.valueOf(coupon.money);
                payprice -= d;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return payprice;
    }

    public static int getPayYuan2Fen() {
        return 1;
    }

    /**
     * Converts yuan text to fen by ×100, printing and re-parsing the value, then cutting off the
     * fraction. E.g. "12.5" → 1250.0 → 1250. Text that does not parse throws
     * NumberFormatException.
     */
    public static int getPayYuan2Fen(String money) {
        String str = String.format("%s", Double.valueOf(money).doubleValue() * 100.00d);
        return (int) Double.valueOf(str).doubleValue();
    }

    /**
     * The recommended album's id always leads when present; chosen entries follow. E.g. data "a"
     * with b chosen and c not: "a," + "b," → trimmed to "a,b". With no data and nothing chosen the
     * result is "".
     */
    public static String getChooseAlumIds() {
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null)
            stringBuilder.append(data.id);
        if (data != null && chooseAblums != null && !chooseAblums.isEmpty())
            stringBuilder.append(",");
        if (chooseAblums != null && !chooseAblums.isEmpty()) {
            for (int i = 0; i < chooseAblums.size(); i++) {
                SaveShareResponse.Data data = chooseAblums.get(i);
                if (data.isChoose) {
                    if (i == chooseAblums.size() - 1)
                        stringBuilder.append(data.id);
                    else
                        stringBuilder.append(data.id).append(",");
                }
            }
        }
        // A trailing comma is left when the last entry is not chosen, or when data exists but no
        // list entry is chosen.
        if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',')
            stringBuilder.setLength(stringBuilder.length() - 1); // 最后一个相册未选中时去掉多余的逗号
        return stringBuilder.toString();
    }

    /**
     * datas must not be null. E.g. x chosen, y not: "x," → "x".
     */
    public static String getChooseAlumIds(List<SaveShareResponse.Data> datas) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            SaveShareResponse.Data data = datas.get(i);
            if (data.isChoose) {
                if (i == datas.size() - 1)
                    stringBuilder.append(data.id);
                else
                    stringBuilder.append(data.id).append(",");
            }
        }
        if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',')
            stringBuilder.setLength(stringBuilder.length() - 1); // 最后一个相册未选中时去掉多余的逗号
        return stringBuilder.toString();
    }

    /**
     * Same layout as getChooseAlumIds() but with counts, e.g. "1,2", so each count sits at the
     * same index as its id.
     */
    public static String getChooseAlumNums() {
        StringBuilder stringBuilder = new StringBuilder();
        if (data != null)
            stringBuilder.append(data.num);
        if (data != null && chooseAblums != null && !chooseAblums.isEmpty())
            stringBuilder.append(",");
        if (chooseAblums != null && !chooseAblums.isEmpty()) {
            for (int i = 0; i < chooseAblums.size(); i++) {
                SaveShareResponse.Data data = chooseAblums.get(i);
                if (data.isChoose) {
                    if (i == chooseAblums.size() - 1)
                        stringBuilder.append(data.num);
                    else
                        stringBuilder.append(data.num).append(",");
                }
            }
        }
        if (stringBuilder.length() > 0 && stringBuilder.charAt(stringBuilder.length() - 1) == ',')
            stringBuilder.setLength(stringBuilder.length() - 1); // 最后一个相册未选中时去掉多余的逗号
        return stringBuilder.toString();
    }
}
