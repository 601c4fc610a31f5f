/*
 * Models a cloud folder tag whose identity is its node id, and builds tags or display names from a
 * cursor row. getTagFromCursor fills the label, dates, item count and cloud property, and adds an
 * extra property for the root folder. getTagNameFromCursor returns a resource string instead of
 * the stored name for the root. equals and hashCode both key on node id and exact class.
 */
package com.amazon.bueller.photos.metadata.model;

import android.content.Context;
import android.database.Cursor;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metadata.ContentCursorUtils;
import com.amazon.gallery.framework.data.model.TagBeanImpl;
import com.amazon.gallery.framework.model.tags.CommonTagProperty;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.mixtape.utils.MixtapeCursorUtils;

/**
 * Represents a tag in Amazon's cloud.
 *
 */
public final class TagBean extends TagBeanImpl {

    /**
     * @return folder since that is all we have.
     */
    @Override
    public TagType getType() {
        // Always FOLDER regardless of the cursor row, so every tag built here reports itself as a
        // folder.
        return TagType.FOLDER;
    }

    @Override
    public int hashCode() {
        return this.nodeId != null ? this.nodeId.hashCode() : 0;
    }

    @Override
    public boolean equals(final Object object) {
        boolean result = true;
        if (this == object) {
            result = true;
        } else if (object == null) {
            result = false;
        } else if (getClass() != object.getClass()) {
            result = false;
        } else {
            TagBean that = (TagBean) object;
            result = (this.nodeId != null ? this.nodeId.equals(that.nodeId) : that.nodeId == null);
        }

        return result;
    }

    /**
     * Builds a cloud folder tag from the current cursor row.
     */
    public static Tag getTagFromCursor(final Cursor cursor) {
        final Tag rootTag = new TagBean();

        rootTag.setProperty(TagProperty.CLOUD);

        rootTag.setNodeId(MixtapeCursorUtils.getStringFromCursor(cursor, "node_id"));
        String tagName = MixtapeCursorUtils.getStringFromCursor(cursor, "name");
        // A missing name becomes the empty label, so setLabel never receives null.
        tagName = tagName == null ? "" : tagName;
        rootTag.setLabel(tagName);

        rootTag.setDateCreatedMs(ContentCursorUtils.getUnixTimestamp(MixtapeCursorUtils.getStringFromCursor(cursor, "created_date")));
        // This sort date is the value TimelineTagCursorImpl buckets by month.
        rootTag.setSortDateMs(ContentCursorUtils.getUnixTimestamp(MixtapeCursorUtils.getStringFromCursor(cursor, "sort_date")));
        rootTag.setCount(cursor.getInt(cursor.getColumnIndex("count")));
        // Only rows flagged is_root receive the extra property.
        if (MixtapeCursorUtils.getBooleanFromCursor(cursor, "is_root")) {
            rootTag.setProperty(CommonTagProperty.Misc.YOUR_CLOUD_DRIVE);
        }

        return rootTag;
    }

    /**
     * Returns the tag name of the current cursor row, or the localized root name for the root folder.
     */
    public static String getTagNameFromCursor(final Cursor cursor, Context context) {
        final String tagName = MixtapeCursorUtils.getStringFromCursor(cursor, "name");
        // The root check wins over the stored name, which is read on every call but returned only
        // for non-root rows.
        if (MixtapeCursorUtils.getBooleanFromCursor(cursor, "is_root")) {
            return context.getString(R.string.adrive_gallery_common_dir_your_cloud_drive);
        } else {
            return tagName;
        }
    }
}
