package com.amazon.gallery.thor.app.groups;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Date;

import javax.inject.Inject;

/**
 * Texts telling when a group or member was last updated or seen.
 */
public class DateTextHelper {

    /**
     * The current time; a class of its own so that tests can set it.
     */
    public static class Clock {
        @Inject
        public Clock() {
        }

        public long now() {
            return System.currentTimeMillis();
        }
    }

    /**
     * What the texts are formatted with: the app's context (for its locale) and the clock.
     */
    public static class TextConfig {
        public final Context context;
        public final Clock clock;

        @Inject
        public TextConfig(Context context, Clock clock) {
            this.context = context;
            this.clock = clock;
        }
    }

    private final TextConfig textConfig;
    private final Clock clock;

    @Inject
    public DateTextHelper(TextConfig textConfig, Clock clock) {
        this.textConfig = textConfig;
        this.clock = clock;
    }

    /**
     * "Today", "Yesterday", a weekday within the last week, else the date.
     */
    public String getLastUpdatedText(Date date) {
        final long now = clock.now();
        if (now - date.getTime() < DateUtils.WEEK_IN_MILLIS) {
            return DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.DAY_IN_MILLIS).toString();
        }
        return DateUtils.formatDateTime(textConfig.context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * How long ago, such as "5 minutes ago" or "2 days ago".
     */
    public String getRelativeLastUpdatedText(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), clock.now(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
