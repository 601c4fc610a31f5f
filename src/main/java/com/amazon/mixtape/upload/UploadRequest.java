/*
 * Models one pending upload and moves it between two other forms: a database row, read by
 * liftRequestFromCursor and written by toContentValues, and a Parcel, written by writeToParcel and
 * read by CREATOR. The row read fills in the account from its argument and leaves the blockers
 * empty. The resume fields (local id, node id, byte counts) change through setters during an
 * upload and are reset together by clearResumeState. equals and hashCode rest only on the stored
 * id and the account.
 */
package com.amazon.mixtape.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One file to upload for one account, as stored in the upload_requests table: the file, the queue it
 * waits in, its state and blockers, and what the service knows of a partial upload to resume.
 */
public class UploadRequest implements Parcelable {

    /**
     * Stored by constant name in the state column and in the parcel, so renaming a constant makes
     * older rows and parcels fail in valueOf.
     */
    public enum State {
        QUEUED, BLOCKED, SIDELINED
    }

    /** Id of a request that is not stored yet. */
    public static final int NO_ID = -1;

    /**
     * Set only by liftRequestFromCursor and CREATOR; a request made with the constructor keeps
     * NO_ID, which equals and hashCode treat as unsaved.
     */
    private int mId = NO_ID;
    private String mAccountId;
    private Uri mFileUri;
    private String mName;
    private long mFileSize;
    private String mQueue;
    private State mState = State.QUEUED;
    /**
     * An immutable empty set by default; setBlockers stores the caller's set itself, not a copy.
     */
    private Set<String> mBlockers = Collections.emptySet();
    private String mCategory;
    private String mMd5;
    private String mVisualDigest;
    private String mParentId;
    private String mContentDate;
    private boolean mSuppressDeduplication;
    private boolean mRenameOnNameConflict;
    private boolean mAddToFamilyArchive;
    private String mLocalId;
    private String mNodeId;
    private long mBytesSent;
    private long mBytesReceived;

    /**
     * Takes only the fields a new request needs; the rest start as null, false or 0, with state
     * QUEUED and no blockers.
     */
    public UploadRequest(String accountId, String queue, Uri fileUri, String name, long fileSize, String md5) {
        mAccountId = accountId;
        mQueue = queue;
        mFileUri = fileUri;
        mName = name;
        mFileSize = fileSize;
        mMd5 = md5;
    }

    /**
     * Reads the request at the cursor's position, a row of the upload_requests table of the account.
     */
    public static UploadRequest liftRequestFromCursor(Cursor cursor, String accountId) {
        // Each helper looks the column up by name, so a missing column throws
        // IllegalArgumentException; blockers are not read here and stay empty.
        final UploadRequest request = new UploadRequest(accountId,
                getString(cursor, "queue"),
                Uri.parse(getString(cursor, "file_uri")),
                getString(cursor, "name"),
                getLong(cursor, "file_size"),
                getString(cursor, "md5"));
        // Read as a long and narrowed to the int field, replacing NO_ID so equals can match this
        // row.
        request.mId = (int) getLong(cursor, "_id");
        // Throws IllegalArgumentException when the stored name is no State constant.
        request.mState = State.valueOf(getString(cursor, "state"));
        request.mCategory = getString(cursor, "category");
        request.mVisualDigest = getString(cursor, "visual_digest");
        request.mParentId = getString(cursor, "parent_id");
        request.mContentDate = getString(cursor, "content_date");
        // toContentValues writes each flag as 1 or 0; any non-zero value reads back as true.
        request.mSuppressDeduplication = getLong(cursor, "suppress_deduplication") != 0;
        request.mRenameOnNameConflict = getLong(cursor, "rename_on_name_conflict") != 0;
        request.mAddToFamilyArchive = getLong(cursor, "add_to_family_archive") != 0;
        request.mLocalId = getString(cursor, "local_id");
        request.mNodeId = getString(cursor, "node_id");
        request.mBytesSent = getLong(cursor, "bytes_sent");
        request.mBytesReceived = getLong(cursor, "bytes_received");
        return request;
    }

    private static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * The row of the upload_requests table; the id is left out, so a new request gets one from the table.
     * The blockers are rows of the upload_request_blockers table.
     */
    public ContentValues toContentValues() {
        // The account id is also left out of the values. The file URI is stored in its string
        // form, which liftRequestFromCursor turns back with Uri.parse.
        final ContentValues values = new ContentValues();
        values.put("queue", mQueue);
        values.put("state", mState.name());
        values.put("category", mCategory);
        values.put("file_uri", mFileUri.toString());
        values.put("name", mName);
        values.put("file_size", mFileSize);
        values.put("md5", mMd5);
        values.put("visual_digest", mVisualDigest);
        values.put("parent_id", mParentId);
        values.put("content_date", mContentDate);
        values.put("suppress_deduplication", mSuppressDeduplication ? 1 : 0);
        values.put("rename_on_name_conflict", mRenameOnNameConflict ? 1 : 0);
        values.put("add_to_family_archive", mAddToFamilyArchive ? 1 : 0);
        values.put("local_id", mLocalId);
        values.put("node_id", mNodeId);
        values.put("bytes_sent", mBytesSent);
        values.put("bytes_received", mBytesReceived);
        return values;
    }

