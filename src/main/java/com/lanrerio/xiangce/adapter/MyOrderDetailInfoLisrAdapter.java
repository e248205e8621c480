/*
 * Shows the items of one order in recycled rows: name, price, quantity and a product image loaded
 * by URL. A new row looks up its child views once and keeps them in a holder set as its tag.
 * Binding then formats the price and quantity text and passes the name, price and quantity through
 * setTextToView. Rows are read by position from the list given to the constructor, which the
 * adapter keeps as it is.
 */
package com.lanrerio.xiangce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerio.xiangce.utils.BitMapUtil;
import com.lanrerio.xiangce.zdev.api.results.OrderDetailResult;
import com.yibenshiguang.app.R;

import java.util.List;

/**
 * @des 我的订单详情中订单详情的listView适配器
 */
@Deprecated
public class MyOrderDetailInfoLisrAdapter extends BaseAdapter{

    private final LayoutInflater layoutInflater;
    private Context context;
    private List<OrderDetailResult.OrderDetail.OrderDetailInfo> orderDetailInfoList;

    public MyOrderDetailInfoLisrAdapter(List<OrderDetailResult.OrderDetail.OrderDetailInfo> orderList, Context context) {
        this.context = context;
        orderDetailInfoList = orderList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return orderDetailInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetailInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is offered, so order_detail_view is inflated
        // and its views are stored in a holder tag. Otherwise the holder is read back from the
        // tag.
        if(convertView==null){
            viewHolder=new ViewHolder();
            convertView=layoutInflater.inflate(R.layout.order_detail_view,null);
            viewHolder.order_detail_info_name= (TextView) convertView.findViewById(R.id.order_detail_info_name);
            viewHolder.order_detail_info_price= (TextView) convertView.findViewById(R.id.order_detail_info_price);
            viewHolder.order_detail_info_num= (TextView) convertView.findViewById(R.id.order_detail_info_num);
            viewHolder.order_detail_info_image= (ImageView) convertView.findViewById(R.id.order_detail_info_image);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }
        OrderDetailResult.OrderDetail.OrderDetailInfo orderDetailinfo = orderDetailInfoList.get(position);
        setTextToView(orderDetailinfo.name,viewHolder.order_detail_info_name);
        setTextToView("\uffe5"+orderDetailinfo.price,viewHolder.order_detail_info_price);
        // A quantity of 3 becomes " X3", with a leading space.
        setTextToView(" X"+orderDetailinfo.number,viewHolder.order_detail_info_num);
        // Fetches the loader from BitMapUtil on each bind and loads the item's url into the row's
        // image view.
        BitMapUtil.getBitmapUtil(context).display(viewHolder.order_detail_info_image, orderDetailinfo.url);
        return convertView;
    }

    /**
     * Keeps a row's views so that rebinding a recycled row skips findViewById.
     */
    static class ViewHolder{
        TextView order_detail_info_name,order_detail_info_price,order_detail_info_num;
        ImageView order_detail_info_image;
    }

    /**
     * A null value clears the view to empty text, as the other adapters do.
     */
    private void setTextToView(String str,TextView tv){
        if(str!=null){
            tv.setText(str);
        }else{
            tv.setText("");
        }
    }
}
