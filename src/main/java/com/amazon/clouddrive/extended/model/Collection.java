package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.ToString;

/**
 * Equality and hashing come from the generated members, while ordering comes from compareTo below,
 * so any field added later must be handled in both places to keep them consistent.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class Collection implements Comparable<Collection> {

    /**
     * Enumeration of all the collection types.
     */
    public enum CollectionType {
        DAILY_MEMORY, AMAZON_COLLECTION, RECENT, YOUR,
        FAMILY_VAULT, FAVORITE, FOLDER, ALBUM, GROUP,
        DEVICE_ACCOUNT_GROUP, THIS_DAY, THING, PERSON, LOCATION, UNKNOWN;

        /**
         * Get the type based on the name or return orDefault if that name doesn't exist.
         *
         * @param name The name to match against.
         * @param orDefault The value to return in case of no-match.
         * @return Typesafe value matching the string or orDefault.
         */
        public static CollectionType valueOfOrDefault(@NonNull final String name,
                                                      @NonNull final CollectionType orDefault) {
            // The lombok NonNull check may already reject null before this point; these explicit
            // checks keep the IllegalArgumentException contract either way.
            if (name == null) {
                throw new IllegalArgumentException("name is null");
            }
            if (orDefault == null) {
                throw new IllegalArgumentException("orDefault is null");
            }
            // valueOf matches the exact constant name, case included, so "album" or an unknown
            // name falls back to orDefault instead of throwing.
            try {
                return valueOf(name);
            } catch (final IllegalArgumentException ex) {
                return orDefault;
            }
        }
    }

    /**
     * Collection ID
     */
    public String collectionId;

    /**
     * Name of this collection.
     */
    public String collectionName;

    /**
     * optional description explaining the collection
     */
    public String collectionDescription;

    /**
     * type of collection
     */
    public CollectionType collectionType;

    /**
     * URLs of the cover photo for this collection.
     */
    public List<String> coverPhotoUrls;

    /**
     * Number of elements in the collection.
     */
    public long count;

    /**
     * State of the selection.
     */
    public String selectedState;

    /**
     * Map of tags.
     */
    public Map<String, String> tags;

    /**
     * Compare using all fields, returning a -ve number if this is "less" than the other object, +ve
     * if greater and 0 if the objects are equal. Each attribute is compared in turn.
     *
     * @param collection The other {@link Collection} to compare to.
     *
     * @return A negative integer, zero, or a positive integer as this object is less than, equal to, or greater to the
     *         specified object.
     */
    @Override
    public int compareTo(final Collection collection) {
        // A null argument sorts this object first instead of throwing, which departs from the
        // usual Comparable contract; callers sorting mixed lists rely on it.
        if (collection == null) {
            return -1;
        } else if (this == collection) {
            return 0;
        } else {
            // Fields are compared in declaration order, except count, which is checked last, so
            // two collections differing only in count still order by id first.
            int result = ObjectComparator.compare(collectionId, collection.collectionId);
            if (result != 0) {
                return result;
            }

            result = ObjectComparator.compare(collectionName, collection.collectionName);
            if (result != 0) {
                return result;
            }

            result = ObjectComparator.compare(collectionDescription, collection.collectionDescription);
            if (result != 0) {
                return result;
            }

            result = ObjectComparator.compare(collectionType, collection.collectionType);
            if (result != 0) {
                return result;
            }

            // Lists and maps are handed to ObjectComparator as they are, so their ordering depends
            // entirely on how that helper treats collections.
            result = ObjectComparator.compare(coverPhotoUrls, collection.coverPhotoUrls);
            if (result != 0) {
                return result;
            }

            result = ObjectComparator.compare(selectedState, collection.selectedState);
            if (result != 0) {
                return result;
            }

            result = ObjectComparator.compare(tags, collection.tags);
            if (result != 0) {
                return result;
            }

            // The long count is boxed here; a larger count sorts after a smaller one only when
            // every other field matched.
            return ObjectComparator.compare(count, collection.count);
        }
    }
}
