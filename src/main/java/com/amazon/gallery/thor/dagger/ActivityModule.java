/*
 * Supplies activity-level objects built from one AppCompatActivity held since construction.
 * Methods without parameters read that field; methods with parameters get their inputs, the
 * activity included, from the injection graph, as the matching factories show for
 * provideActionFactory and provideFragmentManager. Most methods create a new object on each call,
 * so any sharing of one instance depends on how the graph caches it.
 */
package com.amazon.gallery.thor.dagger;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.recyclerview.MosaicLayoutCache;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.autosave.AutoSaveDialogContainer;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.ui.base.presenter.DataSourceProvider;
import com.amazon.gallery.framework.ui.base.presenter.SearchDataSourceProvider;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.AospPreferences;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.permissions.PermissionsManager;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.upsell.UpgradeTypeProvider;
import com.amazon.gallery.thor.upsell.UpsellHelper;
import com.amazon.identity.auth.device.api.MAPAccountManager;
import com.amazon.identity.auth.device.api.MultipleAccountManager;
import com.nytimes.android.external.store3.base.impl.Store;

public class ActivityModule {
    /**
     * Fixed at construction; provideLifecycle, providePermissionManager,
     * provideAutoSaveDialogContainer and provideMosaicCache read it directly instead of taking an
     * injected activity.
     */
    public final AppCompatActivity activity;

    public ActivityModule(final AppCompatActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity provideAppCompatActivity() {
        return activity;
    }

    /**
     * Returns the same object as provideAppCompatActivity, widened to Activity, so both bindings
     * name one activity.
     */
    public Activity provideActivity() {
        return activity;
    }

    public Lifecycle provideLifecycle() {
        return activity.getLifecycle();
    }

    public PermissionsManager providePermissionManager(final Profiler profiler, final GlobalBusHelper globalBusHelper) {
        return new PermissionsManagerImpl(activity, profiler, globalBusHelper);
    }

    /**
     * The activity parameter shadows the field. The raw profiler is wrapped in a ComponentProfiler
     * tagged with UpsellHelper.TAG before UpsellHelper receives it.
     */
    public UpsellHelper provideUpsellHelper(final AppCompatActivity activity, final AutoSaveManager autoSaveManager, final SharedPreferences sharedPreferences,
            final UpgradeTypeProvider upgradeTypeProvider, final AccountStateManager accountStateManager,
            final CloudDriveServiceClientManager cloudDriveServiceClientManager, final Profiler profiler, final Logger logger) {
        final ComponentProfiler profiler1 = new ComponentProfiler(profiler, UpsellHelper.TAG);
        return new UpsellHelper(activity, autoSaveManager, sharedPreferences, upgradeTypeProvider, accountStateManager, cloudDriveServiceClientManager, profiler1, logger);
    }

    public AutoSaveDialogContainer provideAutoSaveDialogContainer() {
        return new AutoSaveDialogContainer(activity);
    }

    public MosaicLayoutCache provideMosaicCache() {
        return new MosaicLayoutCache(activity);
    }

    /**
     * The cast throws ClassCastException when the bound Activity does not implement
     * BeanAwareActivity, so this binding works only under such activities.
     */
    public ActionFactory provideActionFactory(final Activity activity) {
        return new ActionFactory((BeanAwareActivity) activity);
    }

    public Resources provideResources(final Activity activity) {
        return activity.getResources();
    }

    public FragmentManager provideFragmentManager(final AppCompatActivity activity) {
        return activity.getSupportFragmentManager();
    }

    public PackageManager providePackageManager(final Activity activity) {
        return activity.getPackageManager();
    }

    /**
     * Durations 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG. Each method shows its toast
     * at once and returns it, so the caller can cancel it early.
     */
    public Toaster provideToaster(final Context context) {
        return new Toaster() {
            public Toast toast(final String text) {
                final Toast toast = Toast.makeText(context, text, 0);
                toast.show();
                return toast;
            }

            public Toast toastLong(final String text) {
                final Toast toast = Toast.makeText(context, text, 1);
                toast.show();
                return toast;
            }
        };
    }

    /**
     * Exposed through the DataSourceProvider interface, so consumers depend only on the MediaItem
     * and StoreSearchKey types and not on SearchDataSourceProvider.
     */
    public DataSourceProvider<MediaItem, StoreSearchKey> provideSearchDataSourceProvider(final Store<SearchKeyResponse, StoreSearchKey> store, final FamilyMembersCache familyMembersCache) {
        return new SearchDataSourceProvider(store, familyMembersCache);
    }

    public AospPreferences provideAospPreferences(final Context context) {
        return new AospPreferences(context);
    }

    public MAPAccountManager provideMAPAccountManager(final Context context) {
        return new MAPAccountManager(context);
    }

    public MultipleAccountManager provideMultipleAccountManager(final Context context) {
        return new MultipleAccountManager(context);
    }

    /**
     * The no-argument Handler binds to the looper of the thread running this method and throws if
     * that thread has none, so this binding must be resolved on a looper thread such as the main
     * thread.
     */
    public Handler provideHandler() {
        return new Handler();
    }
}
