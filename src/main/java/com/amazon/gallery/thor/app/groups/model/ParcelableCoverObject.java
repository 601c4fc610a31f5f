/*
 * Adds Parcelable to CoverObject by writing the id and then the owner id; the Parcel constructor
 * hands the strings, in that order, to the public constructor, so write and read stay aligned.
 * Only these two fields are carried. The static helpers copy one cover object, or a list of them,
 * into this type.
 */
package com.amazon.gallery.thor.app.groups.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.clouddrive.model.CoverObject;

import java.util.ArrayList;
import java.util.List;

public class ParcelableCoverObject extends CoverObject implements Parcelable {
    public static final Parcelable.Creator<ParcelableCoverObject> CREATOR
            = new Parcelable.Creator<ParcelableCoverObject>() {
        @Override
        public ParcelableCoverObject createFromParcel(Parcel in) {
            return new ParcelableCoverObject(in);
        }

        @Override
        public ParcelableCoverObject[] newArray(int size) {
            return new ParcelableCoverObject[size];
        }
    };

    private ParcelableCoverObject(Parcel in) {
        // Delegating to the public constructor keeps the read order id, ownerId matching
        // writeToParcel.
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getOwnerId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ParcelableCoverObject(String id, String ownerId) {
        super();

        setId(id);
        setOwnerId(ownerId);
    }

    /**
     * Builds a new list in input order; an empty list gives an empty list, and a null list throws
     * NullPointerException from the for loop.
     */
    public static List<ParcelableCoverObject> fromCoverObjects(List<CoverObject> coverObjects) {
        List<ParcelableCoverObject> results = new ArrayList<>();

        for (CoverObject coverObject : coverObjects) {
            results.add(fromCoverObject(coverObject));
        }

        return results;
    }

    public static ParcelableCoverObject fromCoverObject(CoverObject coverObject) {
        return new ParcelableCoverObject(coverObject.getId(), coverObject.getOwnerId());
    }
}
