/*
 * Holds the data for one row of an auto-save onboarding list: its text, several boolean flags, a
 * row type and two optional listeners. The constructor is private, so instances come only from the
 * nested Builder. The Builder keeps mutable defaults, and build() copies them into the item's
 * final fields. Every field is public final and also has a getter, so callers may use either.
 */
package com.amazon.gallery.thor.onboarding;

import android.view.View;
import android.widget.CompoundButton;

public class AutoSaveOnboardingItem {

    public final String description;
    public final boolean enabled;
    public final boolean mobileDataWeblabEnabled;
    public final boolean hasPrime;
    public final AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType itemType;
    public final boolean shouldUpdateOnAutoSaveToggle;
    public final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    public final View.OnClickListener onItemViewClickListener;

    /**
     * Private, so Builder.build() is the only way to create an item. The parameter order puts
     * shouldUpdateOnAutoSaveToggle before itemType, unlike the field order, so build() must pass
     * its arguments in exactly this order.
     */
    private AutoSaveOnboardingItem(String description, boolean enabled, boolean mobileDataWeblabEnabled,
                                   boolean hasPrime, boolean shouldUpdateOnAutoSaveToggle,
                                   AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType itemType,
                                   CompoundButton.OnCheckedChangeListener onCheckedChangeListener,
                                   View.OnClickListener onItemViewClickListener) {
        this.description = description;
        this.enabled = enabled;
        this.mobileDataWeblabEnabled = mobileDataWeblabEnabled;
        this.hasPrime = hasPrime;
        this.itemType = itemType;
        this.shouldUpdateOnAutoSaveToggle = shouldUpdateOnAutoSaveToggle;
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public String getDescription() {
        return description;
    }

    public AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType getItemType() {
        return itemType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMobileDataWeblabEnabled() {
        return mobileDataWeblabEnabled;
    }

    public boolean isHasPrime() {
        return hasPrime;
    }

    public boolean shouldUpdateOnAutoSaveToggle() {
        return this.shouldUpdateOnAutoSaveToggle;
    }

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public View.OnClickListener getOnItemViewClickListener() {
        return onItemViewClickListener;
    }

    /**
     * Mutable builder whose setters each return this, so calls can be chained. Any field left
     * unset keeps its default below: an empty description, every flag false, null listeners and a
     * null itemType. Reusing one builder for several build() calls carries the earlier settings
     * into the later items.
     */
    public static class Builder {

        /**
         * Starts as an empty string rather than null, so an item built without setDescription
         * still has a non-null description.
         */
        public String description = "";
        public boolean enabled = false;
        public boolean hasPrime = false;
        public boolean shouldUpdateOnAutoSaveToggle = false;
        public boolean mobileDataWeblabEnabled = false;
        /**
         * Both listeners default to null, so code that reads getOnCheckedChangeListener or
         * getOnItemViewClickListener must allow for an item that carries no handler.
         */
        public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = null;
        public View.OnClickListener onItemViewClickListener = null;
        /**
         * There is no default type, and build() does not check for one, so an item built without
         * setItemType has a null itemType.
         */
        public AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType itemType = null;

        public Builder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public Builder setEnabled(final boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMobileDataWeblabEnabled(boolean mobileDataWeblabEnabled) {
            this.mobileDataWeblabEnabled = mobileDataWeblabEnabled;
            return this;
        }

        public Builder setItemType(final AutoSaveOnboardingAdapter.AutoSaveOnboardingItemType itemType) {
            this.itemType = itemType;
            return this;
        }

        public Builder setHasPrime(final boolean hasPrime) {
            this.hasPrime = hasPrime;
            return this;
        }

        public Builder setCheckedChangeListener(final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            this.onCheckedChangeListener = onCheckedChangeListener;
            return this;
        }

        public Builder setOnItemViewClickListener(final View.OnClickListener listener) {
            this.onItemViewClickListener = listener;
            return this;
        }

        public Builder setShouldUpdateOnAutoSaveToggle(final boolean shouldUpdate) {
            this.shouldUpdateOnAutoSaveToggle = shouldUpdate;
            return this;
        }

        /**
         * Copies the builder's current values into a new item without any validation. Setter calls
         * made on this builder afterwards do not change the fields of items already built, because
         * the booleans and references are captured at this point.
         */
        public AutoSaveOnboardingItem build() {
            return new AutoSaveOnboardingItem(description, enabled, mobileDataWeblabEnabled, hasPrime,
                    shouldUpdateOnAutoSaveToggle, itemType, onCheckedChangeListener, onItemViewClickListener);
        }
    }
}
