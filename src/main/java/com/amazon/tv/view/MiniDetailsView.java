/*
 * Shows a compact details panel for one item, made of inflated child views arranged by hand into
 * eight rows: action buttons, a metadata strip, title, description,
 * achievement/leaderboard/friends headers and their values, a "known for" line and a disclaimer.
 * Callers fill the panel through the setter methods. Each setter writes a view's content and
 * toggles its pseudo-visibility flag, and hideAll clears every row first. No normal layout pass is
 * used: requestLayout only invalidates, and onDraw runs positionViews to measure and place the
 * visible children while child invalidations are held back. Row 0 is also the focus set:
 * addFocusables offers its visible buttons, their dimming follows focus, and the inner
 * ActionHandler reports clicks and focus loss to the listener by Button ordinal.
 */
package com.amazon.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amazon.tv.carousel.minidetails.IMiniDetailsListener;
import com.amazon.tv.carousel.minidetails.IMiniDetailsProvider;
import com.amazon.tv.carousel.minidetails.IMiniDetailsView;
import com.amazon.tv.input.KeyboardActionHandler;
import com.amazon.tv.uilibrary.R;
import com.amazon.tv.util.CustomTypefaceSpan;
import com.amazon.tv.util.FontUtils;
import com.amazon.tv.util.PseudoVisibilityUtils;
import com.amazon.tv.util.Utils;

import java.lang.reflect.Field;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

public class MiniDetailsView extends FrameLayoutLTR implements IMiniDetailsView {

    /** The Constant TAG for our class. */
    public static final String TAG = MiniDetailsView.class.getSimpleName();

    // Tag value marking a view as focusable
    public static final Boolean VIEW_FOCUSABLE =
     Boolean.TRUE;
     /**
      * Written only by setFocusImpl. isFocused returns this flag rather than Android's own focus
      * state, and setFocusImpl reads it to skip re-dimming when the state does not change.
      */
     public boolean mIsFocused = false;

   public final int mMetadataHeight; /** Metadata height */
   public final int mDescriptionLineHeight; /** Max line height of movie description */
   public final int mDescriptionLineDescent; /** Max line descent of movie description */

    /** The Constant SELECTED_PADDING space around a view when selected so the background shadow has room to show. */
    public final int SELECTED_PADDING;

    /** Prevent recursive invalidation during layout. */
    public boolean mIsPositioning;

    public FontableTextView mYearText;

    public FontableTextView mRuntimeText;

    public FontableTextView mAirDateText;

    public FontableTextView mSeasonsText;

    public ImageViewLTR mRatingView;

    public ImageViewLTR mSubtitleView;

    public FontableTextView mLanguageView;

    public View mPreratingPadding;

    public FontableTextView mTitleText;

    public FontableTextView mPersonNameText;
    public FontableTextView mPersonRoleText;

    public MiniDescriptionTextView mDescriptionTextView;
    public MiniDescriptionTextView mKnownForText;

    public View mAppRatingPadding;
    public FontableTextView mAppRatingLabel;
    public FontableTextView mAppRatingText;
    public FontableTextView mAppReleaseDateLabel;
    public FontableTextView mAppReleaseDateText;

    public FontableTextView mWatchOnVevoText;
    public FontableTextView mMusicItemTypeText;
    public FontableTextView mMusicVideoViewText;
    public FontableTextView mMusicVideoViewCountText;

    public ImageViewLTR mImdbLogo;

    public FontableTextView mImdbRating;

    /** The overall rating of the details. */
    public RatingBar mRatingBar;
    /** The total number of user ratings for the addon item. */
    public LinearLayout mRatingReviewsGroup;
    public FontableTextView mRatingReviewsText;

    public TextView mLegalDisclaimerText;

    public FontableTextView mAchievementsTitle;

    public FontableTextView mLeaderboardsTitle;

    public FontableTextView mFriendsTitle;

    public FontableTextView mAchievementsText;

    public ImageViewLTR mAchievementsIcon;

    public FontableTextView mLeaderboardsText;

    public ImageViewLTR mLeaderboardsIcon;

    public FontableTextView mFriendsText;

    public ImageViewLTR mFriendsIcon;

    /**
     * Key is the Button enum, value is the corresponding view
     */
    public final Map<Button, View> mButtons = new EnumMap<>(Button.class);

    public FontableButton mPlayMovieButton, mBuyEpisodeButton, mBuySeasonButton;

    public View mSubscribeNowButton;

    public FontableButton mRemoveFromListButton;

    public FontableButton mMoreInfoButton;

    public FontableButton mPlayTrailerButton;

    public FontableButton mWatchFromStartButton;

    public FontableButton mWatchlistButton;

    public FontableButton mMoreWaysToWatchButton;

    public FontableButton mStartSlideshowButton;

    public FontableButton mSetAsScreenSaverButton;

    public FontableButton mPlayAllButton;

    public FontableButton mShuffleAllButton;

    public FontableButton mBrowseAlbumButton;

    public FontableButton mPlayAlbumButton;

    public FontableButton mShuffleAlbumButton;

    public FontableButton mBrowseArtistButton;

    // provider buttons defined here.
    public View mProviderButton0;

    public View mProviderButton1;

    public View mProviderButton2;

    public View mProviderButton3;

    public View mProviderMoreButton;

    /**
     * Views laid out row by row, each row left to right
     */
    public View[][] mLayoutViews;

    /**
     * The view alpha used while the mini details is focused
     */
    private static final float VIEW_ALPHA_FOCUSED = 1.0f;

    /**
     * Callers inflate this layout. onFinishInflate expects it to supply the ids it looks up; any
     * id the layout lacks leaves its field null.
     */
    public static int getLayoutId() {
        return R.layout.mini_details_layout;
    }

