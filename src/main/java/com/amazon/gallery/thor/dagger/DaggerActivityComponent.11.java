package com.amazon.gallery.thor.dagger;
import android.content.SharedPreferences;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity_MembersInjector;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.activity.LaunchSourceMetrics;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment_MembersInjector;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity_MembersInjector;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeConfirmActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.FTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity;
import com.amazon.gallery.thor.onboarding.GroupLandingFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenFTUEActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity;
import com.amazon.gallery.thor.onboarding.SocialDevicePersonalizeActivity_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddFamilyFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeAddPhotosFragment_MembersInjector;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment;
import com.amazon.gallery.thor.onboarding.SocialPersonalizeDailyMemoryFragment_MembersInjector;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.gallery.weblab.WeblabManager;

import javax.inject.Provider;

/**
 * Activity-scoped component that fills the fields of onboarding activities and personalization
 * fragments. Values come from the wrapped appComponent or from the provider fields below. Each
 * inject method returns the same instance it was given, after filling it.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Must be non-null before any inject method is called. Every method reads from it directly and
     * would throw a NullPointerException otherwise.
     */
    public AppComponent appComponent;

    /**
     * The provider fields are public and not final. They must be assigned before use, and each
     * get() call happens once per injected field.
     */
    public Provider<MessageMailbox> messageMailboxProvider;

    public Provider<PermissionsManager> providePermissionManagerProvider;

    public Provider<Toaster> provideToasterProvider;

    public Provider<UpsellHelper> provideUpsellHelperProvider;

    /**
     * Sets the fragment's fields in a fixed order. Any null from appComponent stops injection
     * partway, leaving earlier fields set and later ones unset.
     */
    public final PersonalizeDeviceFragment injectPersonalizeDeviceFragment(PersonalizeDeviceFragment instance) {
        PersonalizeDeviceFragment_MembersInjector.injectDpsDao(instance, getDevicePersonalizationDao());
        // Every value taken from appComponent is checked for null before use, because its accessor
        // is declared non-nullable. A null fails fast with a NullPointerException at injection
        // time rather than leaving a null field that breaks later in the fragment's lifecycle.
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            // This message is the same at every check in this class, so a stack trace, not the
            // text, shows which dependency was missing.
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        PersonalizeDeviceFragment_MembersInjector.injectSettingsPresenter(instance, getDevicePersonalizationSettingsPresenter());
        Logger logger = appComponent.getLogger();
        if (logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectLogger(instance, logger);
        PersonalizeDeviceFragment_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PersonalizeDeviceFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        return instance;
    }

    /**
     * Fills the base-activity fields and then the confirm activity's own mailbox, connectivity,
     * metrics and onboarding DAO. The DAO and metrics helper come from this component's own
     * getters.
     */
    public final DevicePersonalizeConfirmActivity injectDevicePersonalizeConfirmActivity(DevicePersonalizeConfirmActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        // The order follows the class hierarchy: BeanAwareActivity fields first, then
        // PermissionsActivity fields, then the concrete activity's own fields. If a field is added
        // to a base class, every subclass's method here must gain the same step in the same place.
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        // Each provider.get() call here is made once per injection. Whether repeated injections
        // share one PermissionsManager depends on how the provider is scoped, which this class
        // does not decide.
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        // The mailbox comes from a provider field, not from appComponent, so it gets no null check
        // here. It relies on messageMailboxProvider having been set before injection.
        DevicePersonalizeConfirmActivity_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        DevicePersonalizeConfirmActivity_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        DevicePersonalizeConfirmActivity_MembersInjector.injectMetricsHelper(instance, getDevicePersonalizationMetricsHelper());
        DevicePersonalizeConfirmActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        return instance;
    }

    /**
     * Same base and FTUE sequence as the other FTUE activities. This one then adds only the
     * onboarding DAO.
     */
    public final GroupLandingFTUEActivity injectGroupLandingFTUEActivity(GroupLandingFTUEActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        // FTUE-level fields are set after the PermissionsActivity fields and before the subclass
        // fields. The three FTUE activity methods repeat this block exactly.
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        // The account preferences are fetched a second time here rather than reusing the earlier
        // local, so the FTUE layer's shared preferences and the permissions layer's account
        // preferences come from two separate calls. If the component ever returns different
        // objects per call, these two fields may not hold the same instance.
        SharedPreferences accountPreferences1 = appComponent.getAccountPreferences();
        if (accountPreferences1 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, accountPreferences1);
        WeblabManager weblabManager = appComponent.getWeblabManager();
        if (weblabManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
        GroupLandingFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        return instance;
    }

    /**
     * Same as the group landing sequence, plus a toaster as its last field.
     */
    public final SharedHomeScreenFTUEActivity injectSharedHomeScreenFTUEActivity(SharedHomeScreenFTUEActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        SharedPreferences accountPreferences1 = appComponent.getAccountPreferences();
        if (accountPreferences1 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, accountPreferences1);
        WeblabManager weblabManager = appComponent.getWeblabManager();
        if (weblabManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
        SharedHomeScreenFTUEActivity_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        // The toaster is the only Toaster use in this component. It comes from
        // provideToasterProvider, which must be assigned before this method runs.
        SharedHomeScreenFTUEActivity_MembersInjector.injectToaster(instance, provideToasterProvider.get());
        return instance;
    }

    /**
     * This method sets only the base-class fields and declares no fields of its own. Its last FTUE
     * step is the weblab manager, and then it returns.
     */
    public final DevicePersonalizeFTUEActivity injectDevicePersonalizeFTUEActivity(DevicePersonalizeFTUEActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        FTUEActivity_MembersInjector.injectUpsellHelper(instance, provideUpsellHelperProvider.get());
        SharedPreferences accountPreferences1 = appComponent.getAccountPreferences();
        if (accountPreferences1 == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectSharedPreferences(instance, accountPreferences1);
        WeblabManager weblabManager = appComponent.getWeblabManager();
        if (weblabManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        FTUEActivity_MembersInjector.injectWeblabManager(instance, weblabManager);
        return instance;
    }

    /**
     * This activity skips the FTUE layer and goes straight from PermissionsActivity fields to its
     * own fields. It uses the social metrics helper, not the device personalization one.
     */
    public final SocialDevicePersonalizeActivity injectSocialDevicePersonalizeActivity(SocialDevicePersonalizeActivity instance) {
        LaunchSourceMetrics launchSourceMetrics = appComponent.getLaunchSourceMetrics();
        if (launchSourceMetrics == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        BeanAwareActivity_MembersInjector.injectLaunchSourceMetrics(instance, launchSourceMetrics);
        PermissionsActivity_MembersInjector.injectPermissionsManager(instance, providePermissionManagerProvider.get());
        SharedPreferences accountPreferences = appComponent.getAccountPreferences();
        if (accountPreferences == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAccountPreferences(instance, accountPreferences);
        CustomerMetricsInfo customerMetricsInfo = appComponent.getCustomerMetricsInfo();
        if (customerMetricsInfo == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectCustomerMetricsInfo(instance, customerMetricsInfo);
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        PermissionsActivity_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        SocialDevicePersonalizeActivity_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        // The GroupsDAO comes from provideGroupsDAO(), not a get-style accessor, but it gets the
        // same non-null check as the other component values.
        GroupsDAO dao = appComponent.provideGroupsDAO();
        if (dao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialDevicePersonalizeActivity_MembersInjector.injectGroupsDAO(instance, dao);
        SocialDevicePersonalizeActivity_MembersInjector.injectAlexaContactsOptInHelper(instance, getAlexaContactsOptInHelper());
        Logger logger = appComponent.getLogger();
        if (logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialDevicePersonalizeActivity_MembersInjector.injectLogger(instance, logger);
        return instance;
    }

    /**
     * Fragments have no activity base-class fields, so injection begins directly with the
     * fragment's own members.
     */
    public final SocialPersonalizeDailyMemoryFragment injectSocialPersonalizeDailyMemoryFragment(SocialPersonalizeDailyMemoryFragment instance) {
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        AutoSaveManager autoSaveManager = appComponent.getAutoSaveManager();
        if (autoSaveManager == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectAutoSaveManager(instance, autoSaveManager);
        SocialPersonalizeDailyMemoryFragment_MembersInjector.injectOnboardingDao(instance, getOnboardingDao());
        return instance;
    }

    /**
     * The mailbox is set first here, before any appComponent lookup, so it is assigned even if a
     * later null check throws.
     */
    public final SocialPersonalizeAddPhotosFragment injectSocialPersonalizeAddPhotosFragment(SocialPersonalizeAddPhotosFragment instance) {
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectMessageMailbox(instance, messageMailboxProvider.get());
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        SocialPersonalizeAddPhotosFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        return instance;
    }

    /**
     * Uses both the device personalization DAO and the GroupsDAO. A null from either the groups
     * DAO or the logger leaves the connectivity, bus, metrics and personalization DAO already set.
     */
    public final SocialPersonalizeAddFamilyFragment injectSocialPersonalizeAddFamilyFragment(SocialPersonalizeAddFamilyFragment instance) {
        NetworkConnectivity networkConnectivity = appComponent.getNetworkConnectivity();
        if (networkConnectivity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectNetworkConnectivity(instance, networkConnectivity);
        GlobalBusHelper globalBusHelper = appComponent.getGlobalBusHelper();
        if (globalBusHelper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGlobalBusHelper(instance, globalBusHelper);
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectMetricsHelper(instance, getSocialDevicePersonalizationMetricsHelper());
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectDevicePersonalizationDao(instance, getDevicePersonalizationDao());
        // This is the same non-null rule used for the activity's GroupsDAO above.
        GroupsDAO dao = appComponent.provideGroupsDAO();
        if (dao == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectGroupsDAO(instance, dao);
        Logger logger = appComponent.getLogger();
        if (logger == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        SocialPersonalizeAddFamilyFragment_MembersInjector.injectLogger(instance, logger);
        return instance;
    }
}
