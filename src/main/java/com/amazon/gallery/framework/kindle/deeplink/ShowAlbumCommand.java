/*
 * Carries one album id under the SHOW_ALBUM type. The handler passes it to the album contents
 * intent, and equality and hashing depend only on that id.
 */
package com.amazon.gallery.framework.kindle.deeplink;

import lombok.NonNull;

public class ShowAlbumCommand extends DeepLinkCommand {

    @NonNull
    public final String albumId;


    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShowAlbumCommand)) return false;
        ShowAlbumCommand other = (ShowAlbumCommand) o;
        if (!other.canEqual((Object)this)) return false;
        java.lang.Object this$albumId = this.getAlbumId(), other$albumId = other.getAlbumId();
        return this$albumId == null ? other$albumId == null : this$albumId.equals(other$albumId);
    }

    public boolean canEqual(Object other) {
        return other instanceof ShowAlbumCommand;
    }

    
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        java.lang.Object $albumId = this.getAlbumId();
        // For albumId "ab" the String hash is 97 * 31 + 98 = 3105, so the result is 59 + 3105 =
        // 3164.
        result = result * PRIME + ($albumId == null ? 43 : $albumId.hashCode());
        return result;
    }

    @NonNull
    public String getAlbumId() {
        return albumId;
    }


    public ShowAlbumCommand(@NonNull String albumId) {
        super(Type.SHOW_ALBUM);
        // Rejecting null here, with a final field, means getAlbumId never returns null, so equals
        // and hashCode always compare real strings.
        if(albumId == null) {
            throw new IllegalArgumentException("albumId is null");
        }
        this.albumId = albumId;
    }
}
