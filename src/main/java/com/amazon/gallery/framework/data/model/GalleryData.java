package com.amazon.gallery.framework.data.model;

import android.database.Cursor;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilyMember;
import com.amazon.gallery.framework.model.TimelineEntry;

import java.util.List;

/**
 * Rows of a gallery view with their timeline, the family members and whether the account holds
 * no items at all.
 */
public class GalleryData<T> extends AbstractData {

    private final List<TimelineEntry<T>> timeline;
    private final List<FamilyMember> family;
    private final boolean accountEmpty;

    public GalleryData(Cursor cursor, List<TimelineEntry<T>> timeline, List<FamilyMember> family, boolean accountEmpty) {
        super(cursor);
        this.timeline = timeline;
        this.family = family;
        this.accountEmpty = accountEmpty;
    }

    public List<TimelineEntry<T>> getTimeline() {
        return timeline;
    }

    public List<FamilyMember> getFamily() {
        return family;
    }

    public boolean isAccountEmpty() {
        return accountEmpty;
    }
}
