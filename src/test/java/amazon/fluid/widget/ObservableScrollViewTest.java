package amazon.fluid.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The scroll states that a scroll view tells its listeners around the release of a touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObservableScrollViewTest {

    @Test
    public void contentStillMovingAfterTheReleaseSettlesAndThenGoesIdle() throws InterruptedException {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ObservableScrollView view = new ObservableScrollView(activity);
        activity.setContentView(view);
        final List<Integer> states = new ArrayList<>();
        view.mStateCallbacks.add(states::add);

        // A bare ACTION_UP at (0, 0) with no earlier ACTION_DOWN stands for the release.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs whatever the release posted to the main thread before the content moves.
        shadowOf(Looper.getMainLooper()).idle();
        // A vertical move from 0 to 30 after the release means the content is still moving.
        view.onScrollChanged(0, 30, 0, 0);
        // two checks while the content has just moved, then one after it has come to rest
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // Real time passes here too, not only the looper's clock, before the last check runs.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));

        // The lists must match exactly, so a repeated or extra state also fails the test.
        assertEquals(Arrays.asList(RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING,
                RecyclerView.SCROLL_STATE_IDLE), states);
    }
}
