/*
 * Covers two carousel parts. ImageCarouselAdapter.setData makes the given data the item at a
 * position where the identifier appears. WatchProgressDecoration.draw rewrites the passed rect to
 * cover the watched share of its width.
 */
package com.amazon.tv.carousel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.tv.carousel.adapter.ImageCarouselAdapter;
import com.amazon.tv.carousel.decorations.WatchProgressDecoration;
import com.amazon.tv.carousel.view.ICarouselItemView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarouselItemDataTest {

    @Test
    public void dataSetForAnIdentifierIsTheItemAtItsPositions() {
        ImageCarouselAdapter<String, String, ICarouselItemView> adapter =
                new ImageCarouselAdapter<String, String, ICarouselItemView>(Arrays.asList("a", "b", "a"), null) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        return null;
                    }
                };
        adapter.setData("a", "cover a");
        assertEquals("cover a", adapter.getItem(2));
    }

    @Test
    public void partlyWatchedProgressFillsItsShareOfTheBar() {
        WatchProgressDecoration decoration = new WatchProgressDecoration(RuntimeEnvironment.getApplication());
        decoration.setProgress(0.25f);
        Rect rect = new Rect(10, 0, 110, 8);
        // The bitmap is 120 pixels wide, so the whole rect, from 10 to 110, lies on the canvas.
        decoration.draw(new Canvas(Bitmap.createBitmap(120, 8, Bitmap.Config.ARGB_8888)), rect);
        // draw changes rect in place. The left edge is 10 and the width is 100, so 25% of the
        // width gives right = 10 + 25 = 35.
        assertEquals(35, rect.right);
    }
}
