/*
 * Holds the names of database and shared-preferences files that cleanup keeps, each list starting
 * from fixed defaults; Lombok generates the getters, equality and toString over both lists.
 */
package com.amazon.gallery.thor.cleanup.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * Both default lists are fixed-size: singletonList rejects any change and Arrays.asList rejects
 * add or remove, so a different set has to be assigned as a new list.
 */
@NoArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class CleanupScope {
    /**
     * Database files that are always kept
     */
    public List<String> excludedDatabaseFiles = Collections.singletonList("map_data_storage");

    /**
     * Default list of sharedPreferences files that are kept
     */
    public List<String> excludedSharedPreferences = Arrays.asList(
        "authentication_shared_prefs_file_key",
        "com.amazon.clouddrive.photos_preferences",
        "com.amazon.photos_preferences",
        "accountpref",
        "com.amazon.bueller.photos_preferences"
    );
}