    /**
     * Forgets the partial upload, so the next attempt starts from the first byte.
     */
    public void clearResumeState() {
        mLocalId = null;
        mNodeId = null;
        mBytesSent = 0;
        mBytesReceived = 0;
    }

    public int getId() {
        return mId;
    }

    public String getAccountId() {
        return mAccountId;
    }

    public Uri getFileUri() {
        return mFileUri;
    }

    public String getName() {
        return mName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public String getQueue() {
        return mQueue;
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
    }

    public Set<String> getBlockers() {
        return mBlockers;
    }

    /**
     * Replaces the reference, so the request sees any later changes the caller makes to that set.
     */
    public void setBlockers(Set<String> blockers) {
        mBlockers = blockers;
    }

    public String getCategory() {
        return mCategory;
    }

    public void setCategory(String category) {
        mCategory = category;
    }

    public String getMd5() {
        return mMd5;
    }

    public String getVisualDigest() {
        return mVisualDigest;
    }

    public String getParentId() {
        return mParentId;
    }

    public String getContentDate() {
        return mContentDate;
    }

    public boolean getSuppressDeduplication() {
        return mSuppressDeduplication;
    }

    public boolean getRenameOnNameConflict() {
        return mRenameOnNameConflict;
    }

    public boolean addToFamilyArchive() {
        return mAddToFamilyArchive;
    }

    public String getLocalId() {
        return mLocalId;
    }

    public void setLocalId(String localId) {
        mLocalId = localId;
    }

    public String getNodeId() {
        return mNodeId;
    }

    public void setNodeId(String nodeId) {
        mNodeId = nodeId;
    }

    public long getBytesSent() {
        return mBytesSent;
    }

    public void setBytesSent(long bytesSent) {
        mBytesSent = bytesSent;
    }

    public long getBytesReceived() {
        return mBytesReceived;
    }

    public void setBytesReceived(long bytesReceived) {
        mBytesReceived = bytesReceived;
    }

    /**
     * Two objects are the same request when they are stored under the same id for the same account.
     */
    @Override
    public boolean equals(Object o) {
        // A request with NO_ID is equal only to itself, through this identity check, because the
        // last line demands a stored id.
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadRequest)) {
            return false;
        }
        final UploadRequest other = (UploadRequest) o;
        return mId != NO_ID && mId == other.mId && TextUtils.equals(mAccountId, other.mAccountId);
    }

    @Override
    public int hashCode() {
        // Equal requests share a stored id, so they hash alike. An unsaved request falls back to
        // its identity hash, which matches its identity-only equality.
        return mId != NO_ID ? mId : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "UploadRequest{id=" + mId + ", queue=" + mQueue + ", state=" + mState + ", name=" + mName
                + ", fileSize=" + mFileSize + ", blockers=" + mBlockers + "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CREATOR field by field, so a new field
        // has to go in at the same place in both.
        dest.writeInt(mId);
        dest.writeString(mAccountId);
        dest.writeParcelable(mFileUri, flags);
        dest.writeString(mName);
        dest.writeLong(mFileSize);
        dest.writeString(mQueue);
        dest.writeString(mState.name());
        // The set goes out as a string array; on read, the LinkedHashSet keeps the array's order.
        dest.writeStringArray(mBlockers.toArray(new String[0]));
        dest.writeString(mCategory);
        dest.writeString(mMd5);
        dest.writeString(mVisualDigest);
        dest.writeString(mParentId);
        dest.writeString(mContentDate);
        dest.writeInt(mSuppressDeduplication ? 1 : 0);
        dest.writeInt(mRenameOnNameConflict ? 1 : 0);
        dest.writeInt(mAddToFamilyArchive ? 1 : 0);
        dest.writeString(mLocalId);
        dest.writeString(mNodeId);
        dest.writeLong(mBytesSent);
        dest.writeLong(mBytesReceived);
    }

    public static final Creator<UploadRequest> CREATOR = new Creator<UploadRequest>() {
        @Override
        public UploadRequest createFromParcel(Parcel in) {
            final int id = in.readInt();
            final String accountId = in.readString();
            final Uri fileUri = in.readParcelable(Uri.class.getClassLoader());
            final String name = in.readString();
            final long fileSize = in.readLong();
            final String queue = in.readString();
            final State state = State.valueOf(in.readString());
            final String[] blockers = in.createStringArray();
            final String category = in.readString();
            // The md5 is read inline as the constructor's last argument, right after category,
            // matching where writeToParcel puts it.
            final UploadRequest request = new UploadRequest(accountId, queue, fileUri, name, fileSize,
                    in.readString());
            request.mId = id;
            request.mState = state;
            // A fresh mutable set, unlike the immutable empty default.
            request.mBlockers = new LinkedHashSet<>(Arrays.asList(blockers));
            request.mCategory = category;
            request.mVisualDigest = in.readString();
            request.mParentId = in.readString();
            request.mContentDate = in.readString();
            // Read back from the 1 or 0 ints written for each flag.
            request.mSuppressDeduplication = in.readInt() != 0;
            request.mRenameOnNameConflict = in.readInt() != 0;
            request.mAddToFamilyArchive = in.readInt() != 0;
            request.mLocalId = in.readString();
            request.mNodeId = in.readString();
            request.mBytesSent = in.readLong();
            request.mBytesReceived = in.readLong();
            return request;
        }

        @Override
        public UploadRequest[] newArray(int size) {
            return new UploadRequest[size];
        }
    };
}
