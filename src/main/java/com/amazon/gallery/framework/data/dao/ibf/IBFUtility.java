/*
 * Converts gallery model objects to the sync objects sent to the IBF service and back, using only
 * static methods with no shared state. Outbound, a MediaItem becomes a SyncPhoto or SyncVideo and
 * a Tag becomes a SyncFolder. Inbound, a SyncFolder or SyncMedia is turned into a new model
 * object: the supplied DAO creates it and the fields are then copied in. The media type travels as
 * SennaMediaType's value() and is read back with SennaMediaType.valueOf, so the two directions
 * must stay symmetric.
 */
package com.amazon.gallery.framework.data.dao.ibf;

import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagSqliteImpl;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.senna.SennaMediaType;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.onelens.serialization.AlbumType;
import com.amazon.onelens.serialization.SyncFolder;
import com.amazon.onelens.serialization.SyncMedia;
import com.amazon.onelens.serialization.SyncPhoto;
import com.amazon.onelens.serialization.SyncVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class converts IBF response to GalleryModel and vice-versa
 */
public class IBFUtility {
    private static final String TAG = IBFUtility.class.getName();

    /**
     * Converts a MediaItem to a SyncMedia object to be sent over to IBF service.
     *
     * @param mediaItem MediaItem that needs to be converted
     * @param folderId  the  ObjectId of the folder where the media is
     * @return A SyncMedia object
     */
    public static SyncMedia mediaItemToIBFMedia(MediaItem mediaItem, ObjectID folderId) {
        // Create a media based on media type of the mediaItem
        SyncMedia ibfMedia;

        // Only PHOTO and VIDEO are supported; any other type throws IllegalArgumentException
        // before any field is copied.
        switch (mediaItem.getType()) {
            case PHOTO:
                ibfMedia = new SyncPhoto();
                break;
            case VIDEO:
                ibfMedia = new SyncVideo();
                ((SyncVideo) ibfMedia).durationInMs = ((Video) mediaItem).getDuration();
                break;
            default:
                throw new IllegalArgumentException();
        }

        ibfMedia.height = mediaItem.getHeight();
        // The object ID must be non-null here, since toString() is called without a check, unlike
        // in tagToIBFFolder.
        ibfMedia.id = mediaItem.getObjectId().toString();
        ibfMedia.width = mediaItem.getWidth();
        ibfMedia.timestamp = mediaItem.getDateCreatedMs();
        ibfMedia.assetHash = mediaItem.getAssetHash();
        ibfMedia.name = mediaItem.getName();
        // This stores SennaMediaType's value() for the type, which ibfMediaToMediaItem turns back
        // into a type through SennaMediaType.valueOf.
        ibfMedia.mediaType = SennaMediaType.valueOf(mediaItem.getType()).value();


        // The folder is optional: with a null folderId, the SyncMedia's folderId field is left
        // untouched.
        if (folderId != null) {
            ibfMedia.folderId = folderId.toString();
        }

        return ibfMedia;
    }

    /**
     * Converts a MediaItem to a SyncMedia object to be sent over to IBF service.
     * Sets the folderId of the SyncMedia object with the given tag id
     *
     * @param mediaItem MediaItem that needs to be converted
     * @param tagId  the  ObjectId of the tag to use as the folder
     * @return A SyncMedia object
     */
    public static SyncMedia mediaItemToIBFMediaSingleTag(MediaItem mediaItem, ObjectID tagId) {
        // Create a media based on media type of the mediaItem
        SyncMedia ibfMedia;

       // Same type dispatch and field copy as mediaItemToIBFMedia, except that the folder ID comes
       // from a tag and is required.
       switch (mediaItem.getType()) {
            case PHOTO:
                ibfMedia = new SyncPhoto();
                break;
            case VIDEO:
                ibfMedia = new SyncVideo();
                ((SyncVideo) ibfMedia).durationInMs = ((Video) mediaItem).getDuration();
                break;
            default:
                throw new IllegalArgumentException();
        }

        ibfMedia.height = mediaItem.getHeight();
        ibfMedia.id = mediaItem.getObjectId().toString();
        ibfMedia.width = mediaItem.getWidth();
        ibfMedia.timestamp = mediaItem.getDateCreatedMs();
        ibfMedia.assetHash = mediaItem.getAssetHash();
        ibfMedia.name = mediaItem.getName();
        ibfMedia.mediaType = SennaMediaType.valueOf(mediaItem.getType()).value();
        // Unlike the other method, there is no null check, so a null tagId throws
        // NullPointerException after all other fields are filled.
        ibfMedia.folderId = tagId.toString();

        return ibfMedia;
    }

