/*
 * Gives TV screens that list items of type T a shared frame. onCreate loads the subclass layout
 * and builds a CompositeView holding the top nav bar, an optional header, and the content, loading
 * and empty views, plus an optional options menu, then attaches it. Input arrives as key presses
 * or as ViewEvents from child views, and onViewEvent passes each event to this activity, then the
 * menu, then the composite view. Focus is saved in lastFocusedView on pause and when the menu
 * opens. It is restored on resume or when Back closes the menu.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.action.TvActionFactory;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.AttachableView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.ContentEmptyView;
import com.amazon.gallery.framework.ui.view.ContentLoadingView;
import com.amazon.gallery.framework.ui.view.FocusableView;
import com.amazon.gallery.framework.ui.view.TopNavBar;
import com.amazon.gallery.framework.ui.view.event.BackPressedEvent;
import com.amazon.gallery.framework.ui.view.event.OptionsSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.SlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.event.ViewRefreshEvent;

import javax.inject.Inject;

public abstract class BaseTvActivity<T> extends TvActivity implements ViewEventListener {

    /**
     * Used only to start slideshows; it is set by the members injector, so it must be injected
     * before a slideshow event arrives.
     */
    @Inject
    public TvActionFactory actionFactory;

    public CompositeView<T> compositeView;
    public AbstractTvBaseView<T> contentView;
    public ContentEmptyView<T> emptyView;
    public AttachableView optionsMenuView;

    /**
     * Null means no saved focus, in which case onResume falls back to contentView.
     */
    public FocusableView lastFocusedView;

    /**
     * Must not return null: the result is added to the composite and gets focus on resume when no
     * other view was saved.
     */
    public abstract AbstractTvBaseView<T> createContentView();

    /**
     * May return null, in which case no header is added.
     */
    public abstract AbstractTvBaseView<T> createTimelineHeaderView();

    /**
     * May return null; every use of optionsMenuView checks for null first.
     */
    public abstract AttachableView createOptionsMenuView();

    public abstract CharSequence getTopNavBarTitle();

    public abstract int getActivityLayoutResId();

    public abstract void attachContent(CompositeView<T> compositeView);

    public abstract void detachContent(CompositeView<T> compositeView);

    /**
     * Receives the FocusedPosition intent extra, or -1 when the extra is missing.
     */
    public abstract void setDefaultFocusedPosition(int position);

    /**
     * Hook that runs last in setupActivityViews, after every child view and the menu are attached;
     * the default does nothing.
     */
    public void setupChildViews(final Bundle savedInstanceState, final CompositeView<T> compositeView) {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupActivityViews, which looks up each container by id.
        setContentView(getActivityLayoutResId());
        setupActivityViews(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            setDefaultFocusedPosition(intent.getIntExtra("FocusedPosition", -1));
        }
        // Passes no container, because each child view was given its own container when it was
        // added.
        compositeView.attach(null);
        attachContent(compositeView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Prefers the view that had focus before the pause; on first start none is saved, so the
        // content gets focus.
        if (lastFocusedView != null) {
            lastFocusedView.requestFocus();
        } else {
            contentView.requestFocus();
        }
        if (optionsMenuView != null) {
            optionsMenuView.handleEvent(new ViewRefreshEvent());
        }
    }

    @Override
    public void onRestoreInstanceState(final Bundle savedInstanceState) {
        compositeView.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        // Saves focus before pausing so that onResume can return it to the same child view.
        lastFocusedView = findFocusedView();
        super.onPause();
    }

    @Override
    public void onStop() {
        // A menu that is still open is closed when the screen stops, using the same event as the
        // Back key.
        if (optionsMenuView != null && optionsMenuView.isShown()) {
            optionsMenuView.handleEvent(new BackPressedEvent());
        }
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        compositeView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Teardown runs in reverse order of setup: menu first, then subclass content, then the
        // composite is detached and destroyed.
        if (optionsMenuView != null) {
            optionsMenuView.detach();
        }
        detachContent(compositeView);
        compositeView.detach();
        compositeView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts on key release; MENU toggles the options menu, PLAY_PAUSE starts a slideshow, and
        // both consume the key, while any other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                handleOptionsSelectedEvent();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                handleEvent(new SlideshowSelectedEvent());
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With the menu open, Back only closes it and returns focus to the view saved when it
        // opened; otherwise normal Back applies.
        if (optionsMenuView != null && optionsMenuView.isShown()) {
            optionsMenuView.handleEvent(new BackPressedEvent());
            if (lastFocusedView != null) {
                lastFocusedView.requestFocus();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onViewEvent(ViewEvent viewEvent) {
        // The activity handles the event first, then the menu, then the composite's children.
        handleEvent(viewEvent);
        if (optionsMenuView != null) {
            optionsMenuView.handleEvent(viewEvent);
        }
        compositeView.handleEvent(viewEvent);
    }

    /**
     * Override to create a custom TopNavBar.
     */
    public AbstractTvBaseView<T> createTopNavBar() {
        // Uses the screen's view context and the inherited accountStateManager.
        return new TopNavBar<T>(this, getTopNavBarTitle(), getViewContext(), accountStateManager);
    }

    public void handleEvent(final ViewEvent event) {
        // Only these two event names are acted on here; any other event is still passed on by
        // onViewEvent.
        switch (event.getName()) {
            case SLIDESHOW_SELECTED:
                handleSlideshowTriggeredEvent((SlideshowSelectedEvent) event);
                break;
            case OPTIONS_SELECTED:
                handleOptionsSelectedEvent();
                break;
        }
    }

    /**
     * Registering this activity as listener routes events from every child view back through
     * onViewEvent.
     */
    public final void setupActivityViews(final Bundle savedInstanceState) {
        compositeView = new CompositeView<T>();
        contentView = createContentView();
        emptyView = createEmptyView();
        final AbstractTvBaseView<T> topNavBar = createTopNavBar();
        final AbstractTvBaseView<T> headerView = createTimelineHeaderView();
        final ContentLoadingView<T> loadingView = new ContentLoadingView<T>();
        compositeView.addView(topNavBar, findViewById(R.id.top_nav_container));
        if (headerView != null) {
            compositeView.addView(headerView, findViewById(R.id.timeline_header));
        }
        compositeView.addView(contentView, findViewById(R.id.contentContainer));
        compositeView.addView(loadingView, findViewById(R.id.loading_state));
        compositeView.addView(emptyView, findViewById(R.id.empty_state));
        compositeView.setEventListener(this);
        optionsMenuView = createOptionsMenuView();
        if (optionsMenuView != null) {
            optionsMenuView.setEventListener(this);
            optionsMenuView.attach(findViewById(R.id.options_menu));
        }
        setupChildViews(savedInstanceState, compositeView);
    }

    public ContentEmptyView<T> createEmptyView() {
        return new ContentEmptyView<>(getViewContext());
    }

    public final FocusableView findFocusedView() {
        // Returns the first focused view in the composite's order, or null; the options menu is
        // not in the composite, so it is never returned.
        for (final FocusableView view : compositeView.getViews()) {
            if (view.hasFocus()) {
                return view;
            }
        }
        return null;
    }

    public void handleOptionsSelectedEvent() {
        // Does nothing with no menu or while the empty state shows; otherwise it toggles the menu,
        // saving focus before opening and closing it through onBackPressed so focus is restored.
        if (optionsMenuView != null && !emptyView.isShown()) {
            if (optionsMenuView.isShown()) {
                onBackPressed();
            } else {
                lastFocusedView = findFocusedView();
                optionsMenuView.handleEvent(new OptionsSelectedEvent());
            }
        }
    }

    /**
     * The payload carries the item position under item_position and this screen's view context
     * under source_view_context.
     */
    public Bundle getContentPayload(final int itemPosition) {
        final Bundle bundle = new Bundle();
        bundle.putInt("item_position", itemPosition);
        bundle.putSerializable("source_view_context", getViewContext());
        return bundle;
    }

    public void handleSlideshowTriggeredEvent(final SlideshowSelectedEvent slideshowSelectedEvent) {
        TvSlideshowActionHelper.startSlideshow(actionFactory, getContentPayload(slideshowSelectedEvent.getItemPosition()));
    }

    public ContentEmptyView<T> getEmptyView() {
        return emptyView;
    }
}
