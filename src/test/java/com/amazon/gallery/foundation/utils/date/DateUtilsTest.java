/*
 * Checks the date helpers with the JVM default time zone pinned to UTC for each test and put back
 * afterwards, so results do not depend on the machine running them. The tests cover reading cloud
 * ISO 8601 strings with and without milliseconds, dating a node by its content date or else its
 * creation date, comparing UTC calendar fields, and picking the next time of day from a list of
 * minutes.
 */
package com.amazon.gallery.foundation.utils.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.model.ContentProperties;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilsTest {

    /** 2015-01-31T12:00:00Z */
    private static final long NOON = 1422705600000L;
    /**
     * One hour in milliseconds, used to build offsets from NOON.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so the previous default is kept here
     * and restored in tearDown to keep later tests unaffected.
     */
    private TimeZone savedDefault;

    @Before
    public void setUp() {
        savedDefault = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedDefault);
    }

    @Test
    public void cloudDatesAreReadInBothIso8601FormsAndZeroWhenUnreadable() {
        assertEquals(NOON + 250, DateUtils.getCDSUTCMsFromString("2015-01-31T12:00:00.250Z"));
        assertEquals(NOON, DateUtils.getCDSUTCMsFromString("2015-01-31T12:00:00Z"));
        // A date in another layout and a null string both give 0 instead of throwing.
        assertEquals(0L, DateUtils.getCDSUTCMsFromString("31/01/2015"));
        assertEquals(0L, DateUtils.getCDSUTCMsFromString(null));
        // February 30 does not exist, and the parser returns null for it.
        assertNull(DateUtils.parseISO8601WithTimeZone("2015-02-30T12:00:00.000Z", null));
        // Formatting writes three millisecond digits and a Z suffix even for a whole second.
        assertEquals("2015-01-31T12:00:00.000Z", DateUtils.formatISO8601WithTimeZone(NOON, null));
    }

    @Test
    public void aNodeIsDatedByItsContentDateElseByItsCreationDate() {
        NodeExtended node = new NodeExtended();
        node.setCreatedDate("2016-03-01T00:00:00.000Z");
        ContentProperties content = new ContentProperties();
        node.setContentProperties(content);
        // With a content properties object but no content date set, the node takes its creation
        // date, parsed the same way as any cloud date.
        assertEquals(DateUtils.getCDSUTCMsFromString("2016-03-01T00:00:00.000Z"), DateUtils.getDateCreatedUTCMsFromNode(node));

        content.setContentDate("2015-01-31T12:00:00Z");
        assertEquals(NOON, DateUtils.getDateCreatedUTCMsFromNode(node));
    }

    @Test
    public void sameDayMonthAndYearCompareUtcCalendarFields() {
        // NOON - 12h is 00:00 and NOON + 11h is 23:00 on Jan 31, so they share a day. NOON + 12h
        // is midnight of Feb 1, a new day. NOON + 365 days is Jan 31 2016, with the same day of
        // month but a different year, so it is not the same day.
        assertTrue(DateUtils.isSameUTCDay(NOON - 12 * HOUR, NOON + 11 * HOUR));
        assertFalse(DateUtils.isSameUTCDay(NOON, NOON + 12 * HOUR));
        assertFalse(DateUtils.isSameUTCDay(NOON, NOON + 365L * 24 * HOUR));
        // NOON - 30 days is Jan 1, the same month. NOON + 12h is Feb 1, a different month but the
        // same year.
        assertTrue(DateUtils.isSameUTCMonth(NOON, NOON - 30L * 24 * HOUR));
        assertFalse(DateUtils.isSameUTCMonth(NOON, NOON + 12 * HOUR));
        assertTrue(DateUtils.isSameUTCYear(NOON, NOON + 12 * HOUR));
        assertFalse(DateUtils.isSameMonth(NOON, NOON + 12 * HOUR, TimeZone.getTimeZone("UTC")));
        // Los Angeles is UTC-8 in January, so the two instants are 04:00 and 16:00 on Jan 31
        // there, which is the same month.
        assertTrue(DateUtils.isSameMonth(NOON, NOON + 12 * HOUR, TimeZone.getTimeZone("America/Los_Angeles")));
    }

    /**
     * NOON is minute 720 of the UTC day. The minute lists are unsorted: from 1380, 810 and 480,
     * the earliest still ahead is 810 (13:30), 90 minutes on.
     */
    @Test
    public void theNextTimeOfDayIsTodaysNextOneElseTomorrowsEarliest() {
        // 08:00, 13:30 and 23:00 of the day
        assertEquals(NOON + 90 * 60_000L,
                DateUtils.earliestUpcomingTimeAtOneOfSpecifiedMinutesOfDay(Arrays.asList(1380, 810, 480), NOON).getTimeInMillis());
        // Minute 720 is the current minute and does not count as upcoming. With nothing later
        // left, the earliest minute, 480 (08:00), is taken on the next day, 20 hours after noon.
        assertEquals(NOON + 20 * HOUR,
                DateUtils.earliestUpcomingTimeAtOneOfSpecifiedMinutesOfDay(Arrays.asList(720, 480), NOON).getTimeInMillis());
    }
}
