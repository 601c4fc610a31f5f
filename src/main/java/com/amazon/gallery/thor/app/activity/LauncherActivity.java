package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.data.consistency.NodeVerifier;
import com.amazon.gallery.framework.kindle.foryou.cardproducer.ForYouCardManager;
import com.amazon.gallery.framework.kindle.util.DeepLinkMetricsHelper;
import com.amazon.gallery.framework.kindle.util.deeplink.DeepLinkProcessor;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.thor.app.FreeTime;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;
import com.amazon.gallery.thor.thisDayAdoption.ThisDayAdoptionHelper;
import com.amazon.gallery.thor.upsell.UpsellHelper;

/**
 * Entry of the tablet app: it handles the intent it was started with, which by default opens the
 * first screen (the FreeTime screen for a FreeTime profile, else the home screen), and closes
 * itself. A gallery deep link opens the screens it names instead, and is counted.
 */
public class LauncherActivity extends BeanAwareActivity {
    public FreeTime freeTime;
    public AccountStateManager accountStateManager;
    public DeepLinkMetricsHelper deepLinkMetricsHelper;
    public ForYouCardManager forYouCardManager;
    public SyncManager syncManager;
    public NodeVerifier nodeVerifier;
    public UpsellHelper upsellHelper;
    public ThisDayAdoptionHelper thisDayAdoptionHelper;

    public LauncherActivity() {
        super(new NativeActivityBeans());
    }

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processIntent(getIntent());
        finish();
    }

    /**
     * Opens the screens of a gallery deep link, or else the first screen of the app with the
     * launch intent's extras.
     */
    public void processIntent(Intent intent) {
        nodeVerifier.scheduleVerify();
        final Uri data = intent.getData();
        final DeepLinkProcessor deepLinkProcessor = data == null ? null : DeepLinkProcessor.getUriProcessor(data,
                isFeatureEnabled(AccountFeatures.FAMILY_ARCHIVE),
                isFeatureEnabled(AccountFeatures.GROUPS),
                isFeatureEnabled(AccountFeatures.ENHANCED_SEARCH),
                isFeatureEnabled(AccountFeatures.STORIES));
        if (deepLinkProcessor != null) {
            deepLinkProcessor.recordDeeplinkAppLaunch(deepLinkMetricsHelper);
            startActivities(deepLinkProcessor.getIntents(this));
            return;
        }
        final Class<?> firstScreen = freeTime.isFreeTime() ? FreeTimeActivity.class : HomeActivity.class;
        final Intent screenIntent = new Intent(this, firstScreen);
        if (intent.getExtras() != null) {
            screenIntent.putExtras(intent.getExtras());
        }
        startActivity(screenIntent);
    }

    public final boolean isFeatureEnabled(AccountFeatures feature) {
        return accountStateManager.isFeatureInGivenState(feature, AccountFeatureState.ENABLED);
    }
}
