/*
 * Reply listing items of id and photo; Data rows are Parcelable and carry tabName too, so a name
 * set on the client survives being parcelled.
 */
package com.selviza.lanrerio.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class GoodsListResult extends BaseResponse {
    public List<Data> data;

    public static class Data implements Parcelable {
        public String id;
        public String photo;
        /**
         * Set on the client, not sent by the server.
         */
        public String tabName;

        public Data() {
        }

        /**
         * Reads id, photo and tabName in the order writeToParcel writes them.
         */
        protected Data(Parcel in) {
            id = in.readString();
            photo = in.readString();
            tabName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(photo);
            dest.writeString(tabName);
        }

        @Override
        public int describeContents() {
            // Zero: only strings are written.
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
