package com.amazon.gallery.framework.kindle.provider.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lombok.EqualsAndHashCode;

/**
 *
 * Organizes Search data into categories to help Search Providers understand the
 * domain of the Search Query
 *
 */
@EqualsAndHashCode
public class SearchConfiguration implements Parcelable{

    public static final Creator<SearchConfiguration> CREATOR = new Creator<SearchConfiguration>() {
        @Override
        public SearchConfiguration createFromParcel(final Parcel parcel) {
            return new SearchConfiguration(parcel);
        }

        @Override
        public SearchConfiguration[] newArray(final int i) {
            return new SearchConfiguration[i];
        }
    };

    /**
     * Every category is given a set at construction, so getValuesForCategory and
     * addValuesForCategory never see a missing key for non-null categories.
     */
    public final Map<GallerySearchCategory, Set<String>> categoryToSearchTagsMap = new EnumMap<>(GallerySearchCategory.class);

    private SearchConfiguration() {
        for (final GallerySearchCategory category : GallerySearchCategory.values()) {
            categoryToSearchTagsMap.put(category, new HashSet<String>());
        }
    }

    private SearchConfiguration(final Parcel parcel) {
        for (final GallerySearchCategory category : GallerySearchCategory.values()) {
            // Reads in the same order writeToParcel writes: for each category in enum order, a
            // count and then a string array. Both sides must keep that order in step.
            final int searchTagsSize = parcel.readInt();
            if (searchTagsSize > 0) {
                final String[] searchTags = new String[searchTagsSize];
                parcel.readStringArray(searchTags);
                categoryToSearchTagsMap.put(category, new HashSet<>(Arrays.asList(searchTags)));
            } else {
                // The empty array written for an empty category still has to be read to keep the
                // parcel position aligned.
                parcel.readStringArray(new String[0]);
                categoryToSearchTagsMap.put(category, new HashSet<String>());
            }
        }
    }

    /**
     * Gets the
     * {@link java.util.Set} containing values for a
     * given category
     *
     * @param category a {@link GallerySearchCategory} indicating which category
     *                 to return values from
     * May be {@code null}
     * @return a {@link java.util.Set} containing values for the given category key
     */
    public Set<String> getValuesForCategory(final GallerySearchCategory category) {
        // Returns the live set, so changes made by the caller change this configuration.
        return categoryToSearchTagsMap.get(category);
    }

    /**
     * Establishes an association that appends values to the category key
     *
     * @param key    a {@link GallerySearchCategory} serves the category
     *               key which associates values with it.
     * @param values an array of {@link String} that represents values
     *               for the given category key
     */
    public void addValuesForCategory(final GallerySearchCategory key, final String... values) {
        addValuesForCategory(key, Arrays.asList(values));
    }

    /**
     * Establishes an association that appends all values to the category key
     *
     * @param key    a {@link GallerySearchCategory} serves the category
     *               key which associates values with it.
     * @param values {@link Collection} of {@link String} that represents values
     *               for the given category key
     */
    public void addValuesForCategory(final GallerySearchCategory key, final Collection<String> values) {
        // Duplicate values collapse because the tags are held in a set.
        categoryToSearchTagsMap.get(key).addAll(values);
    }

    /**
     * Checks to see if this search configuration has at least one search parameter
     * specified
     * @return returns true if no search parameters are specified in this search configuration
     */
    public boolean isEmpty() {
        return this.getNumberNotEmptyCategories() == 0;
    }

    /**
     * Gets the number of search categories for which values have been specified in this search configuration.
     * @return the number of categories for which values have been specified
     */
    public int getNumberNotEmptyCategories() {
        int num = 0;
        for (final Set<String> tags : this.categoryToSearchTagsMap.values()) {
            if (!tags.isEmpty()) {
                num++;
            }
        }
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        for (GallerySearchCategory category : GallerySearchCategory.values()) {

            final Set<String> searchTags = categoryToSearchTagsMap.get(category);

            // Set iteration order is not fixed, so the order of tags in the parcel can differ from
            // the order they were added.
            if (!searchTags.isEmpty()) {
                // store this object in a temp array
                int searchTagsSize = searchTags.size();
                String[] searchTagsArray = new String[searchTagsSize];

                searchTags.toArray(searchTagsArray);

                //writes the number of elements, followed by the elements themselves
                dest.writeInt(searchTagsSize);
                dest.writeStringArray(searchTagsArray);

            } else {
                dest.writeInt(0);
                dest.writeStringArray(new String[0]);
            }
        }
    }

    @Override
    public String toString() {
        // Empty categories add null to the list and skipNulls drops them, giving for example
        // "FACE: a,b | TYPE: 1".
        Joiner joiner = Joiner.on(" | ").skipNulls();
        List<String> categoriesList = new ArrayList<String>();
        for (GallerySearchCategory category : GallerySearchCategory.values()) {
            Set<String> searchTags = categoryToSearchTagsMap.get(category);
            String categoryRaw = null;
            Joiner subJoiner = Joiner.on(",");
            if (!searchTags.isEmpty()) {
                categoryRaw = String.format(Locale.US, "%s: %s", category.name(), subJoiner.join(searchTags));
            }
            categoriesList.add(categoryRaw);
        }

        return joiner.join(categoriesList);
    }

    public static class Builder {
        /**
         * The underlying {@link SearchConfiguration} that this
         * {@link Builder} builds on
         */
        public SearchConfiguration searchConfiguration;

        public Builder() {
            this.searchConfiguration = new SearchConfiguration();
        }

        public Builder withLocationIds(final String... locationIds) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.LOCATION, locationIds);

            return this;
        }

        public Builder withFaceClusterIds(final String... faceClusterIds) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.FACE, faceClusterIds);

            return this;
        }

        public Builder withThingNames(final String... thingNames) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.THING, thingNames);

            return this;
        }

        public Builder withDateYearTags(final String... years) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.DATE_YEAR, years);

            return this;
        }

        public Builder withDateMonthTags(final String... months) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.DATE_MONTH, months);

            return this;
        }

        public Builder withTypeTags(final String... types) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.TYPE, types);

            return this;
        }

        public Builder withFamilyMemberIds(final String... familyMembers) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.FAMILY_MEMBER_ID, familyMembers);
            return this;
        }

        public Builder withAllTags(final String... tags) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.ALL, tags);
            return this;
        }

        public Builder withStartInstant(final String... startInstant) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.START_INSTANT, startInstant);
            return this;
        }

        public Builder withEndInstant(final String... endInstant) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.END_INSTANT, endInstant);
            return this;
        }

        public Builder withGroupMemberIds(final String... groupMemberIds) {
            this.searchConfiguration.addValuesForCategory(GallerySearchCategory.GROUP_MEMBER_ID, groupMemberIds);
            return this;
        }

        /**
         * Calling build more than once returns the same object, and later with* calls change
         * objects already returned.
         */
        public SearchConfiguration build() {
            return this.searchConfiguration;
        }
    }

    /**
     * Tag sets are copied, not shared, so the copy can be changed on its own.
     */
    public static SearchConfiguration copyOf(SearchConfiguration searchConfiguration) {
        SearchConfiguration result = new SearchConfiguration();
        for (GallerySearchCategory searchCategory : searchConfiguration.categoryToSearchTagsMap.keySet()) {
            Set<String> searchTags = searchConfiguration.getValuesForCategory(searchCategory);
            if (!searchTags.isEmpty()) {
                result.categoryToSearchTagsMap.get(searchCategory).addAll(searchTags);
            }
        }
        return result;
    }
}
