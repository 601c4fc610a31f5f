package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.WhisperPlayActivity;
import com.amazon.gallery.framework.kindle.edit.ProcessImageEditsUtil;
import com.amazon.gallery.framework.network.bff.operations.base.BffClient;
import com.amazon.gallery.framework.ui.controller.NavigationInterceptor;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.app.groups.actions.AddToGroupFamilyAlertHelper;
import com.amazon.gallery.thor.app.ui.UiReadyExecutor;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.di.NativeActivityBeans;
import com.amazon.gallery.thor.util.NonParcelableState;
import com.amazon.gallery.thor.util.RetainedState;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.amazon.gallery.thor.widget.TimelineScrollerProvider;
import com.amazon.mixtape.notification.NotificationMetricHelper;
import com.amazon.mixtape.utils.Lazy;
import com.amazon.reactnative.ReactInitializer;
import com.google.android.material.tabs.TabLayout;

/**
 * Base of the gallery screens. It builds the screen's gallery component and injects the screen
 * through it, sets the screen's layout and toolbar, and the pager and tabs of screens with a tab
 * layout. State that cannot go in a Bundle (selections) is kept across recreation in a retained
 * fragment: the screen hands it out from createNonParcelableState and reads it back from
 * getSavedNonParcelableState. Messages mailed to the screen are shown while it is resumed.
 */
public abstract class GalleryActivity extends CommonActivity implements NavigationInterceptor, WhisperPlayActivity {
    public ReactInitializer reactInitializer;
    public UiReadyExecutor uiReadyExecutor;
    public FeatureChecker featureChecker;
    public MediaItemDao mediaItemDao;
    public TagDao tagDao;
    public AddToGroupFamilyAlertHelper addToGroupFamilyAlertHelper;
    public ProcessImageEditsUtil imageEditsProcessor;
    public BffClient bffClient;
    public LaunchTimeMetrics launchTimeMetrics;
    public MessageMailbox messageMailbox;

    public GalleryComponent galleryComponent;
    /**
     * Whether a WhisperPlay device shows what this screen shows; set as devices connect and go.
     */
    public volatile boolean whisperPlayModeEnabled;
    public final RetainedState retainedState = new RetainedState();

    /**
     * Pages and tabs of a screen with a tab layout; set up by setupPagerAndTabs.
     */
    public ViewPager pager;
    public TabLayout tabs;
    public SupportTabPagerAdapter adapter;

    public GalleryActivity() {
        super(new NativeActivityBeans());
    }

    /**
     * The layout of the screen.
     */
    public abstract int getLayoutId();

    /**
     * Whether the screen shows its content as pages under tabs.
     */
    public abstract boolean hasTabLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retainedState.onOwnerCreated(getClass().getName(), getSupportFragmentManager());
        setActivityView();
        setupToolbar();
        if (hasTabLayout()) {
            setupPagerAndTabs(savedInstanceState);
        }
        if (savedInstanceState == null && getIntent().hasExtra(NotificationMetricHelper.NOTIFICATION_TYPE_KEY)) {
            onCreateFromNotification();
        }
    }

    /**
     * Hook for a screen opened from a notification, run once when it is first created.
     */
    public void onCreateFromNotification() {
    }

    public void setActivityView() {
        setContentView(getLayoutId());
    }

    /**
     * Injection runs through the screen's gallery component, which holds the activity bindings
     * as well.
     */
    @Override
    public void injectThis(ActivityComponent component) {
        injectComponent();
    }

    public void injectComponent() {
        injectThis(getGalleryComponent());
    }

    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return getGalleryComponent();
    }

    public GalleryComponent getGalleryComponent() {
        if (galleryComponent == null) {
            galleryComponent = createGalleryComponent();
        }
        return galleryComponent;
    }

    /**
     * Builds the gallery component of the screen: the app component with this activity's
     * ActivityModule and GalleryModule. Its generated implementation belongs to the tablet build,
     * which this program does not hold, so plain gallery screens cannot be injected here; screens
     * with a component of their own (the group screens) build theirs in injectComponent.
     */
    public GalleryComponent createGalleryComponent() {
        throw new UnsupportedOperationException("No generated GalleryComponent in this build for "
                + getClass().getName());
    }

    /**
     * Tints the icon of a filter menu item with the accent colour while a filter is applied, and
     * takes the tint off otherwise.
     */
    public static void setMenuItemTint(android.content.Context context, android.view.MenuItem menuItem,
                                       boolean tinted) {
        android.graphics.drawable.Drawable icon = menuItem.getIcon();
        if (icon == null) {
            return;
        }
        if (tinted) {
            com.amazon.gallery.thor.app.ui.MenuItemTinter.applyTint(icon,
                    androidx.core.content.ContextCompat.getColor(context, com.amazon.bueller.photos.R.color.accent_color));
        } else {
            icon.mutate().clearColorFilter();
        }
    }

    /**
     * Makes the screen's toolbar its action bar.
     */
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Fills the pager with the screen's pages and ties the tabs to it; with a single page the
     * tabs are hidden.
     */
    public void setupPagerAndTabs(Bundle savedInstanceState) {
        pager = findViewById(R.id.pager);
        adapter = new SupportTabPagerAdapter(getSupportFragmentManager());
        addFragments(adapter);
        pager.setAdapter(adapter);
        tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        tabs.setVisibility(adapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    public void showTabs() {
        if (tabs != null) {
            tabs.setVisibility(View.VISIBLE);
        }
    }

    public void hideTabs() {
        if (tabs != null) {
            tabs.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the pages of a screen with a tab layout, in tab order.
     */
    public void addFragments(SupportTabPagerAdapter adapter) {
    }

    @Override
    public void onResume() {
        super.onResume();
        messageMailbox.registerMailbox();
        recordOnResumeMetrics();
    }

    @Override
    public void onPause() {
        messageMailbox.unregisterMailbox();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        retainedState.saveNonParcelableState(createNonParcelableState());
    }

    @Override
    public void onDestroy() {
        messageMailbox.destroyMailbox();
        retainedState.onOwnerDestroyed();
        super.onDestroy();
    }

    /**
     * The state the screen keeps across recreation beside its Bundle; null keeps nothing.
     */
    protected NonParcelableState createNonParcelableState() {
        return null;
    }

    /**
     * The state that createNonParcelableState handed out before the screen was recreated, or null.
     */
    public NonParcelableState getSavedNonParcelableState() {
        return retainedState.getSavedNonParcelableState();
    }

    /**
     * Hook for the metrics a screen records each time it is resumed.
     */
    public void recordOnResumeMetrics() {
    }

    /**
     * The scroller of the screen's timeline, or null for screens without one.
     */
    public Lazy<TimelineScrollerProvider> getScrollerProvider() {
        return null;
    }

    public void setWhisperPlayModeEnabled(boolean whisperPlayModeEnabled) {
        this.whisperPlayModeEnabled = whisperPlayModeEnabled;
    }

    @Override
    public boolean isWhisperPlayModeEnabled() {
        return whisperPlayModeEnabled;
    }

    /**
     * Screens add what the opened item's screen needs to know of this one.
     */
    @Override
    public void onNavigateWithIntent(Intent intent) {
    }
}
