/*
 * Shows a grid of photos around a given date. onCreate builds the date from the intent, hands it
 * to the injected grid view, attaches that view to the layout's content container and loads it.
 * onResume announces this screen's view context on the global bus, and onDestroy detaches and
 * destroys the view before the activity's own teardown.
 */
package com.amazon.gallery.thor.app.thisday;

import android.os.Bundle;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.thisday.views.AroundThisDayGridContentView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * The photos taken around one day of a past year ("DAY", "MONTH" (0-based) and "YEAR" extras); the
 * grid opens at that day.
 */
public class AroundThisDayActivity extends GalleryActivity {

    @Inject
    public AroundThisDayGridContentView contentView;

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current calendar only supplies the default year.
        final Calendar date = Calendar.getInstance();
        final int year = getIntent().getIntExtra("YEAR", date.get(Calendar.YEAR));
        // Clearing drops the time of day, so the date is midnight of the chosen day; with no
        // extras it becomes January 1 (MONTH 0, DAY 1) of the current year.
        date.clear();
        date.set(year,
                getIntent().getIntExtra("MONTH", 0),
                getIntent().getIntExtra("DAY", 1));
        // The date must be set before the content loads, since the grid scrolls to it on load.
        contentView.setDate(date);
        contentView.attach((ViewGroup) findViewById(R.id.content), null);
        contentView.loadAroundThisDayContent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, so listeners see this context again when the user returns.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.AROUND_THIS_DAY));
    }

    @Override
    public void onDestroy() {
        contentView.detach();
        contentView.destroy();
        super.onDestroy();
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.around_this_day_activity;
    }
}
