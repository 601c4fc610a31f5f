package com.amazon.mixtape.upload;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A change to one stored {@link UploadRequest}: the fields that are set replace the stored ones.
 * Moving a request to another queue or giving it a state again (such as QUEUED for a sidelined request)
 * is done this way.
 */
public class UpdateUploadRequestFields implements Parcelable {
    private final String mAccountId;
    private final int mUploadRequestId;
    private String mQueue;
    private UploadRequest.State mState;

    public UpdateUploadRequestFields(String accountId, int uploadRequestId) {
        mAccountId = accountId;
        mUploadRequestId = uploadRequestId;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public int getUploadRequestId() {
        return mUploadRequestId;
    }

    public void setQueue(String queue) {
        mQueue = queue;
    }

    public void setState(UploadRequest.State state) {
        mState = state;
    }

    /**
     * The columns of the upload_requests row to change.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        if (mQueue != null) {
            values.put("queue", mQueue);
        }
        if (mState != null) {
            values.put("state", mState.name());
        }
        return values;
    }

    @Override
    public String toString() {
        return "UpdateUploadRequestFields{id=" + mUploadRequestId + ", queue=" + mQueue + ", state=" + mState + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAccountId);
        dest.writeInt(mUploadRequestId);
        dest.writeString(mQueue);
        dest.writeString(mState == null ? null : mState.name());
    }

    public static final Creator<UpdateUploadRequestFields> CREATOR = new Creator<UpdateUploadRequestFields>() {
        @Override
        public UpdateUploadRequestFields createFromParcel(Parcel in) {
            final UpdateUploadRequestFields fields = new UpdateUploadRequestFields(in.readString(), in.readInt());
            fields.mQueue = in.readString();
            final String state = in.readString();
            fields.mState = state == null ? null : UploadRequest.State.valueOf(state);
            return fields;
        }

        @Override
        public UpdateUploadRequestFields[] newArray(int size) {
            return new UpdateUploadRequestFields[size];
        }
    };
}
