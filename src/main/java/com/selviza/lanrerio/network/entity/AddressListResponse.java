/*
 * Reply carrying a user's delivery addresses as a list of Data rows; each row is Parcelable, so it
 * can be put into an Intent or Bundle and rebuilt through CREATOR on the other side.
 */
package com.selviza.lanrerio.network.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selviza.lanrerio.network.BaseResponse;

import java.util.List;

public class AddressListResponse extends BaseResponse {
    public List<Data> data;

    public static class Data implements Parcelable {
        public String id;
        public String buyer_name;
        public String buyer_phone;
        public String province;
        public String city;
        public String county;
        public String address;
        /**
         * "1" for the default address, "0" otherwise.
         */
        public String is_default;

        public Data() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; a field added to one
         * and not the other shifts every later value.
         */
        protected Data(Parcel in) {
            id = in.readString();
            buyer_name = in.readString();
            buyer_phone = in.readString();
            province = in.readString();
            city = in.readString();
            county = in.readString();
            address = in.readString();
            is_default = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(buyer_name);
            dest.writeString(buyer_phone);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(county);
            dest.writeString(address);
            dest.writeString(is_default);
        }

        @Override
        public int describeContents() {
            // Zero: the parcel holds only strings, no file descriptors.
            return 0;
        }

        /**
         * Parcelable needs this public static CREATOR to rebuild rows and arrays of rows from a
         * parcel.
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