    /**
     * Instantiates a new mini details view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public MiniDetailsView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle to the three-argument constructor.
        this(context, attrs, -1);
    }

    /**
     * Instantiates a new mini details view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public MiniDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default. Turning that off is required here because onDraw is
        // where positionViews places every child, so without it nothing would be positioned.
        setWillNotDraw(false);

        // SELECTED_PADDING truncates the raw dimension. The other three dimensions are taken as
        // rounded pixel sizes.
        SELECTED_PADDING = (int) getResources().getDimension(R.dimen.fontable_button_shadow_padding_selected);
        mMetadataHeight = getResources().getDimensionPixelSize(R.dimen.mini_detail_metadata_height);
        mDescriptionLineHeight = getResources().getDimensionPixelSize(R.dimen.mini_detail_description_line_height);
        mDescriptionLineDescent = getResources().getDimensionPixelSize(R.dimen.mini_detail_description_line_descent);
    }

    @Override
    public void onFinishInflate() {
        // Binds every field by id. A view absent from the inflated layout stays null, which is why
        // later code checks the fields for null.
        mWatchFromStartButton = (FontableButton) findViewById(R.id.watch_from_start_button);
        mWatchlistButton = (FontableButton) findViewById(R.id.watchlist_button);
        mProviderButton0 = findViewById(R.id.provider_button_0);
        mProviderButton1 = findViewById(R.id.provider_button_1);
        mProviderButton2 = findViewById(R.id.provider_button_2);
        mProviderButton3 = findViewById(R.id.provider_button_3);
        mProviderMoreButton = findViewById(R.id.x_more_watch_button);
        mSubscribeNowButton = findViewById(R.id.subscribe_now);
        mBuyEpisodeButton = (FontableButton) findViewById(R.id.buy_episode_button);
        mBuySeasonButton = (FontableButton) findViewById(R.id.buy_season_button);
        mPlayMovieButton = (FontableButton) findViewById(R.id.play_movie_button);
        mPlayTrailerButton = (FontableButton) findViewById(R.id.play_trailer_button);
        mMoreInfoButton = (FontableButton) findViewById(R.id.more_info_button);
        mRemoveFromListButton = (FontableButton) findViewById(R.id.remove_from_list_button);
        mMoreWaysToWatchButton = (FontableButton) findViewById(R.id.more_ways_to_watch_button);
        mStartSlideshowButton = (FontableButton) findViewById(R.id.start_slideshow_button);
        mSetAsScreenSaverButton = (FontableButton) findViewById(R.id.set_as_screen_saver_button);
        
        mMusicItemTypeText =(FontableTextView)findViewById(R.id.music_item_type);
        mBrowseAlbumButton = (FontableButton) findViewById(R.id.browse_album_music_button);
        mBrowseArtistButton = (FontableButton) findViewById(R.id.browse_artist_music_button);
        mPlayAlbumButton = (FontableButton) findViewById(R.id.play_album_music_button);
        mShuffleAlbumButton = (FontableButton) findViewById(R.id.shuffle_album_music_button);
        mShuffleAllButton = (FontableButton) findViewById(R.id.shuffle_all_music_button);
        mPlayAllButton = (FontableButton) findViewById(R.id.play_all_music_button);
        
        mPersonNameText = (FontableTextView) findViewById(R.id.person_name_text);
        mPersonRoleText = (FontableTextView) findViewById(R.id.person_role_text);
        mRuntimeText = (FontableTextView) findViewById(R.id.runtime_text);
        mAirDateText = (FontableTextView) findViewById(R.id.air_date_text);

        mYearText = (FontableTextView) findViewById(R.id.year_text);
        mSeasonsText = (FontableTextView) findViewById(R.id.seasons_text);
        mRatingView = (ImageViewLTR) findViewById(R.id.rating_image);
        mSubtitleView = (ImageViewLTR) findViewById(R.id.subtitle_image);
        mLanguageView = (FontableTextView) findViewById(R.id.mini_detail_multi_languages);
        mPreratingPadding = findViewById(R.id.prerating_padding);
        mImdbLogo = (ImageViewLTR) findViewById(R.id.imdb_logo);
        mImdbRating = (FontableTextView) findViewById(R.id.imdb_rating_view);
        mRatingBar = (RatingBar) findViewById(R.id.rating_stars_view);
        mRatingReviewsGroup = (LinearLayout) findViewById(R.id.num_review_group);
        mRatingReviewsText = (FontableTextView) findViewById(R.id.num_reviews);
        mLegalDisclaimerText = (TextView) findViewById(R.id.legalDisclaimer);
        mTitleText = (FontableTextView) findViewById(R.id.title_text);
        mDescriptionTextView = (MiniDescriptionTextView) findViewById(R.id.ellipsized_description_text);
        mKnownForText = (MiniDescriptionTextView) findViewById(R.id.known_for_text);

        mAppRatingPadding = findViewById(R.id.app_rating_padding);
        mAppRatingLabel = (FontableTextView) findViewById(R.id.app_rating_label);
        mAppRatingText = (FontableTextView) findViewById(R.id.app_rating_text);
        mAppReleaseDateLabel = (FontableTextView) findViewById(R.id.app_release_date_label);
        mAppReleaseDateText = (FontableTextView) findViewById(R.id.app_release_date_text);
        mWatchOnVevoText = (FontableTextView) findViewById(R.id.watch_on_vevo);
        mMusicVideoViewCountText = (FontableTextView) findViewById(R.id.view_count);
        mMusicVideoViewText = (FontableTextView) findViewById(R.id.views);

        mAchievementsIcon = (ImageViewLTR) findViewById(R.id.achievements_icon);
        mAchievementsTitle = (FontableTextView) findViewById(R.id.achievements_title);
        mAchievementsText = (FontableTextView) findViewById(R.id.achievements_text);
        mLeaderboardsIcon = (ImageViewLTR) findViewById(R.id.leaderboards_icon);
        mLeaderboardsTitle = (FontableTextView) findViewById(R.id.leaderboards_title);
        mLeaderboardsText = (FontableTextView) findViewById(R.id.leaderboards_text);
        mFriendsIcon = (ImageViewLTR) findViewById(R.id.friends_icon);
        mFriendsTitle = (FontableTextView) findViewById(R.id.friends_title);
        mFriendsText = (FontableTextView) findViewById(R.id.friends_text);

        // Row index has meaning in positionViews and the focus code. Row 0 holds the buttons that
        // take focus and dimming, row 1 gets the fixed metadata height, and row 3 is the
        // description with its computed line height. Order within a row is left-to-right drawing
        // order.
        mLayoutViews = new View[][] {

                new View[] { mPlayMovieButton, mWatchFromStartButton, mProviderButton0, mProviderButton1,
                        mProviderButton2, mProviderButton3, mProviderMoreButton, mSubscribeNowButton, mBuyEpisodeButton,
                        mBuySeasonButton, mWatchlistButton, mMoreInfoButton, mPlayTrailerButton, mMoreWaysToWatchButton, mStartSlideshowButton, mSetAsScreenSaverButton, mPlayAlbumButton,
                        mShuffleAlbumButton, mBrowseAlbumButton, mBrowseArtistButton, mPlayAllButton, mShuffleAllButton, mRemoveFromListButton
                }, // Row 0

                new View[] { mPersonNameText, mRuntimeText, mAirDateText, mYearText, mSeasonsText, mAppRatingLabel,
                        mAppRatingText, mRatingView, mSubtitleView, mLanguageView, mPreratingPadding, mRatingBar,
                        mRatingReviewsGroup, mImdbLogo, mImdbRating, mPersonRoleText, mAppRatingPadding,
                        mAppReleaseDateLabel, mAppReleaseDateText, mWatchOnVevoText, mMusicVideoViewCountText,
                        mMusicVideoViewText, mMusicItemTypeText
                }, // Row 1
                new View[] { mTitleText }, // Row 2
                new View[] { mDescriptionTextView }, // Row 3
                new View[] { mAchievementsTitle, mLeaderboardsTitle, mFriendsTitle }, // Row 4
                new View[] { mAchievementsIcon, mAchievementsText, mLeaderboardsIcon, mLeaderboardsText, mFriendsIcon,
                        mFriendsText }, // Row 5
                new View[] { mKnownForText }, // Row 6
                new View[] { mLegalDisclaimerText } // Row 7
        };

        // mButtons is an EnumMap, so getButton(View) walks it in Button declaration order, not in
        // the order of these puts. Mapping DESCRIPTION lets clicks on the description text report
        // through the same listener path.
        mButtons.put(Button.WATCH_FROM_START, mWatchFromStartButton);
        mButtons.put(Button.BUY_EPISODE, mBuyEpisodeButton);
        mButtons.put(Button.BUY_SEASON, mBuySeasonButton);
        mButtons.put(Button.WATCHLIST, mWatchlistButton);
        mButtons.put(Button.PLAY_MOVIE, mPlayMovieButton);
        mButtons.put(Button.PLAY_TRAILER, mPlayTrailerButton);
        mButtons.put(Button.MORE_INFO, mMoreInfoButton);
        mButtons.put(Button.REMOVE_FROM_LIST, mRemoveFromListButton);
        mButtons.put(Button.MORE_WAYS_TO_WATCH, mMoreWaysToWatchButton);
        mButtons.put(Button.DESCRIPTION, mDescriptionTextView);
        mButtons.put(Button.START_SLIDESHOW, mStartSlideshowButton);
        mButtons.put(Button.SET_AS_SCREENSAVER, mSetAsScreenSaverButton);
        mButtons.put(Button.BROWSE_ALBUM, mBrowseAlbumButton);
        mButtons.put(Button.BROWSE_ARTIST, mBrowseArtistButton);
        mButtons.put(Button.SHUFFLE_ALBUM, mShuffleAlbumButton);
        mButtons.put(Button.PLAY_ALBUM, mPlayAlbumButton);
        mButtons.put(Button.SHUFFLE_ALL, mShuffleAllButton);
        mButtons.put(Button.PLAY_ALL, mPlayAllButton);
        mButtons.put(Button.WATCH_PROVIDER0, mProviderButton0);
        mButtons.put(Button.WATCH_PROVIDER1, mProviderButton1);
        mButtons.put(Button.WATCH_PROVIDER2, mProviderButton2);
        mButtons.put(Button.WATCH_PROVIDER3, mProviderButton3);
        mButtons.put(Button.PROVIDER_MORE, mProviderMoreButton);
        mButtons.put(Button.SUBSCRIBE_NOW, mSubscribeNowButton);

        // Views that were not found are skipped, so a missing button has no listener.
        // mActionHandler is already set here because field initializers run during construction,
        // before inflation finishes.
        for (View view : mButtons.values()) {
            if (view != null) {
                view.setOnClickListener(mActionHandler);
            }
        }

        // Sets real Android visibility only. Whether the rating bar and review group are drawn and
        // placed is decided by the pseudo-visibility checks, which hideAll below switches off.
        if (mRatingBar != null) {
            mRatingBar.setVisibility(View.VISIBLE);
        }

        if (mRatingReviewsGroup != null) {
            mRatingReviewsGroup.setVisibility(View.VISIBLE);
        }

        if (mKnownForText != null) {
            // "Known for" text never uses the read-more marker.
            mKnownForText.setUseGuillemet(false);
        }

        // Starts with every row hidden, so a view appears only once a setter marks it visible.
        hideAll();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set ProgressBar's private mUiThreadId field to the current thread
        // through reflection.
        if (mRatingBar != null) {
            try {
                // Writes the current thread's id into the rating bar's private mUiThreadId field
                // through reflection.
                Field field = ProgressBar.class.getDeclaredField("mUiThreadId");
                field.setAccessible(true);
                field.setLong(mRatingBar, Thread.currentThread().getId());
            } catch (NoSuchFieldException e) {
                Log.e(TAG, "Unable to set uiThreadId", e);
                // If the field is missing or cannot be written, the error is logged. On non-user
                // builds an AssertionError is also thrown so the problem surfaces during
                // development.
                if (!Utils.isUserBuild()) {
                    throw new AssertionError("mUiThreadId field not found through reflection.  Was it renamed?");
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Unable to set uiThreadId", e);
                if (!Utils.isUserBuild()) {
                    throw new AssertionError("Unable to set mUiThreadId field through reflection.");
                }
            }
        }
    }

    @Override
    public String toString() {
        // Builds a compact visibility map: one "V" or "." per slot in mLayoutViews, with "|" after
        // each row. The first ten characters of the description are added only when it is longer
        // than ten, so a five-character description adds nothing. The superclass string follows.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (View[] group : mLayoutViews) {
            for (View v : group) {
                sb.append(PseudoVisibilityUtils.getViewIsVisible(v) ? "V" : ".");
            }
            sb.append("|");
        }
        sb.append("} ");
        if (mDescriptionTextView != null && mDescriptionTextView.getText() != null) {
            sb.append(mDescriptionTextView.getText().length() > 10 ? mDescriptionTextView.getText().subSequence(0, 10)
                    : "");
        }

        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public android.widget.FrameLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without explicit parameters get wrap-content FrameLayout parameters.
        // measureView and positionViews cast to this type.
        return new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both modes must be EXACTLY or AT_MOST. In either case the view takes the full offered
        // size, because it has no content-based size of its own.
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // The view has no intrinsic size, so the parent must
        // give it a bounded width and height.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("MeasureSpec.UNSPECIFIED not supported for mini details");
        }

        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    public void requestLayout() {
        // Layout requests from children become plain redraws. The real positioning happens in
        // onDraw, and onLayout is empty, so skipping a layout pass loses nothing.
        invalidate();
    }

    /*
     * Invalidations raised by children while the views are being positioned are not passed up to the parent.
     */
    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // Returning null stops the walk up the parent chain, so the layout calls made inside
        // positionViews do not re-invalidate this view while it is drawing.
        if (mIsPositioning) {
            return null;
        } else {
            return super.invalidateChildInParent(location, dirty);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Positions before drawing so every child has fresh bounds for this frame.
        positionViews();
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    public boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {

        // Check to see if view is visible.

        if (PseudoVisibilityUtils.getViewIsVisible(child)) {
            // Children flagged as hidden are never drawn, whatever their Android visibility.
            return super.drawChild(canvas, child, drawingTime);
        } else {
            return false;
        }
    }

    /**
     * Performs the measure pass on a View.
     *
     * @param v
     *            the v
     * @param widthSpec
     *            the width spec
     * @param heightSpec
     *            the height spec
     */
    public final void measureView(final View v, final int widthSpec, final int heightSpec) {
        // A non-negative width or height in the layout parameters is an explicit pixel size and
        // becomes an EXACTLY spec. Negative values (MATCH_PARENT, WRAP_CONTENT) keep the parent's
        // AT_MOST spec. The parameters must be FrameLayout.LayoutParams or the cast throws.
        int newWidthSpec = widthSpec;
        int newHeightSpec = heightSpec;
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        if (layoutParams != null) {
            // If a specific width is set in the layout parameters, then set
            // that as the width spec instead.
            if (layoutParams.width >= 0) {
                newWidthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
            }
        }
        if (layoutParams != null) {
            // If a specific height is set in the layout parameters, then set
            // that as the height spec instead.
            if (layoutParams.height >= 0) {
                newHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
            }
        }
        v.measure(newWidthSpec, newHeightSpec);
    }

    /**
     * Positions the interior views on the mini details.
     */
    public final void positionViews() {
        try {
            // Prevent us from getting a recursive call made into invalidate()
            // for a view (which
            // will make Android assert).
            mIsPositioning = true;

            // Subviews may be at most as large as the mini details itself.
            final int parentWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
            final int parentHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);

            // The description is measured first so its line count is known.
            if (PseudoVisibilityUtils.getViewIsVisible(mDescriptionTextView)) {
                // The description is measured before the row loop so its line count is current.
                // The row loop then skips re-measuring it.
                measureView(mDescriptionTextView, parentWidthSpec, parentHeightSpec);
            }
            
            // Uses the measured line count, falling back to the view's maximum line count when the
            // count is zero. Example: a line height of 30, a descent of 8 and 3 lines give a
            // partition of 30 * 3 + 8 = 98.
            int linesNum = (PseudoVisibilityUtils.getViewIsVisible(mDescriptionTextView)) ? mDescriptionTextView
                    .getLineCount() : mDescriptionTextView.getLineCount();
            linesNum = linesNum == 0 ? (PseudoVisibilityUtils.getViewIsVisible(mDescriptionTextView)) ? mDescriptionTextView
                    .getMaxLines() : mDescriptionTextView.getMaxLines() : linesNum;
            // we multiply the lines in the view by the line height and add the last line's descent to get the total size.
            int descriptionHeight = mDescriptionLineHeight * linesNum + mDescriptionLineDescent;
            

            // Rows start below the top padding plus the selection-shadow margin.
            int top = getPaddingTop() + SELECTED_PADDING;
            for (int row = 0; row < mLayoutViews.length; row ++) {
                View[] layoutGroup = mLayoutViews[row];
                int nextTop = top;
                for (int i = 0; i < layoutGroup.length; i++) {
                    View subview = layoutGroup[i];
                    if (subview == null) {
                        continue;
                    }

                    // Check visibility before measuring
                    if (PseudoVisibilityUtils.getViewIsVisible(subview)) {
                        if (subview != mDescriptionTextView) {
                            measureView(subview, parentWidthSpec, parentHeightSpec);
                        }

                        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subview.getLayoutParams();
                        final int margins;
                        if (params == null) {
                            margins = 0;
                        } else {
                            margins = params.topMargin + params.bottomMargin;
                        }

                        // Takes the row's bottom as the tallest visible view plus its vertical
                        // margins. Example: with top 20 and views 40 and 50 high without margins,
                        // nextTop becomes 70.
                        nextTop = Math.max(nextTop, top + subview.getMeasuredHeight() + margins);
                    } else {
                        // Hidden views get empty bounds so stale positions are not kept.
                        subview.layout(0, 0, 0, 0);
                    }
                }
                // A row with no visible views leaves nextTop equal to top and takes no vertical
                // space.
                if (top != nextTop) {
                    int rowPartitionHeight, rowMeasuredHeight;
                    switch (row) {
                    case 1: // metadata
                        // Metadata always occupies mMetadataHeight and is centered in that height,
                        // whatever its tallest child measured.
                        rowMeasuredHeight = rowPartitionHeight = mMetadataHeight;
                        break;
                    case 3: // description
                        // The description advances top by its measured height but is centered
                        // within the height computed from its line count.
                        rowMeasuredHeight = nextTop - top;
                        rowPartitionHeight = descriptionHeight;
                        break;
                    default:
                        rowMeasuredHeight = rowPartitionHeight = nextTop - top;
                    }
                    
                    // Lay out the visible views of the row left to right, each centered vertically.
                    int left = getPaddingLeft() + SELECTED_PADDING;                    
                    for (int col = 0; col < layoutGroup.length; col++) {
                        final View subview = layoutGroup[col];
                        if (PseudoVisibilityUtils.getViewIsVisible(subview)) {
                            final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subview.getLayoutParams();

                            left += params.leftMargin;
                            final int width = subview.getMeasuredWidth();
                            final int height = subview.getMeasuredHeight();
                            // Centers vertically within the partition. Example: a 50-high row
                            // holding a 40-high view at top 20 places it at 20 + (50 - 40) * 0.5 =
                            // 25, plus its top margin.
                            final int vTop = top + (int) ((rowPartitionHeight - height) * 0.5f) + params.topMargin;

                            subview.layout(left, vTop, left + width, vTop + height);

                            left += width + params.rightMargin;
                        }
                    }

                    top += rowMeasuredHeight;
                }
            }
        } finally {
            // Cleared in finally so an exception during positioning cannot leave child
            // invalidations suppressed.
            mIsPositioning = false;
        }

    }

