/*
 * Runs a full-screen slideshow of one album, whose object ID arrives in the intent extras.
 * Subclasses supply the drawable factory, the two DAOs and the EGL context factory. onCreate loads
 * the album's items into a drawable list, takes the animation and speed from stored preferences,
 * and wires the list and animation into a GL view with a renderer. Lifecycle pauses and taps both
 * flow through onPause and onResume, which pause, resume or start the shared animation.
 */
package com.amazon.gallery.framework.gallery.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.GfxRenderer;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowAnimation;
import com.amazon.gallery.framework.gallery.slideshow.SlideshowDrawableList;
import com.amazon.gallery.framework.model.ObjectID;

/**
 * Generic class for presenting a slideshow
 */
public abstract class SlideshowActivity extends Activity {

    private static final String TAG = SlideshowActivity.class.getName();

    /**
     * Set in onCreate from the preferences. onResume, onPause and onTouchEvent all dereference it,
     * so they rely on onCreate having completed.
     */
    protected SlideshowAnimation currentAnimation;

    SlideshowView slideshowView;

    /**
     * True after onPause, whether it came from the lifecycle or from a tap. onTouchEvent reads it
     * to choose which way to toggle.
     */
    private boolean paused;

    private SlideshowPreferences preferences;

    /**
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        GLogger.i(TAG, "#onCreate(savedInstanceState = %s) invoked", savedInstanceState);
        super.onCreate(savedInstanceState);

        MediaItemDrawableFactory drawableFactory = initDrawableFactory();
        MediaItemDao mediaItemDao = initMediaItemDao();
        TagDao tagDao = initTagDao();

        // Get the album from the intent
        String albumObjId = this.getIntent().getExtras().getString("album_obj_id_key");

        // A missing album key stops creation here, before any DAO lookup.
        if(albumObjId == null) {
            throw new IllegalArgumentException("No album object ID found in intent extras");
        }

        // getBoolean yields false when the key is absent, so startIndex then stays 0.
        Boolean singleView = this.getIntent().getExtras().getBoolean("in_single_view");
        int startIndex = 0;
        if (singleView) {
            // When launched from a single item, the slideshow begins at that item's position;
            // getInt yields 0 if the index key is absent.
            startIndex = this.getIntent().getExtras().getInt("single_item_index");
        }

        // Create a slideshow drawable list
        SlideshowDrawableList slideshowDrawableList = new SlideshowDrawableList();
        slideshowDrawableList.setMediaItemDrawableFactory(drawableFactory);
        // The album ID string is parsed to an ObjectID, resolved to a tag, and every item carrying
        // that tag becomes the slideshow content.
        slideshowDrawableList.setMediaItemCollection(mediaItemDao.getItemsByTag(
                tagDao.getTagById(ObjectID.parseString(albumObjId))));
        // init runs only after both the factory and the collection are set, since it is the last
        // step of preparing the list.
        slideshowDrawableList.init();

        preferences = new SlideshowPreferences(this);
        currentAnimation = preferences.getAnimation();

        currentAnimation.setData(startIndex, slideshowDrawableList, 4);
        // With no stored choice, the speed index defaults to 1, which gives 5000 from
        // SPEED_VALUES.
        currentAnimation.setSpeed(preferences.getSpeed());

        GfxRenderer renderer = new GfxRenderer(this);

        renderer.setDrawableList(slideshowDrawableList);

        // Init OpenGL
        slideshowView = new SlideshowView(this);
        // The factory must be set before init, because init registers listeners on it and installs
        // it. GLSurfaceView also needs its EGL settings before setRenderer is called.
        slideshowView.setContextFactory(initContextFactory());
        slideshowView.init();
        slideshowView.setRenderer(renderer);
        // The view keeps the animation so it can pass on the screen size when the surface is
        // resized.
        slideshowView.setAnimator(currentAnimation);

        setContentView(slideshowView);
    }

    /**
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // An animation that is currently paused is resumed rather than started again; otherwise it
        // is started, as on the first resume after onCreate.
        if (currentAnimation.isPaused()) {
            currentAnimation.onResume();
        } else {
            currentAnimation.start();
        }
    }

    /**
     * @see android.app.Activity#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        currentAnimation.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only the finger-up action toggles, so one tap flips the state exactly once. Returning
        // true consumes every event, which keeps the rest of the gesture coming to this method.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (paused) {
                onResume();
            } else {
                onPause();
            }
        }

        return true;
    }

    /**
     * When the user presses the back button, stop the slideshow.
     * 
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /** Initializes the drawable factory */
    protected abstract MediaItemDrawableFactory initDrawableFactory();

    /** Initializes the Media Item Data Access Object */
    protected abstract MediaItemDao initMediaItemDao();

    /** Initializes the Tag Data Access Object */
    protected abstract TagDao initTagDao();

    /** Initializes the context factory */
    protected abstract EGLContextPreservingFactory initContextFactory();

}
