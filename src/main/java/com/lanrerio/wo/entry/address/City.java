/*
 * Middle level of the parcelable region tree: a name and its Areas, written inside an Address's
 * cityList.
 */
package com.lanrerio.wo.entry.address;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the region list read from the asset address.txt.
 */
public class City implements Parcelable {
    public String name;
    public List<Area> areaList = new ArrayList<>();

    public City() {
    }

    protected City(Parcel in) {
        name = in.readString();
        // Reads in writeToParcel's order; areaList already exists from its initializer, so
        // readTypedList fills it with Areas built by Area.CREATOR.
        in.readTypedList(areaList, Area.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(areaList);
    }

    @Override
    public int describeContents() {
        // Returns 0 since no file descriptors are written.
        return 0;
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
