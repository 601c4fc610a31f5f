/*
 * Maps each of two alarm types to a service intent and a fixed GalleryAlarm, then sets or cancels
 * the alarm through the base class's helpers with the system AlarmManager. Whether an alarm is
 * already set is looked up by that intent and the alarm's request code. The account callbacks
 * decide which types to set or cancel.
 */
package com.amazon.gallery.thor.thisday;

import android.app.AlarmManager;
import android.content.Context;

import com.amazon.gallery.framework.data.account.AccountChangeListener;
import com.amazon.gallery.framework.gallery.messaging.AbstractAlarmManager;
import com.amazon.gallery.framework.gallery.messaging.GalleryAlarm;
import com.amazon.gallery.framework.gallery.messaging.IntentWithComponent;
import com.amazon.gallery.framework.gallery.messaging.StartJobIntentServiceReceiver;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.service.ThisDayNotificationService;
import com.amazon.gallery.thor.app.service.ThisDayRecommendationsService;

/**
 * The daily This Day alarms: one posts the This Day recommendation (while the user keeps the
 * recommendations row on), the other the local This Day notification (unless the server sends
 * This Day notifications for the account). A signed-in account gets them, a signed-out one loses
 * them with what they posted.
 */
public class ThisDayAlarmManager extends AbstractAlarmManager implements AccountChangeListener {
    /**
     * getAlarm picks one of these two per type. Its request code is what isAlarmSet and
     * cancelAlarmIfSet match on.
     */
    private static final GalleryAlarm RECOMMENDATION_ALARM = new GalleryAlarm(6, 0, 0, 1001);
    private static final GalleryAlarm NOTIFICATION_ALARM = new GalleryAlarm(9, 0, 0, 1002);

    private final Context context;
    private final AuthenticationManager authenticationManager;
    private final AccountStateManager accountStateManager;
    private final ThisDaySharedPrefsManager thisDaySharedPrefsManager;

    public ThisDayAlarmManager(Context context, AuthenticationManager authenticationManager,
                               AccountStateManager accountStateManager,
                               StartJobIntentServiceReceiver.IntentProvider intentProvider,
                               ThisDaySharedPrefsManager thisDaySharedPrefsManager) {
        super(intentProvider);
        this.context = context;
        this.authenticationManager = authenticationManager;
        this.accountStateManager = accountStateManager;
        this.thisDaySharedPrefsManager = thisDaySharedPrefsManager;
    }

    /**
     * Fetched from the stored context on every call rather than cached.
     */
    @Override
    public AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Sets the daily alarm of the given type.
     *
     * @param reset true to set it again although it is already set; else a set alarm stays
     */
    @Override
    public void setAlarm(AlarmType alarmType, boolean reset) {
        // A type other than the two This Day ones gives null here, and the method returns without
        // setting anything.
        final IntentWithComponent intentWithComponent = getIntentWithComponent(alarmType);
        final GalleryAlarm alarm = getAlarm(alarmType);
        // With reset false, an alarm already set for this intent and request code is kept, so a
        // repeated registration does not restart its schedule. With reset true it is always set
        // again.
        if (intentWithComponent == null
                || (!reset && isAlarmSet(context, intentWithComponent, alarm.getRequestCode()))) {
            return;
        }
        doSetAlarm(intentWithComponent, context, alarm);
    }

    public void cancelAlarm(AlarmType alarmType) {
        final IntentWithComponent intentWithComponent = getIntentWithComponent(alarmType);
        if (intentWithComponent != null) {
            // Only an alarm found set for this intent and request code is cancelled; an unknown
            // type does nothing.
            cancelAlarmIfSet(context, intentWithComponent, getAlarm(alarmType).getRequestCode());
        }
    }

    @Override
    public void onAccountRegistered() {
        // The callback can arrive with no active account; in that case no alarm is set.
        if (!authenticationManager.hasActiveAccount()) {
            return;
        }
        if (thisDaySharedPrefsManager.isReYARowEnabled()) {
            // reset is false, so an existing recommendation alarm keeps its schedule.
            setAlarm(AlarmType.THIS_DAY_RECOMMENDATION_ALARM, false);
        }
        // Only the ENABLED state suppresses the local alarm. Any other state of
        // THIS_DAY_SERVER_SIDE, for example disabled, leads to the notification alarm being set.
        if (!accountStateManager.isFeatureInGivenState(AccountFeatures.THIS_DAY_SERVER_SIDE, AccountFeatureState.ENABLED)) {
            setAlarm(AlarmType.THIS_DAY_NOTIFICATION_ALARM, false);
        }
    }

    @Override
    public void onAccountDeregistered() {
        // Both alarms are cancelled first, so no service fires again for the signed-out account.
        cancelAlarm(AlarmType.THIS_DAY_RECOMMENDATION_ALARM);
        cancelAlarm(AlarmType.THIS_DAY_NOTIFICATION_ALARM);
        // Cancelling stops only future firings, so the recommendation and notification already
        // posted are removed here.
        ThisDayRecommendationsService.removeStaleRecommendation(context);
        ThisDayNotificationService.removeStaleNotification(context);
    }

    private IntentWithComponent getIntentWithComponent(AlarmType alarmType) {
        switch (alarmType) {
            case THIS_DAY_RECOMMENDATION_ALARM:
                return new IntentWithComponent(context, ThisDayRecommendationsService.class);
            case THIS_DAY_NOTIFICATION_ALARM:
                return new IntentWithComponent(context, ThisDayNotificationService.class);
            default:
                return null;
        }
    }

    /**
     * Any type other than the recommendation type maps to the notification alarm. For unknown
     * types, setAlarm and cancelAlarm stop at the null intent before this value is used.
     */
    private static GalleryAlarm getAlarm(AlarmType alarmType) {
        return alarmType == AlarmType.THIS_DAY_RECOMMENDATION_ALARM ? RECOMMENDATION_ALARM : NOTIFICATION_ALARM;
    }
}
