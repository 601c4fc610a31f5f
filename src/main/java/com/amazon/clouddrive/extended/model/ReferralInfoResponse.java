/*
 * Referral display text, all strings: a title, a subtitle, a legal path, and the subject and body
 * for a share message.
 */
package com.amazon.clouddrive.extended.model;

import com.amazon.clouddrive.model.ObjectComparator;

import lombok.Data;

/**
 * Implements Comparable of its own type rather than CloudDriveResponse, so there is no cross-type
 * check and it compares only against other ReferralInfoResponse values.
 */
@Data
public class ReferralInfoResponse implements Comparable<ReferralInfoResponse> {
    public String title;
    public String subtitle;
    public String legalPath;
    public String shareEmailSubject;
    public String shareMessageBody;

    /**
     * The five strings are compared in declaration order. For example, equal titles and subtitles
     * with different legalPath values are ordered by legalPath, and the share text is never
     * consulted.
     */
    @Override
    public int compareTo(final ReferralInfoResponse other) {
        if (other == null) {
            return -1;
        }
        if (other == this) {
            return 0;
        }
        final ReferralInfoResponse that = other;
        int value;
        value = ObjectComparator.compare(this.title, that.title);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.subtitle, that.subtitle);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.legalPath, that.legalPath);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.shareEmailSubject, that.shareEmailSubject);
        if (value != 0) {
            return value;
        }
        value = ObjectComparator.compare(this.shareMessageBody, that.shareMessageBody);
        if (value != 0) {
            return value;
        }
        return 0;
    }
}
