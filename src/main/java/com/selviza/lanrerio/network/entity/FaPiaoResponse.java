/*
 * Reply listing order rows with id, order number, time and amount as strings; each row is
 * Parcelable and keeps its client-side tick across the parcel.
 */
package com.selviza.lanrerio.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class FaPiaoResponse extends BaseResponse {
    public List<Data> data;

    public static class Data implements Parcelable {
        public String id;
        public String order_no;
        public String add_time;
        public String amount;
        /**
         * Set on the client when the row is ticked.
         */
        public boolean isChecked;

        public Data() {
        }

        /**
         * Field order matches writeToParcel; the tick comes last as one byte.
         */
        protected Data(Parcel in) {
            id = in.readString();
            order_no = in.readString();
            add_time = in.readString();
            amount = in.readString();
            // Any nonzero byte reads as ticked; writeToParcel writes 1 or 0.
            isChecked = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(order_no);
            dest.writeString(add_time);
            dest.writeString(amount);
            dest.writeByte((byte) (isChecked ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors in the parcel.
            return 0;
        }

        /**
         * Used by Parcel to rebuild rows and arrays of rows.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
