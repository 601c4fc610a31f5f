package com.amazon.gallery.framework.kindle.cms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

/**
 * Files of the images the launcher shows for albums and their items, kept under the app's files
 * folder. An image is rendered by the task runner the first time it is asked for, and again when
 * regeneration is asked for.
 */
public class CMSImageStore {
    private static final String FOLDER = "cms";
    private static final int FULL_IMAGE_WIDTH = 512;
    private static final int FULL_IMAGE_HEIGHT = 384;
    private static final int THUMB_IMAGE_SIZE = 256;
    private static final int TITLE_HEIGHT = 64;
    private static final int TITLE_PADDING = 16;
    private static final int TITLE_TEXT_SIZE = 32;
    private static final int COMPRESS_QUALITY = 90;
    private static final String FULL_POSTFIX = "_full";
    private static final String THUMB_POSTFIX = "_thumb";

    public final Bitmap.CompressFormat compressFormat;
    public File folder;
    public CMSAsyncTaskRunner asyncTaskRunner;

    public CMSImageStore(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
    }

    public final void initWithContext(Context context) {
        folder = new File(context.getFilesDir(), FOLDER);
    }

    public final void setAsyncTaskRunner(CMSAsyncTaskRunner asyncTaskRunner) {
        this.asyncTaskRunner = asyncTaskRunner;
    }

    /**
     * @param cmsObjectID  the album (or container) the image is for
     * @param coverMediaId node id of the photo shown
     * @param title        album title drawn on the image when withTitle is set
     * @param cmsClient    the client asking
     * @param checkMLT     whether the album shows "more like this" items, which take the lower part
     *                     of the launcher's tile, so the title goes to the top
     * @param regenerate   render again even when the file exists
     * @param withTitle    draw the title on the image
     * @return the image file, or null when it could not be rendered
     */
    public File getFullImage(CMSObjectID cmsObjectID, String coverMediaId, String title, CMSClient cmsClient,
                             boolean checkMLT, boolean regenerate, boolean withTitle) {
        final CMSAsyncTaskData data = newTaskData(null, cmsObjectID, coverMediaId, cmsClient,
                FULL_IMAGE_WIDTH, FULL_IMAGE_HEIGHT, FULL_POSTFIX + extension());
        if (withTitle && title != null) {
            final int top = checkMLT ? 0 : FULL_IMAGE_HEIGHT - TITLE_HEIGHT;
            data.text = title;
            data.textSize = TITLE_TEXT_SIZE;
            data.textBgRect = new Rect(0, top, FULL_IMAGE_WIDTH, top + TITLE_HEIGHT);
            data.textRect = new Rect(TITLE_PADDING, top, FULL_IMAGE_WIDTH - TITLE_PADDING, top + TITLE_HEIGHT);
        }
        return getImage(data, regenerate);
    }

    /**
     * @param parentId album an item's image is shown under, or null for an album's own thumbnail
     */
    public File getThumbImage(String parentId, CMSObjectID cmsObjectID, String photoId, CMSClient cmsClient,
                              boolean regenerate, boolean hideVideoIcon) {
        final CMSAsyncTaskData data = newTaskData(parentId, cmsObjectID, photoId, cmsClient,
                THUMB_IMAGE_SIZE, THUMB_IMAGE_SIZE, THUMB_POSTFIX + extension());
        data.hideVideoIcon = hideVideoIcon;
        return getImage(data, regenerate);
    }

    /**
     * An item's thumbnail, rendered once.
     */
    public File getThumbImage(String parentId, CMSObjectID cmsObjectID, String photoId, CMSClient cmsClient) {
        return getThumbImage(parentId, cmsObjectID, photoId, cmsClient, false, false);
    }

    /**
     * Deletes the images of the album and of the items shown under it.
     */
    public void removeCMSImages(String albumId) {
        final File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        final String prefix = albumId.replace(CMSObjectID.ITEM_SEPARATOR, "_");
        for (File file : files) {
            if (file.getName().startsWith(prefix + "_")) {
                file.delete();
            }
        }
    }

    /**
     * Deletes every image, as the account they showed is gone.
     */
    public void cleanUp() {
        final File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private CMSAsyncTaskData newTaskData(String parentId, CMSObjectID cmsObjectID, String photoId, CMSClient cmsClient,
                                         int width, int height, String postfix) {
        final CMSAsyncTaskData data = new CMSAsyncTaskData();
        data.parentId = parentId;
        data.albumId = cmsObjectID;
        data.photoId = photoId;
        data.cmsClient = cmsClient;
        data.width = width;
        data.height = height;
        data.imageDestinationRect = new Rect(0, 0, width, height);
        data.folderPath = folder.getAbsolutePath();
        data.filePostfix = postfix;
        data.compressFormat = compressFormat;
        data.compressQuality = COMPRESS_QUALITY;
        return data;
    }

    private File getImage(CMSAsyncTaskData data, boolean regenerate) {
        final String name = data.parentId == null ? data.albumId.toString() : data.parentId + "_" + data.photoId;
        final File existing = new File(folder, name.replace(CMSObjectID.ITEM_SEPARATOR, "_") + data.filePostfix);
        if (!regenerate && existing.isFile()) {
            return existing;
        }
        return asyncTaskRunner.renderImage(data);
    }

    private String extension() {
        switch (compressFormat) {
            case PNG:
                return ".png";
            case JPEG:
                return ".jpg";
            default:
                return ".webp";
        }
    }
}
