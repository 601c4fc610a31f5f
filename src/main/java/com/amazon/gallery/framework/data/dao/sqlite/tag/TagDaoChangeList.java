/*
 * Gathers the tags changed by one or more writes. addContentsOf files each tag under its tag type
 * with its change type and also tracks the tags that still exist; addAll replays another list into
 * this one. TagDaoSqliteImpl fills one during a write and passes it to notify.
 */
package com.amazon.gallery.framework.data.dao.sqlite.tag;

import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The tags changed by a write, kept by tag type so that each type's observers get their part.
 */
public class TagDaoChangeList {

    /**
     * Added and modified tags in first-seen order; removed tags never go here, and a tag met twice
     * is kept once according to its equals.
     */
    public final Set<Tag> modifiedTags = new LinkedHashSet<Tag>();
    /**
     * EnumMap iterates in TagType declaration order; a type gets an entry only once a tag of that
     * type is added, so isEmpty is true exactly when nothing was added.
     */
    private final Map<TagType, ChangeList<Tag>> changesByType = new EnumMap<TagType, ChangeList<Tag>>(TagType.class);

    public void addContentsOf(Tag tag, ChangeList.ChangeType changeType) {
        ChangeList<Tag> changes = changesByType.get(tag.getType());
        if (changes == null) {
            changes = new ChangeList<Tag>();
            changesByType.put(tag.getType(), changes);
        }
        changes.add(tag, changeType);
        if (changeType != ChangeList.ChangeType.REMOVED) {
            modifiedTags.add(tag);
        }
    }

    public void addAll(TagDaoChangeList other) {
        for (Map.Entry<TagType, ChangeList<Tag>> entry : other.changesByType.entrySet()) {
            // Walks every change type so each tag keeps its kind and, through addContentsOf, also
            // reaches modifiedTags.
            for (ChangeList.ChangeType changeType : ChangeList.ChangeType.values()) {
                for (Tag tag : entry.getValue().getChangeListForType(changeType)) {
                    addContentsOf(tag, changeType);
                }
            }
        }
    }

    public Map<TagType, ChangeList<Tag>> getChangesByType() {
        return changesByType;
    }

    public boolean isEmpty() {
        return changesByType.isEmpty();
    }
}
