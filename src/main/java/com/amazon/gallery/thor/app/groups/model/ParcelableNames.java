/*
 * Adds Parcelable to Names by writing the full name and then the first name; the Parcel
 * constructor passes them, in that order, to the public constructor. Only these two fields are
 * carried, and fromNames copies the same pair.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.extended.model.Names;

public class ParcelableNames extends Names implements Parcelable {
    public static final Parcelable.Creator<ParcelableNames> CREATOR
            = new Parcelable.Creator<ParcelableNames>() {
        @Override
        public ParcelableNames createFromParcel(Parcel in) {
            return new ParcelableNames(in);
        }

        @Override
        public ParcelableNames[] newArray(int size) {
            return new ParcelableNames[size];
        }
    };

    private ParcelableNames(Parcel in) {
        // Reads in the order written: full name first, then first name.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getFullName());
        dest.writeString(getFirstName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelableNames(String fullName, String firstName) {
        super();

        setFullName(fullName);
        setFirstName(firstName);
    }

    public static ParcelableNames fromNames(Names names) {
        return new ParcelableNames(names.getFullName(), names.getFirstName());
    }
}
