/*
 * Reply listing saved albums with name, cover image URL, info, time and price as strings; each
 * Parcelable row also carries a client-side copy count and choose flag. Gson builds rows through
 * the no-argument constructor, so a row whose reply lacks num still counts 1.
 */
package com.selviza.lanrerio.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class SaveShareResponse extends BaseResponse {
    public List<Data> data;

    public static class Data implements Parcelable {
        public String id;
        public String ab_name;
        public String cover_photo_slt_url;
        public String info;
        public String add_time;
        public String price;
        /**
         * Copies to order; client-side, one unless changed.
         */
        public int num = 1;
        public boolean isChoose;

        public Data() {
        }

        /**
         * Reads in writeToParcel's order; num comes back as an int, replacing its initial 1, and
         * isChoose as one byte, nonzero meaning true.
         */
        protected Data(Parcel in) {
            id = in.readString();
            ab_name = in.readString();
            cover_photo_slt_url = in.readString();
            info = in.readString();
            add_time = in.readString();
            price = in.readString();
            num = in.readInt();
            isChoose = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(ab_name);
            dest.writeString(cover_photo_slt_url);
            dest.writeString(info);
            dest.writeString(add_time);
            dest.writeString(price);
            dest.writeInt(num);
            dest.writeByte((byte) (isChoose ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Zero: no file descriptors are written.
            return 0;
        }

        /**
         * Parcelable's required factory for rows and row arrays.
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
