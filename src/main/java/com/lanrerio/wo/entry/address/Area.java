/*
 * Leaf of the parcelable region tree, holding only a name, which City writes and reads as part of
 * its areaList.
 */
package com.lanrerio.wo.entry.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the region list read from the asset address.txt.
 */
public class Area implements Parcelable {
    public String name;

    public Area() {
    }

    protected Area(Parcel in) {
        // Reads the single string writeToParcel wrote; both must stay in step if fields are added.
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