    /**
     * Converts a Tag to a SyncFolder object to be sent over to IBF service.
     *
     * @param tag Tag that needs to be converted
     * @return A SyncFolder object
     */
    public static SyncFolder tagToIBFFolder(Tag tag) {
        SyncFolder ibfFolder = new SyncFolder();
        // coverPhotoIds is always a list, even when it is empty. It holds at most one ID, the
        // cover, and ibfFolderToTag reads only its first entry.
        List<String> photoIds = new ArrayList<String>();
        ObjectID cover = tag.getCoverId();
        if (cover != null) {
            photoIds.add(cover.toString());
        }

        ibfFolder.coverPhotoIds = photoIds;
        ibfFolder.timestamp = tag.getDateCreatedMs();

        ObjectID objectId = tag.getObjectId();
        // A tag without an object ID still converts, leaving the folder id unset.
        if (objectId != null) {
            ibfFolder.id = objectId.toString();
        }

        ibfFolder.name = tag.getLabel();

        return ibfFolder;
    }

    /**
     * Converts a SyncFolder object returned from IBF service to a Tag object.
     *
     * @param syncFolder SyncFolder object that needs to be converted
     * @param tagDao     A Dao used to create a Tag object.
     * @return A Tag object
     */
    public static Tag ibfFolderToTag(SyncFolder syncFolder, TagDao tagDao) {

        // ALBUM is the fallback for any AlbumType not listed below, but a null type maps to
        // FOLDER, not ALBUM. For example, null gives FOLDER, ALL gives ALL, and any other
        // listed-out value gives ALBUM.
        TagType tagType = TagType.ALBUM;
        if (syncFolder.type == null) {
            tagType = TagType.FOLDER;
        } else {
            switch (syncFolder.type) {
                case SOURCE:
                    tagType = TagType.SOURCE;
                    break;
                case FOLDER:
                    tagType = TagType.FOLDER;
                    break;
                case ALL:
                    tagType = TagType.ALL;
                    break;
                default:
                    // Do nothing
                    // tagType will remain to be the default ALBUM
                    break;
            }
        }

        // The DAO must return a TagSqliteImpl for this cast to succeed; otherwise a
        // ClassCastException is thrown.
        TagSqliteImpl tag = (TagSqliteImpl) tagDao.create(tagType);

        tag.setObjectId(ObjectID.parseString(syncFolder.id));
        tag.setLabel(syncFolder.name);
        // Every tag built from a service folder is marked CLOUD.
        tag.setProperty(TagProperty.CLOUD);
        // coverPhotoIds must be non-null. Only the first entry becomes the cover, so ["a","b"]
        // yields cover "a", and an empty list leaves the cover unset.
        if (syncFolder.coverPhotoIds.size() > 0) {
            tag.setCoverId(ObjectID.parseString(syncFolder.coverPhotoIds.get(0)));
        }

        tag.setDateCreatedMs(syncFolder.timestamp);

        return tag;
    }

    /**
     * Converts a SyncMedia object returned from IBF service to a MediaItem object.
     *
     * @param syncMedia SyncMedia object that needs to be converted
     * @param mediaDao  A Dao used to create a MediaItem object.
     * @return A MediaItem object
     */
    public static MediaItem ibfMediaToMediaItem(SyncMedia syncMedia, MediaItemDao mediaDao) {

        // Reverses the value() mapping used when sending, then derives the gallery MediaType that
        // the DAO needs to pick the item class.
        SennaMediaType sennaMediaType = SennaMediaType.valueOf(syncMedia.mediaType);
        MediaType mediaType = sennaMediaType.getMediaType();

        MediaItem mediaItem = mediaDao.create(mediaType);

        // Duration is copied only for VIDEO. Both casts then depend on the service sending a
        // SyncVideo and the DAO creating a Video for that type.
        if (sennaMediaType == SennaMediaType.VIDEO) {
            SyncVideo ibfVideo = (SyncVideo) syncMedia;
            Video video = (Video) mediaItem;
            video.setDuration(ibfVideo.durationInMs);
        }

        // The SyncMedia folderId is not copied onto the item; only identity, hash, size, timestamp
        // and name are.
        mediaItem.setObjectId(ObjectID.parseString(syncMedia.id));
        mediaItem.setAssetHash(syncMedia.assetHash);
        mediaItem.setWidth(syncMedia.width);
        mediaItem.setHeight(syncMedia.height);
        mediaItem.setDateCreatedMs(syncMedia.timestamp);
        mediaItem.setName(syncMedia.name);

        return mediaItem;
    }
}
