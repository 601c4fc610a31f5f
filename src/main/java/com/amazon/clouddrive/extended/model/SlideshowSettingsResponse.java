/*
 * A mutable holder for the five slideshow settings. The settings deserializer fills it one field
 * at a time through the setters, so any setting missing from the JSON stays null. equals, hashCode
 * and compareTo all use the same five fields in the same order: display, speed, shuffle, repeat,
 * mute.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.CloudDriveResponse;
import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Getter;
import lombok.ToString;

/**
 * The slideshow settings response for a specific device account.
 */
@ToString
public class SlideshowSettingsResponse extends GetDeviceAccountSettingResponse {
    @Getter
    public Display display;
    @Getter
    public Speed speed;
    @Getter
    public Shuffle shuffle;
    @Getter
    public Repeat repeat;
    @Getter
    public Mute mute;

    public void setDisplay(final Display display) {
        this.display = display;
    }

    public void setMute(final Mute mute) {
        this.mute = mute;
    }

    public void setRepeat(final Repeat repeat) {
        this.repeat = repeat;
    }

    public void setShuffle(final Shuffle shuffle) {
        this.shuffle = shuffle;
    }

    public void setSpeed(final Speed speed) {
        this.speed = speed;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SlideshowSettingsResponse)) {
            return false;
        }
        // Equality means compareTo returns zero, so it depends only on the five setting fields.
        return compareTo((SlideshowSettingsResponse) other) == 0;
    }

    @Override
    public int hashCode() {
        // The fields are folded with a multiplier of 31 each step, and a null field contributes 0.
        // For example, if every field is null the hash is 0; if only mute is set, the hash is
        // mute's own hash code.
        return ((((getDisplay() != null ? getDisplay().hashCode() : 0) * 31
                + (getSpeed() != null ? getSpeed().hashCode() : 0)) * 31
                + (getShuffle() != null ? getShuffle().hashCode() : 0)) * 31
                + (getRepeat() != null ? getRepeat().hashCode() : 0)) * 31
                + (getMute() != null ? getMute().hashCode() : 0);
    }

    /**
     * Compares to another response.
     *
     * @param other
     *        the other response, may be null
     * @return a negative value, zero, or a positive value if this response is less than, equal to, or greater than
     *         the other response.
     */
    @Override
    public int compareTo(final CloudDriveResponse other) {
        if (other == null) {
            // A null argument counts as greater, so nulls sort after real responses.
            return -1;
        }
        if (other == this) {
            return 0;
        }
        if (!(other instanceof SlideshowSettingsResponse)) {
            // Any response of another type counts as smaller than this one, whatever its class.
            return 1;
        }

        final SlideshowSettingsResponse otherResponse = (SlideshowSettingsResponse) other;

        // Fields are compared in the same order hashCode folds them, and the first difference
        // wins.
        int ret = ObjectComparator.compare(getDisplay(), otherResponse.getDisplay());
        if (ret != 0) {
            return ret;
        }

        ret = ObjectComparator.compare(getSpeed(), otherResponse.getSpeed());
        if (ret != 0) {
            return ret;
        }

        ret = ObjectComparator.compare(getShuffle(), otherResponse.getShuffle());
        if (ret != 0) {
            return ret;
        }

        ret = ObjectComparator.compare(getRepeat(), otherResponse.getRepeat());
        if (ret != 0) {
            return ret;
        }

        ret = ObjectComparator.compare(getMute(), otherResponse.getMute());
        if (ret != 0) {
            return ret;
        }

        return 0;
    }
}
