/*
 * Checks that a ThorActionBar created with true for a toolbar sets that toolbar's right margin to
 * the soft key side offset dimension when adjustRightMargin is called. The toolbar is attached to
 * the activity's content view first, so it has margin layout params for the assertion to read.
 */
package com.amazon.gallery.framework.kindle.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.thor.app.activity.ThorActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class NavigationBarTest {

    @Test
    public void inFullScreenTheBarKeepsTheSoftKeySideOffsetOnItsRight() {
        ProgramHost.start();
        // The activity is taken through its setup lifecycle, so its content view exists for the
        // toolbar to join.
        final BeanAwareActivity activity = Robolectric.buildActivity(BeanAwareActivity.class).setup().get();
        // A Toolbar with no parent has no layout params; adding it to the content FrameLayout
        // gives it margin params, which the cast below needs.
        final Toolbar toolbar = new Toolbar(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(toolbar);

        new ThorActionBar(activity, true, toolbar).adjustRightMargin();

        // getDimension returns a float in pixels; the cast truncates it to the integer the margin
        // holds.
        assertEquals((int) activity.getResources().getDimension(R.dimen.SOFT_KEY_SIDE_OFFSET),
                ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).rightMargin);
    }
}
