/*
 * Holds a snapshot of a view's layout (visible range, focused item, scroll offsets, client area
 * size and state mode) and writes it to and reads it from a persisted "layout-state" object tagged
 * version 1. serialize and deserialize must use the same keys. deserialize returns null rather
 * than a partial state when the stored version differs.
 */
package com.amazon.gallery.framework.gallery.view;

import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.persist.Reader;
import com.amazon.gallery.foundation.utils.persist.Writer;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

final class LayoutState implements Serializable {
    private static final String TAG = ViewManager.class.getName();
    float clientAreaHeight;
    float clientAreaWidth;
    int firstVisibleIndex;
    float firstVisibleXOffset;
    float firstVisibleYOffset;
    String focusedId;
    int focusedIndex;
    int lastVisibleIndex;
    ViewManager.StateMode stateMode;
    String type;

    LayoutState() {
    }

    static void serialize(Writer writer, LayoutState state) {
        // The version is written first so deserialize can reject other formats before reading any
        // field; stateMode must be non-null here because its toString() is called.
        writer.beginObject("layout-state").putInt("version", 1).putString("type", state.type).putInt("first-visible-index", state.firstVisibleIndex).putInt("last-visible-index", state.lastVisibleIndex).putInt("focused-index", state.focusedIndex).putString("focused-id", state.focusedId).putFloat("first-visible-x-offset", state.firstVisibleXOffset).putFloat("first-visible-y-offset", state.firstVisibleYOffset).putFloat("client-area-width", state.clientAreaWidth).
                putFloat("client-area-height", state.clientAreaHeight).putString("state-mode", state.stateMode.toString()).endObject("layout-state");
    }

    static LayoutState deserialize(Reader reader) {
        LayoutState state = null;
        reader.beginObject("layout-state");
        // Any version other than 1 skips every field read and leaves the result null, which
        // callers must handle.
        int version = reader.getInt("version");
        if (version == 1) {
            LayoutState state2 = new LayoutState();
            state2.firstVisibleIndex = reader.getInt("first-visible-index");
            state2.lastVisibleIndex = reader.getInt("last-visible-index");
            state2.focusedIndex = reader.getInt("focused-index");
            state2.firstVisibleXOffset = reader.getFloat("first-visible-x-offset");
            state2.firstVisibleYOffset = reader.getFloat("first-visible-y-offset");
            state2.clientAreaWidth = reader.getFloat("client-area-width");
            state2.clientAreaHeight = reader.getFloat("client-area-height");
            // A missing state-mode falls back to NONE's name; a stored name that matches no
            // StateMode constant makes valueOf throw IllegalArgumentException.
            state2.stateMode = ViewManager.StateMode.valueOf(reader.getString("state-mode", ViewManager.StateMode.NONE.toString()));
            state2.type = reader.getString("type", null);
            // type and focused-id are read with null defaults and then checked through
            // DebugAssert; the numeric fields and state mode have no such check.
            DebugAssert.assertTrue(state2.type != null);
            String value = reader.getString("focused-id", null);
            DebugAssert.assertTrue(value != null);
            state2.focusedId = value;
            state = state2;
        } else {
            GLogger.i(TAG, "version mismatch while restoring layout state: expected = %d, actual = %s", 1, Integer.valueOf(version));
        }
        // endObject is called on both paths so the reader leaves the layout-state object even when
        // its fields were skipped.
        reader.endObject_2("layout-state");
        return state;
    }

    public String toString() {
        return new ToStringBuilder(this).append("type", this.type).append("firstVisibleIndex", this.firstVisibleIndex).append("lastVisibleIndex", this.lastVisibleIndex).append("focusedIndex", this.focusedIndex).append("focusedId", this.focusedId).append("firstVisibleXOffset", this.firstVisibleXOffset).append("firstVisibleYOffset", this.firstVisibleYOffset).append("clientAreaWidth", this.clientAreaWidth).append("clientAreaHeight", this.clientAreaHeight).append("state-mode", this.stateMode).toString();
    }
}
