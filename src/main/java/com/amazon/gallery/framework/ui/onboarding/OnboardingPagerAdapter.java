/*
 * Builds the onboarding ViewPager pages, one per screen in the parsed list. Each page is inflated
 * from onboarding_item, gets its background image loaded through Glide, its title and detail text,
 * and its button listeners. Each page's image view is kept in backgroundView at the page's
 * position, so zoom can start the shared zoom-out animation on the previously current page and
 * zoom-in on the new one. The first page's image stays transparent until its bitmap arrives, then
 * fades in and starts zooming in, which matches currentIndex starting at 0.
 */
package com.amazon.gallery.framework.ui.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.widget.ImageTextView;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.network.bff.operation.TvOnboardingScreenParser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class OnboardingPagerAdapter extends PagerAdapter {
    public static final String TAG = OnboardingPagerAdapter.class.getName();

    public Context context;

    public final List<TvOnboardingScreenParser.OnboardingScreen> screens;

    /**
     * Used by the primary button only when the screen has secondary text; otherwise the primary
     * button uses skipClickListener.
     */
    public final View.OnClickListener navigateClickListener;
    public final View.OnClickListener skipClickListener;


    /**
     * Loaded once in the constructor and reused for every page's background.
     */
    public final Animation animeZoomIn;
    public final Animation animeZoomOut;
    /**
     * Indexed by page position; a page created again replaces its earlier image view.
     */
    public List<ImageView> backgroundView;
    /**
     * Position whose background last got the zoom-in through zoom; 0 matches the first page, whose
     * zoom-in starts after its fade.
     */
    public int currentIndex = 0;

    public OnboardingPagerAdapter(Context context, List<TvOnboardingScreenParser.OnboardingScreen> screens, View.OnClickListener navigateClickListener, View.OnClickListener skipClickListener) {
        this.screens = screens;
        this.context = context;
        this.navigateClickListener = navigateClickListener;
        this.skipClickListener = skipClickListener;
        backgroundView = new ArrayList<>();
        animeZoomIn = AnimationUtils.loadAnimation(context, R.anim.onboarding_zoom_in);
        animeZoomOut = AnimationUtils.loadAnimation(context, R.anim.onboarding_zoom_out);
    }

    @Override
    public Object instantiateItem(ViewGroup container,final int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.onboarding_item, container, false);
        ImageView view = layout.findViewById(R.id.photo_view);
        initBackgroundView(layout.findViewById(R.id.photo_view), position);
        initButtonAction(layout, position);
        initInfo(layout, position);
        // Stored at the page's position, so a page created again replaces its earlier view.
        while (backgroundView.size() <= position) {
            // Pads with nulls so set works when pages are created out of order; e.g. if position 2
            // is created first on an empty list, the list becomes [null, null, view].
            backgroundView.add(null);
        }
        backgroundView.set(position, view);
        // The page root is both added and returned, since isViewFromObject matches pages by
        // identity and destroyItem removes the returned object as a View.
        container.addView(layout);

        return layout;
    }

    public final void initInfo(View layout, int position) {
        TextView textView = layout.findViewById(R.id.tv_onboarding_title);
        textView.setText(screens.get(position).getTitle());

        ImageTextView detailTextView = layout.findViewById(R.id.tv_onboarding_detail);
        detailTextView.setText(screens.get(position).getDetail());
    }

    public final void initButtonAction(View view, int position) {
        Button primaryButton = view.findViewById(R.id.primary_button);
        primaryButton.setText(screens.get(position).getPrimaryButtonText());

        Button secondaryButton = view.findViewById(R.id.secondary_button);
        String secondaryButtonText = screens.get(position).getSecondaryButtonText();
        // StringUtils.isEmpty treats null and "" alike. INVISIBLE keeps the button's layout space,
        // and dropping focusability keeps focus off a hidden button; the primary button then acts
        // as skip.
        if (StringUtils.isEmpty(secondaryButtonText)) {
            secondaryButton.setVisibility(View.INVISIBLE);
            secondaryButton.setFocusable(false);
            primaryButton.setOnClickListener(skipClickListener);

        } else {
            secondaryButton.setText(secondaryButtonText);
            secondaryButton.setOnClickListener(skipClickListener);
            primaryButton.setOnClickListener(navigateClickListener);
        }

    }

    public final void initBackgroundView(ImageView view, int position) {

        RequestBuilder requestBuilder = Glide.with(context)
                .asBitmap()
                .load(Uri.parse(screens.get(position).getImageURL()));
        // Only the first page fades in: it starts at alpha 0, and once the bitmap is ready it is
        // animated visible over 1000 ms, then zoomed in. Other pages load straight into the view
        // with no listener.
        if (position == 0) {
            view.setAlpha(0f);
            requestBuilder = requestBuilder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object o, Target<Bitmap> target, boolean b) {
                    GLogger.i(TAG, "Fail to load onboarding iamge");
                    // Returning false lets Glide go on with its own failure handling for the
                    // target.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                    ViewUtil.animateVisible(view, 1000L, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            view.setVisibility(View.VISIBLE);
                            view.startAnimation(animeZoomIn);
                        }
                    });
                    // Returning false lets Glide still set the bitmap on the view; the listener
                    // only adds the fade and zoom.
                    return false;
                }
            });
        }
        requestBuilder.into(view);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page; its image view stays in backgroundView until a new page at that
        // position replaces it.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return screens.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public TvOnboardingScreenParser.OnboardingScreen getScreen(int position) {
        return screens.get(position);
    }

    /**
     * Both index and currentIndex must already have entries in backgroundView, so both pages must
     * have been instantiated. Calling with the current index does nothing.
     */
    public void zoom(int index) {
        if (this.currentIndex == index) {
            return;
        }
        backgroundView.get(currentIndex).startAnimation(animeZoomOut);
        backgroundView.get(index).startAnimation(animeZoomIn);
        currentIndex = index;
    }
}
