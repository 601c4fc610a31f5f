package com.amazon.gallery.framework.data.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads and writes the properties of tags. The tag table holds one 0/1 column per stored property,
 * named "property_" and the property's name.
 */
public class TagPropertyDao {

    private static final Map<TagProperty, String> COLUMNS = new EnumMap<TagProperty, String>(TagProperty.class);

    static {
        for (TagProperty property : new TagProperty[]{TagProperty.CLOUD, TagProperty.LOCAL, TagProperty.CAMERA,
                TagProperty.AUTO_SAVE, TagProperty.YOUR_CLOUD_DRIVE, TagProperty.NEW_CONTENT, TagProperty.UPLOADED,
                TagProperty.UPLOADING, TagProperty.NOT_UPLOADED}) {
            COLUMNS.put(property, "property_" + property.name().toLowerCase(Locale.US));
        }
    }

    public static final String[] ALL_COLUMNS = COLUMNS.values().toArray(new String[0]);

    public static String getColumn(TagProperty property) {
        return COLUMNS.get(property);
    }

    /**
     * Sets on the tag each property whose column in the cursor's current row is 1.
     */
    public void readTagProperties(Cursor cursor, TagSqliteImpl tag) {
        for (Map.Entry<TagProperty, String> entry : COLUMNS.entrySet()) {
            int index = cursor.getColumnIndex(entry.getValue());
            if (index != -1 && cursor.getInt(index) == 1) {
                tag.setProperty(entry.getKey());
            }
        }
    }

    /**
     * Puts each stored property of the tag, 1 or 0, into the values.
     */
    public void writeTagProperties(Tag tag, ContentValues values) {
        for (Map.Entry<TagProperty, String> entry : COLUMNS.entrySet()) {
            values.put(entry.getValue(), tag.hasProperty(entry.getKey()) ? 1 : 0);
        }
    }
}
