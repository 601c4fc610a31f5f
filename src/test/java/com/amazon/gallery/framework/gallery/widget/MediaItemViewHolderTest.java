/*
 * Builds a list cell holder with a PlaceHolderHelper and a bare ImageView, unloads its image, and
 * lets 100 ms pass on the main looper. It then loads a drawable and checks that an animation was
 * set on the view.
 */
package com.amazon.gallery.framework.gallery.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The image callbacks of a list cell.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaItemViewHolderTest {

    @Test
    public void anImageLoadedWellAfterThePlaceholderFadesIn() {
        final Application app = RuntimeEnvironment.getApplication();
        final MediaItemViewHolder holder = new MediaItemViewHolder(new PlaceHolderHelper(app, null));
        // No layout is inflated, so the image view is set directly.
        holder.imageView = new ImageView(app);

        holder.onImageUnloaded();
        // idleFor advances the looper clock by 100 ms and runs whatever was posted for that span,
        // so the load arrives that long after the unload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        holder.onImageLoaded(new ColorDrawable());

        // A non-null animation shows that a fade was started for the loaded image.
        assertNotNull(holder.imageView.getAnimation());
    }
}
