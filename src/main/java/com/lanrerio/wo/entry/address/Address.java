/*
 * Top level of a parcelable region tree: each Address holds Cities, each City holds Areas, and
 * writing an Address writes the whole tree.
 */
package com.lanrerio.wo.entry.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the region list read from the asset address.txt.
 */
public class Address implements Parcelable {
    public String name;
    public List<City> cityList = new ArrayList<>();

    public Address() {
    }

    protected Address(Parcel in) {
        name = in.readString();
        // Must read in the order writeToParcel writes, name then list; the list comes from the
        // field initializer, which runs before this constructor body.
        in.readTypedList(cityList, City.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(cityList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
