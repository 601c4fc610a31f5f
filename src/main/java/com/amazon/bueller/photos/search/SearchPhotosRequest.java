package com.amazon.bueller.photos.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.zordon.ZordonUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the request information for searching bueller photos
 */
public class SearchPhotosRequest implements Parcelable {
    public static final String TAG = SearchPhotosRequest.class.getName();

    public String mediaType;
    public String startInstant;
    public String endInstant;
    public String clusterId;
    public String locationId;
    public String thing;
    public String albumNodeId;
    public SearchContext searchContext;
    public MediaItemSortType sortType = MediaItemSortType.TIME_STAMP_DESC;

    //Don't allow instantiation outside of builder
    private SearchPhotosRequest() {}

    /**
     * Parcelable constructor for search photos request
     *
     * @param in Parcel consisting of photos request values
     */
    private SearchPhotosRequest(final Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; reordering either side
        // corrupts every field after the change.
        final String searchContextName = in.readString();
        // Enums travel by name, and null is written as a null string, so an unset value survives
        // the round trip as null.
        this.searchContext = searchContextName == null ? null : SearchContext.valueOf(searchContextName);
        final String sortTypeName = in.readString();
        // Unlike the builder default, a parcelled null sort type stays null here instead of
        // becoming TIME_STAMP_DESC.
        this.sortType = sortTypeName == null ? null : MediaItemSortType.valueOf(sortTypeName);
        this.mediaType =  in.readString();
        this.startInstant = in.readString();
        this.endInstant = in.readString();
        this.clusterId = in.readString();
        this.locationId = in.readString();
        this.thing = in.readString();
        this.albumNodeId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Must match the read order in the Parcel constructor: search context, sort type, then the
        // seven strings.
        dest.writeString(searchContext == null ? null : searchContext.name());
        dest.writeString(sortType == null ? null : sortType.name());
        dest.writeString(mediaType);
        dest.writeString(startInstant);
        dest.writeString(endInstant);
        dest.writeString(clusterId);
        dest.writeString(locationId);
        dest.writeString(thing);
        dest.writeString(albumNodeId);
    }

    public static final Parcelable.Creator<SearchPhotosRequest> CREATOR = new Parcelable.Creator<SearchPhotosRequest>() {
        @Override
        public SearchPhotosRequest createFromParcel(final Parcel parcel) {
            return new SearchPhotosRequest(parcel);
        }

        @Override
        public SearchPhotosRequest[] newArray(final int size) {
            return new SearchPhotosRequest[size];
        }
    };

    public String getMediaType() {
        return mediaType;
    }

    public String getStartInstant() {
        return startInstant;
    }

    public String getEndInstant() {
        return endInstant;
    }

    public String getClusterId() {
        return clusterId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getThing() {
        return thing;
    }

    public String getAlbumNodeId() {
        return albumNodeId;
    }

    public MediaItemSortType getSortType() {
        return sortType;
    }

    public SearchContext getSearchContext() {
        return searchContext;
    }

    /**
     * Accepts only "ASC" or "DESC", case-insensitive; null, empty or other input is logged and
     * leaves the current sort type, which defaults to TIME_STAMP_DESC.
     */
    public final void setSortType(final String sort) {
        if (StringUtils.isNotEmpty(sort)) {
            if ("ASC".equalsIgnoreCase(sort)) {
                sortType = MediaItemSortType.TIME_STAMP_ASC;
                return;
            } else if ("DESC".equalsIgnoreCase((sort))) {
                sortType = MediaItemSortType.TIME_STAMP_DESC;
                return;
            }
        }
        GLogger.i(TAG, "Not able to parse SortType from input uri");
    }

    /**
     * Builder for SearchPhotosRequest
     */
    public static class Builder {
        /**
         * build() hands back this same instance, so calling any with-method after build() still
         * changes the built request.
         */
        public SearchPhotosRequest searchPhotosRequest;

        public Builder() {
            searchPhotosRequest = new SearchPhotosRequest();
        }

        /**
         * Sets the SearchContext for the request
         *
         * @param searchContext SearchContext for the request
         * @return Builder
         */
        public Builder withSearchContext(SearchContext searchContext) {
            searchPhotosRequest.searchContext = searchContext;
            return this;
        }

        /**
         * Sets the mediaType for the request
         *
         * @param mediaType media type for the request
         * @return Builder
         */
        public Builder withMediaType(final String mediaType) {
            searchPhotosRequest.mediaType = mediaType;
            return this;
        }

        /**
         * Sets the sort order for the request
         *
         * @param sort sort order for the request
         * @return Builder
         */
        public Builder withSortOrder(final String sort) {
            searchPhotosRequest.setSortType(sort);
            return this;
        }

        /**
         * Sets the start instant time for the request
         *
         * @param instant start instant time for the request
         * @return Builder
         */
        public Builder withStartInstant(final String instant) {
            // Stored already converted, so getStartInstant returns the ISO 8601 form rather than
            // the input passed in.
            searchPhotosRequest.startInstant = ZordonUtil.zordonTimestampToISO8601(instant);
            return this;
        }

        /**
         * Sets the end instant time for the request
         *
         * @param instant end instant time for the request
         * @return Builder
         */
        public Builder withEndInstant(final String instant) {
            // Converted the same way as the start instant, so both ends of a range share one
            // format.
            searchPhotosRequest.endInstant = ZordonUtil.zordonTimestampToISO8601(instant);
            return this;
        }

        /**
         * Sets the cluster Id for the request
         *
         * @param clusterId cluster Id for the request
         * @return Builder
         */
        public Builder withClusterId(final String clusterId) {
            searchPhotosRequest.clusterId = clusterId;
            return this;
        }

        /**
         * Sets the location Id for the request
         *
         * @param locationId location Id for the request
         * @return Builder
         */
        public Builder withLocationId(final String locationId) {
            searchPhotosRequest.locationId = locationId;
            return this;
        }

        /**
         * Sets the thing for the request
         *
         * @param thing thing for the request
         * @return Builder
         */
        public Builder withThing(final String thing) {
            searchPhotosRequest.thing = thing;
            return this;
        }

        /**
         * Sets the album node Id for the request
         *
         * @param albumNodeId album node Id for the request
         * @return Builder
         */
        public Builder withAlbumNodeId(final String albumNodeId) {
            searchPhotosRequest.albumNodeId = albumNodeId;
            return this;
        }

        /**
         * Outputs the SearchPhotosRequest
         *
         * @return SearchPhotosRequest
         */
        public SearchPhotosRequest build() {
            return searchPhotosRequest;
        }

    }
}
