package com.amazon.photos.services;

public interface ILocalFilePath {
    /**
     * Checks whether the media has already been downloaded to the given local path.
     *
     * @param imagePath The associated local path
     * @param collection The collection that the image lives in
     * @param mediaID The id of these files that should be used locally
     * @return Whether the media is already available locally.
     */
    boolean fileAlreadyDownloaded(String imagePath, Collection collection, String mediaID);
}
