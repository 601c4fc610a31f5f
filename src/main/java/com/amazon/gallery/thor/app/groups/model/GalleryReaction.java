package com.amazon.gallery.thor.app.groups.model;

import com.amazon.clouddrive.extended.model.GetReactionResponse;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.clouddrive.extended.model.Profile;
import com.amazon.clouddrive.extended.model.TopicInfo;
import com.amazon.gallery.framework.model.GalleryItem;

import java.util.List;

import lombok.Data;

/**
 * A reaction (a comment, or a like, laugh or surprise) on something shared in a group, as the
 * gallery shows it: a grid item keyed by its reaction id, with what the reaction is on (topic,
 * topic info and owner) and the cover photos its thumbnail is made from.
 */
@Data
public class GalleryReaction implements GalleryItem {
    public String reactionId;
    public String groupId;
    public String kind;
    public String text;
    public String topic;
    public String createdBy;
    public String createdDate;
    public TopicInfo topicInfo;
    public Profile topicOwner;
    public List<GroupCoverPhoto> coverPhotos;

    public static GalleryReaction fromReaction(GetReactionResponse reaction) {
        if (reaction == null) {
            return null;
        }
        final GalleryReaction galleryReaction = new GalleryReaction();
        galleryReaction.setReactionId(reaction.getReactionId());
        galleryReaction.setGroupId(reaction.getGroupId());
        galleryReaction.setKind(reaction.getKind());
        galleryReaction.setText(reaction.getText());
        galleryReaction.setTopic(reaction.getTopic());
        galleryReaction.setCreatedBy(reaction.getCreatedBy());
        galleryReaction.setCreatedDate(reaction.getCreatedDate());
        // A single reaction carries no topic details; ReactionClickHelper then opens nothing for a
        // node topic, and the thumbnail has no covers.
        galleryReaction.setTopicInfo(new TopicInfo());
        return galleryReaction;
    }

    @Override
    public String getItemId() {
        return reactionId;
    }
}
