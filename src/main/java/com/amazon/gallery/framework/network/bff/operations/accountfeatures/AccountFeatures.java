/*
 * Names the account features and ties each constant to a lowercase text key. fromValue turns a key
 * back into a constant, and getIncludeFeatures returns the fixed group of people, places and
 * things. Constant names and texts differ in places, so lookups must go through text.
 */
package com.amazon.gallery.framework.network.bff.operations.accountfeatures;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

public enum  AccountFeatures {
    FAMILY_ARCHIVE("family_archive"),
    ENHANCED_SEARCH("enhanced_search"),
    BASIC_SEARCH("basic_search"),
    VOICE_SEARCH("voice_search"),
    GROUPS("groups"),
    GROUPS_INVITATION("groups_invitation"),
    ENHANCED_FACE_MANAGEMENT("face_management"),
    BULK_FACE_MANAGEMENT("bulk_face_management"),
    THIS_DAY_SERVER_SIDE("this_day"),
    THIS_DAY_COLLAGE("this_day_collage"),
    THIS_DAY_STORIES("this_day_stories"),
    STORIES("stories"),
    ORDER_PRINTS("amazon_prints"),
    CAROUSEL("carousel"),
    DEVICE_PERSONALIZATION("device_personalization"),
    DEVICE_PERSONALIZATION_MOBILE_FTUE("device_personalization_mobile_ftue"),
    UPSELL("upsell"),
    FACE_CLUSTERING("face_clustering"),
    PEOPLE("people"),
    PLACES("places"),
    THINGS("things");

    public final String text;

    private AccountFeatures(String text) {
        this.text = text;
    }

    public String getValue() {
        return text;
    }

    /**
     * Matches on text without regard to case, not on the constant name. For example,
     * "face_management" gives ENHANCED_FACE_MANAGEMENT, while "enhanced_face_management" gives
     * null, as do null and unknown input.
     */
    public static AccountFeatures fromValue(final String value) {
        if (value == null) {
            return null;
        }
        for (final AccountFeatures accountFeatures : AccountFeatures.values()) {
            if (accountFeatures.text.equalsIgnoreCase(value)) {
                return accountFeatures;
            }
        }
        return null;
    }

    /**
     * The set is immutable, so trying to add to it throws UnsupportedOperationException.
     */
    public static Set<AccountFeatures> getIncludeFeatures() {
        return ImmutableSet.of(
                AccountFeatures.PEOPLE,
                AccountFeatures.PLACES,
                AccountFeatures.THINGS
        );
    }
}