    /**
     * The app rating label mirrors the visibility of its value text.
     */
    public final void updateAppRatingVisibility() {
        boolean mAppRatingVisible = PseudoVisibilityUtils.getViewIsVisible(mAppRatingText);

        PseudoVisibilityUtils.setViewIsVisible(mAppRatingLabel, mAppRatingVisible);
    }

    /**
     * The spacer before the rating is shown whenever the rating image or the subtitle icon is
     * visible.
     */
    public final void updatePreRatingPadding() {
        boolean ratingVisible = PseudoVisibilityUtils.getViewIsVisible(mRatingView);
        boolean subtitleVisible = PseudoVisibilityUtils.getViewIsVisible(mSubtitleView);

        PseudoVisibilityUtils.setViewIsVisible(mPreratingPadding, ratingVisible || subtitleVisible);
    }

    @Override
    public boolean isFocused() {
        return mIsFocused;
    }

    /**
     * Re-applies dimming only to the row 0 buttons, and only when the focus state actually
     * changes.
     */
    private void setFocusImpl(final boolean focused) {
        if (mIsFocused != focused) {
            for (int j = 0; j < mLayoutViews[0].length; j++) {
                View view = mLayoutViews[0][j];
                if (view != null) {
                    updateButtonDimming(view, focused);
                }
            }
            mIsFocused = focused;
        }
    }

