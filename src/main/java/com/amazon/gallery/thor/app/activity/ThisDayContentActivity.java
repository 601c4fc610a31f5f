/*
 * Shows the photos of one "this day" year in a ThisDayContentView that is attached in onCreate and
 * detached in onDestroy. The activity's intent holds all the state: loadYear builds the title from
 * the timestamp extra and hands the whole intent, together with the content type, to the view.
 * onYearChanged merges a new year's extras into that same intent and calls loadYear again, so the
 * title and the content always follow the latest extras.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter.ContentType;
import com.amazon.gallery.framework.ui.base.view.ThisDayContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.thisday.ThisDayUtils;

/**
 * The photos taken on this day in one past year ("thisDayTimeStamp"), of the customer or of the
 * family ("contentType"). Another year picked from the banner is shown in place.
 */
public class ThisDayContentActivity extends GalleryActivity {
    public ThisDayContentView contentView;

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_this_day_content;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadYear, which loads content into this view.
        contentView.attach((ViewGroup) findViewById(R.id.this_day_content_root), null);
        loadYear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view context follows getContentType, so it matches the content that is loaded.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(
                getContentType() == ContentType.FAMILY ? ViewContext.THIS_DAY_FAMILY : ViewContext.THIS_DAY_YOURS));
    }

    @Override
    public void onDestroy() {
        contentView.detach();
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final ContentType getContentType() {
        final ContentType contentType = (ContentType) getIntent().getSerializableExtra("contentType");
        // A missing extra means the customer's own photos; family content is shown only when
        // FAMILY is set explicitly.
        return contentType == null ? ContentType.YOURS : contentType;
    }

    /**
     * Shows another year of this day in place; the year's extras replace the current ones.
     */
    public void onYearChanged(Intent yearIntent, int position) {
        // putExtras merges the extras: keys in yearIntent overwrite the current ones and all other
        // extras stay, so a contentType that is not resent is kept.
        getIntent().putExtras(yearIntent);
        loadYear();
    }

    public final void loadYear() {
        getSupportActionBar().setTitle(ThisDayUtils.getTitleForThisDayCard(this,
                getIntent().getIntExtra("thisDayTimeStamp", -1)));
        contentView.loadContent(getIntent(), getContentType());
    }
}
