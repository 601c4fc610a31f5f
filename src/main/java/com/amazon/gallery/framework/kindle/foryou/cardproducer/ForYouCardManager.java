package com.amazon.gallery.framework.kindle.foryou.cardproducer;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.gallery.messaging.GalleryAlarmManager;

/**
 * Produces the For You cards and keeps their daily refresh alarm
 * ({@link GalleryAlarmManager.AlarmType#FOR_YOU_REFRESH_ALARM}) registered for the signed-in account.
 */
public interface ForYouCardManager extends GalleryAlarmManager, AccountChangeListener {
}