    // Color filter used to dim the buttons.
    public DimmingColorFilter mDimmingColorFilter = new DimmingColorFilter(VIEW_ALPHA_FOCUSED);

    /**
     * When focused, focusable views are fully opaque and non-focusable ones use their tagged
     * no-focus alpha, defaulting to 1.0. When unfocused, every view uses its tagged alpha,
     * defaulting to 0.8, which gives a dimming amount of 0.2. The filter goes on the button's own
     * color filter when it is a FontableButton, and on its background when it has one.
     */
    public final void updateButtonDimming(final View view, final boolean isSelected) {
        float viewAlpha;
        if (isSelected) {
            // When the mini details is in focus, a "no-focusable" view uses
            // its tagged alpha.
            viewAlpha = getViewIsFocusable(view, true) ? VIEW_ALPHA_FOCUSED : getViewNoFocusAlpha(view,
                    VIEW_ALPHA_FOCUSED);
        } else {
            // When the mini details is not in focus, then set the alpha to its
            // matching gray value.
            viewAlpha = getViewNoFocusAlpha(view, 0.8f);
        }

        // Set the dimming value, then retrieve
        // the color filter so it can be applied to the view.
        mDimmingColorFilter.setDimmedAmount(1.0f - viewAlpha);
        ColorFilter filter = mDimmingColorFilter.getColorFilter();

        if (view instanceof FontableButton) {
            ((FontableButton) view).setColorFilter(filter);
        }
        if (view != null && view.getBackground() != null) {
            view.getBackground().setColorFilter(filter);
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {

        // For up and down moves, only the first visible, focusable row 0 button is offered,
        // followed by the description when it is ellipsized and shows the read-more marker. If no
        // button qualifies, only the description can be offered.
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            for (View view : mLayoutViews[0]) {
                if (view != null) {
                    if (PseudoVisibilityUtils.getViewIsVisible(view) && getViewIsFocusable(view, true)) {
                        views.add(view);
                        if (PseudoVisibilityUtils.getViewIsVisible(mDescriptionTextView)) {
                            // add the mini description if ellipsized
                            boolean ellipsized = mDescriptionTextView.isEllipsized();
                            boolean hasReadMoreFormat = mDescriptionTextView.isUseGuillemet();
                            if (ellipsized && hasReadMoreFormat) {
                                views.add(mDescriptionTextView);
                            }
                        }
                        return;
                    }
                }
            }
            if (PseudoVisibilityUtils.getViewIsVisible(mDescriptionTextView)) {
                // add the mini description if ellipsized
                boolean ellipsized = mDescriptionTextView.isEllipsized();
                boolean hasReadMoreFormat = mDescriptionTextView.isUseGuillemet();
                if (ellipsized && hasReadMoreFormat) {
                    views.add(mDescriptionTextView);
                }
            }
        } else {
            // For other directions, every visible, focusable row 0 button is offered and the
            // description never is.
            for (int j = 0; j < mLayoutViews[0].length; j++) {
                View view = mLayoutViews[0][j];
                if (view != null) {
                    if (PseudoVisibilityUtils.getViewIsVisible(view) && getViewIsFocusable(view, true)) {
                        views.add(view);
                    }
                }
            }
        }
    }

    /**
     * Obtains whether this button should be considered focusable or not.
     *
     * @param button
     *            the button
     * @param defaultValue
     *            the default value
     * @return true, if check if the button is focusable
     */
    public static boolean getViewIsFocusable(View button, boolean defaultValue) {
        // Returns defaultValue when the view is null or has no focusable tag.
        boolean isFocusable = defaultValue;

        // Ensure valid button
        if (button != null) {
            // Look into the associated tag for the buttons focus setting
            Object buttonFocus = button.getTag(R.id.mini_details_view_focusable_tag);
            if (buttonFocus != null) {
                isFocusable = buttonFocus == VIEW_FOCUSABLE;
            }
        }

        return isFocusable;
    }

    /**
     * Provides the gray alpha value that should be removed from a view when it is unfocused.
     *
     * @param view
     *            The view to be grayed upon not being focused.
     * @param defaultValue
     *            The value to return if the view did not have an associated alpha specifically set.
     *
     * @return The alpha value described by this method.
     */
    public static float getViewNoFocusAlpha(final View view, final float defaultValue) {
        // The tag must be a Float, or the cast throws ClassCastException. Without a tag,
        // defaultValue is returned.
        float viewNoFocusAlpha = defaultValue;

        // Ensure valid view.
        if (view != null) {
            // Look into the tagged values for the associated alpha value.
            final Object oAlpha = view.getTag(R.id.mini_details_view_alpha_no_focus_tag);
            if (oAlpha != null) {
                // Use the associated value if one is available.
                viewNoFocusAlpha = (Float) oAlpha;
            }
        }

        return viewNoFocusAlpha;
    }

     /**
      * Null text hides the view. Otherwise the view is shown. setText and forceLayout run only
      * when the content differs from what is already displayed, so equal text causes no
      * re-measure.
      */
     public final void setText(TextView textView, CharSequence text) {
         if (text == null) {
             PseudoVisibilityUtils.setViewIsVisible(textView, false);
         } else {
             if (textView != null) {
                 if (!text.equals(textView.getText())) {
                     textView.setText(text);
                     textView.forceLayout();
                 }
             }
             PseudoVisibilityUtils.setViewIsVisible(textView, true);
         }
     }

    /**
     * Single listener for every mapped view. It forwards events to mActionListener, which
     * setListener assigns.
     */
    public class ActionHandler extends KeyboardActionHandler implements View.OnClickListener {
        public IMiniDetailsListener mActionListener = null;
        public View mFocused = null;

        private ActionHandler() {
        }

        /**
         * The button and view are captured before mFocused is cleared, so the listener still
         * learns which item lost focus. A view not found in mButtons suppresses the notification.
         */
        public final void releaseFocus() {
            // save off the previous info
            Button button = getButton(mFocused);
            View focusView = mFocused;

            // reset focus guys
            setFocusImpl(false);

            // reset info
            if (mFocused != null) {
                mFocused.setActivated(false);
                mFocused = null;
            }

            // notify the listener
            if (mActionListener != null && button != null) {
                // Sends Button.ordinal(), so reordering the Button constants changes the numbers
                // listeners receive.
                mActionListener.onLeaveMiniDetails(MiniDetailsView.this, button.ordinal(), focusView);
            }
            return;
        }

        @Override
        public void onClick(View view) {
            // A click on an unmapped view or with no listener set still releases focus.
            if (mActionHandler != null) {
                Button button = getButton(view);

                if (button != null && mActionListener != null) {
                    mActionListener.onMiniDetailsItemClicked(MiniDetailsView.this, button.ordinal(), view);
                }
            }

            releaseFocus();
        }

    }

    /**
     * Compares by reference in Button declaration order and returns null when nothing matches. A
     * null argument matches the first entry whose view was not found.
     */
    public final Button getButton(View view) {
        for (Map.Entry<Button, View> entry : mButtons.entrySet()) {
            if (entry.getValue() == view) {
                return entry.getKey();
            }
        }
        return null;
    }

    public View getButton(Button button) {
        return mButtons.get(button);
    }

    public final ActionHandler mActionHandler = new ActionHandler();

    /**
     * Clears the visibility flag of every slot in mLayoutViews, including the buttons.
     */
    public void hideAll() {
        for (int i = 0; i < mLayoutViews.length; i++) {
            for (int j = 0; j < mLayoutViews[i].length; j++) {
                PseudoVisibilityUtils.setViewIsVisible(mLayoutViews[i][j], false);
            }
        }
    }

    /**
     * A null state hides the watchlist button. Otherwise the state shows it and sets its label.
     */
    public void setWatchlistState(WatchlistState state) {
        if (state != null) {
            state.configureButton(this, mWatchlistButton);
        } else {
            PseudoVisibilityUtils.setViewIsVisible(mWatchlistButton, false);
        }
    }

    /**
     * Only works for buttons mapped to FontableButton views. DESCRIPTION and the provider or
     * subscribe views would throw ClassCastException if they are of another type.
     */
    public void setButtonText(Button button, String text) {
        if (getButton(button) != null) {
            ((FontableButton) getButton(button)).setText(text);
        }
    }

    public void setRating(Drawable drawable) {
        if (drawable != null) {
            if (mRatingView != null) {
                mRatingView.setImageDrawable(drawable);
            }
            PseudoVisibilityUtils.setViewIsVisible(mRatingView, true);
        } else {
            PseudoVisibilityUtils.setViewIsVisible(mRatingView, false);
        }
        // Also re-syncs the app rating label and the spacer before the rating, since the spacer
        // depends on the rating image's visibility.
        updateAppRatingVisibility();
        updatePreRatingPadding();
    }

    public void setLegalDisclaimer(String text) {
        if (mLegalDisclaimerText == null) {
            return;
        }

        if (text != null) {
            mLegalDisclaimerText.setText(text);
            PseudoVisibilityUtils.setViewIsVisible(mLegalDisclaimerText, true);
        } else {
            PseudoVisibilityUtils.setViewIsVisible(mLegalDisclaimerText, false);
        }
    }

    public void setSubtitleSupport(boolean hasSupport) {
        PseudoVisibilityUtils.setViewIsVisible(mSubtitleView, hasSupport);
        updatePreRatingPadding();
    }

    /**
     * Both null and empty strings hide the language view.
     */
    public void setMultiLanguageTracks(String res) {
        if (res != null && !res.isEmpty()) {
            setText(mLanguageView, res);
            PseudoVisibilityUtils.setViewIsVisible(mLanguageView, true);
        } else {
            PseudoVisibilityUtils.setViewIsVisible(mLanguageView, false);
        }
    }

    public void setForceEllipsized(final boolean forceEllipsized) {
        mDescriptionTextView.setForceEllipsized(forceEllipsized);
    }

    public void setPersonNameText(String text) {
        setText(mPersonNameText, text);
    }

    public void setPersonRoleText(String text) {
        setText(mPersonRoleText, text);
    }

    /**
     * The text and visibility change only when Utils.getDurationString reports success. Otherwise
     * the view keeps its previous state.
     */
    public void setRuntime(final int duration) {
        if (mRuntimeText == null) {
            return;
        }

        StringBuilder runtimestring = new StringBuilder();
        if (Utils.getDurationString(runtimestring, duration, getContext())) {
            mRuntimeText.setText(runtimestring);
            PseudoVisibilityUtils.setViewIsVisible(mRuntimeText, true);
        }
    }

    public void setAirDate(Date airDate) {
        if (airDate == null || mAirDateText == null) {
            PseudoVisibilityUtils.setViewIsVisible(mAirDateText, false);
            return;
        }

        // Builds label plus formatted date, and colors only the label in the low-priority color.
        // Example: a 9-character label and a 10-character date give a 19-character string with the
        // span over 0 to 9.
        String dateString = (String) DateFormat.format(getContext().getString(R.string.air_date_format), airDate);
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(getContext().getString(R.string.air_date));
        textBuilder.append(dateString);
        SpannableString spannableString = new SpannableString(textBuilder);
        spannableString.setSpan(
                new ForegroundColorSpan(getContext().getResources().getColor(R.color.ux_LowPriorityTextColor)), 0,
                textBuilder.length() - dateString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAirDateText.setText(spannableString);
        PseudoVisibilityUtils.setViewIsVisible(mAirDateText, true);
    }

    public void setKnownForText(String knownForText) {
        if (knownForText == null) {
            PseudoVisibilityUtils.setViewIsVisible(mKnownForText, false);
            return;
        } else {
            // The bold span covers the text's length minus the inserted name's length from the
            // start. This marks just the label only when the format string places the argument at
            // its end.
            String testString = getContext().getString(R.string.mini_detail_known_for, knownForText);
            SpannableString knownForString = new SpannableString(testString);
            knownForString.setSpan(
                    CustomTypefaceSpan.getTypefaceSpan(FontUtils.FontType.HelveticaNeueBold), 0,
                    testString.length() - knownForText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mKnownForText != null) {
                mKnownForText.setText(knownForString);
            }
            PseudoVisibilityUtils.setViewIsVisible(mKnownForText, true);
        }
    }

    public void setSeasonsText(final CharSequence res) {
        setText(mSeasonsText, res);
    }

    public void setTitleText(final CharSequence res) {
        setText(mTitleText, res);
    }

    /**
     * A null description hides the view. This visibility also decides whether positionViews
     * measures it and addFocusables offers it.
     */
    private void setDescriptionTextImpl(final CharSequence res) {
        mDescriptionTextView.setText(res);
        PseudoVisibilityUtils.setViewIsVisible(mDescriptionTextView, res != null);
    }

    public void setDescriptionText(final CharSequence res) {
        // A plain description drops the read-more marker, which keeps it out of the focus set.
        mDescriptionTextView.setUseGuillemet(false);
        setDescriptionTextImpl(res);
    }

    public void setEllipsizedDescriptionText(final CharSequence res) {
        // Enables the marker and stores the read-more text before the text is set, then clears the
        // text generator afterwards.
        mDescriptionTextView.setUseGuillemet(true);
        mDescriptionTextView.setReadMoreText(res);
        setDescriptionTextImpl(res);
        mDescriptionTextView.setReadMoreTextGenerator(null);
    }

    /**
     * The rating value and its logo are shown or hidden together.
     */
    public void setImdbRating(String rating) {
        if (rating != null) {
            if (mImdbRating != null) {
                mImdbRating.setText(rating);
            }
            PseudoVisibilityUtils.setViewIsVisible(mImdbRating, true);
            PseudoVisibilityUtils.setViewIsVisible(mImdbLogo, true);
        } else {
            PseudoVisibilityUtils.setViewIsVisible(mImdbRating, false);
            PseudoVisibilityUtils.setViewIsVisible(mImdbLogo, false);
        }
    }

    public void setImdbLogoVisibility(boolean visible) {
        PseudoVisibilityUtils.setViewIsVisible(mImdbLogo, visible);
    }

    public void setAppRating(final CharSequence res) {
        setText(mAppRatingText, res);
        updateAppRatingVisibility();
    }

    public void setAppReleaseDate(final CharSequence res) {
        setText(mAppReleaseDateText, res);
        // The release date label follows the visibility that setText just gave the value, so null
        // text hides both.
        PseudoVisibilityUtils.setViewIsVisible(mAppReleaseDateLabel,
                PseudoVisibilityUtils.getViewIsVisible(mAppReleaseDateText));
    }

    public void setMusicItemTypeText(String value) {
        mMusicItemTypeText.setText(value);
        PseudoVisibilityUtils.setViewIsVisible(mMusicItemTypeText, true);

    }

    public void setMusicVideoViews(final int views) {
        // Formats with grouping for the default locale; for example, 1234567 becomes "1,234,567"
        // in English. The related labels are always shown alongside.
        setText(mMusicVideoViewCountText, NumberFormat.getIntegerInstance().format(views));
        PseudoVisibilityUtils.setViewIsVisible(mWatchOnVevoText, true);
        PseudoVisibilityUtils.setViewIsVisible(mMusicVideoViewText, true);
    }

    public void setPhotoAlbumItemViews(Context context){
        // Shows the three photo-album actions and relabels the remove button through
        // setButtonText.
        PseudoVisibilityUtils.setViewIsVisible(mRemoveFromListButton, true);
        setButtonText(Button.REMOVE_FROM_LIST, context.getString(R.string.remove_from_recent));
        PseudoVisibilityUtils.setViewIsVisible(mStartSlideshowButton, true);
        PseudoVisibilityUtils.setViewIsVisible(mSetAsScreenSaverButton, true);
    }

    /*
     * (non-Javadoc)
     * @see com.amazon.tv.carousel.minidetails.IMiniDetailsView#setListener(com.amazon.tv.carousel.minidetails. IMiniDetailsListener)
     */
    @Override
    public void setListener(IMiniDetailsListener listener) {
        mActionHandler.mActionListener = listener;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Losing window focus clears the active view and notifies the listener, just as a click
        // does.
        if (!hasWindowFocus && mActionHandler != null) {
            mActionHandler.releaseFocus();
        }
    }

    /**
     * Declaration order sets both the ordinals sent to listeners and the order in which
     * getButton(View) searches.
     */
    public enum Button {

        WATCH_FROM_START,

        WATCHLIST,

        PLAY_MOVIE,

        PLAY_TRAILER,

        MORE_INFO,

        REMOVE_FROM_LIST,

        MORE_WAYS_TO_WATCH,
        
        DESCRIPTION,

        BUY_EPISODE,

        BUY_SEASON,

        START_SLIDESHOW,

        SET_AS_SCREENSAVER,

        BROWSE_ARTIST,

        BROWSE_ALBUM,

        PLAY_ALBUM,

        SHUFFLE_ALBUM,

        SHUFFLE_ALL,

        PLAY_ALL,

        WATCH_PROVIDER0,

        WATCH_PROVIDER1,

        WATCH_PROVIDER2,

        WATCH_PROVIDER3,

        PROVIDER_MORE,

        SUBSCRIBE_NOW;
    }

    /**
     * An enumeration of the watchlist states, with the associated displayable strings.
     */
    public enum WatchlistState {
        /**
         * Each state carries the string resource shown on the watchlist button.
         */
        LOADING(R.string.loading_watchlist),
        ADD_TO_LIST(R.string.add_to_watchlist),
        REMOVE_FROM_LIST(R.string.remove_from_watchlist);

        public final int mStringId;

        private WatchlistState(final int stringId) {
            mStringId = stringId;
        }

        /**
         * Configures the watchlist button
         *
         * @param miniDetails
         *            the mini details view owning the button
         * @param watchlistButton
         *            the watchlist button
         */
        public void configureButton(final MiniDetailsView miniDetails, FontableButton watchlistButton) {
            // Always shows the button. The label goes through setText, so an unchanged label
            // causes no re-measure.
            PseudoVisibilityUtils.setViewIsVisible(watchlistButton, true);
            miniDetails.setText(watchlistButton, watchlistButton.getResources().getString(mStringId));
        }
    }

    public void setMiniDetailsProvider(IMiniDetailsProvider mProvider) {
        this.mMiniDetailsProvider = mProvider;
    }

    public IMiniDetailsProvider getMiniDetailsProvider() {
        return this.mMiniDetailsProvider;
    }

     /**
      * Only stored and returned by the accessors above; nothing in this view reads it.
      */
     public IMiniDetailsProvider mMiniDetailsProvider;
}
