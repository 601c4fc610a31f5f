package com.amazon.bueller.launcher.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amazon.bueller.launcher.R;
import com.amazon.bueller.launcher.ui.carousel.minidetails.IMiniDetailsListener;
import com.amazon.bueller.launcher.ui.carousel.minidetails.IMiniDetailsView;
import com.amazon.bueller.launcher.ui.list.components.KeyboardActionHandler;
import com.amazon.bueller.launcher.util.CustomTypefaceSpan;
import com.amazon.bueller.launcher.util.FontUtils;
import com.amazon.bueller.launcher.util.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Implementation of the MiniDetailsView that is customized to render an
 * explicit list of text/image elements with buttons overlaid.
 */
public class MiniDetailsView extends FrameLayoutLTR implements IMiniDetailsView {
	/**
	 * Used only as an identifier; nothing in this class reads it.
	 */
	private static final String TAG = MiniDetailsView.class.getSimpleName();

	/**
	 * {@link WatchlistState} object. Each state can configure the button in a
	 * specific way.
	 */
	public enum WatchlistState {
		/**
		 * The loading state reuses the remove-from-list artwork and shows only a different string.
		 */
		LOADING(R.string.loading_watchlist,
				R.drawable.mini_details_remove_from_watchlist, R.drawable.content_related_button_rfw_pressed),
		ADD_TO_LIST(R.string.add_to_watchlist,
				R.drawable.mini_details_add_to_watchlist, R.drawable.content_related_button_atw_pressed),
		REMOVE_FROM_LIST(R.string.remove_from_watchlist,
				R.drawable.mini_details_remove_from_watchlist, R.drawable.content_related_button_rfw_pressed);

		private final int mStringId;
		private final int mBackgroundId;
		private final int mClickBackgroundId;

		/**
		 * Each constant stores resource ids only; the drawables are built lazily, one per button.
		 */
		WatchlistState(final int stringId, final int backgroundId, final int clickBackgroundId) {
			mStringId = stringId;
			mBackgroundId = backgroundId;
			mClickBackgroundId = clickBackgroundId;
		}

		/**
		 * Cache map to support setting backgrounds for a collection of
		 * FontableButton objects.
		 */
		private WeakHashMap<FontableButton, Drawable> mBackgrounds =
		new WeakHashMap<FontableButton, Drawable>();
		/**
		 * Kept apart from mBackgrounds because the pressed artwork must be a NinePatchDrawable; a
		 * different drawable type fails the cast in configureButton.
		 */
		private WeakHashMap<FontableButton, NinePatchDrawable> mClickBackgrounds =
		new WeakHashMap<FontableButton, NinePatchDrawable>();

		/**
		 * Configure the given FontableButton object to show the background and
		 * text associated with the current {@link WatchlistState}.
		 * 
		 * @param button
		 *            The button to be configured
		 */
		public final void configureButton(final FontableButton button) {
			final Resources res = button.getResources();
			if (!mBackgrounds.containsKey(button)) {
				// newDrawable on the constant state gives each button its own drawable instance,
				// so state changes on one button's background do not show on another's. It is
				// built once per button and reused on later state changes.
				final Drawable background = res.getDrawable(mBackgroundId)
						.getConstantState().newDrawable(res);
				mBackgrounds.put(button, background);
			}
			if (!mClickBackgrounds.containsKey(button)) {
				final NinePatchDrawable clickBackground =
						(NinePatchDrawable)((NinePatchDrawable)res.getDrawable(mClickBackgroundId))
						.getConstantState().newDrawable(res);
				mClickBackgrounds.put(button, clickBackground);
			}
			button.setBackgroundDrawable(mBackgrounds.get(button));

			// Marks the button visible by tag only; the layout pass in positionViews is what
			// places it.
			setViewIsVisible(button, true);
			setText(button, button.getResources().getString(mStringId));
		}
	}

	/**
	 * The ordinal of these constants is what onMiniDetailsItemClicked receives, so reordering or
	 * inserting entries changes the values listeners see.
	 */
	public enum Button {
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
		SET_AS_SCREENSAVER
	}

	/**
	 * Helper object for ease in using View.setTag
	 */
	private static final Boolean VIEW_VISIBLE = true;
	/**
	 * Visibility is tracked by these tags rather than View.setVisibility. getViewIsVisible
	 * compares by reference, so any tag other than this exact VIEW_VISIBLE object counts as
	 * hidden.
	 */
	private static final Boolean VIEW_HIDDEN = false;

	/**
	 * Whether the mini details currently hold key focus.
	 */
	private boolean mIsFocused = false;

	/**
	 * Contained views.
	 */
	private FontableButton mWatchlistButton;
	private FontableButton mBuyEpisodeButton;
	private FontableButton mBuySeasonButton;
	private FontableButton mPlayMovieButton;
	private FontableButton mPlayTrailerButton;
	private FontableButton mMoreInfoButton;
	private FontableButton mRemoveFromListButton;
	private FontableButton mMoreWaysToWatchButton;
	private FontableButton mStartSlideshowButton;
	private FontableButton mSetAsScreenSaverButton;

	private FontableTextView mPersonNameText;
	private FontableTextView mPersonRoleText;
	private FontableTextView mRuntimeText;
	private FontableTextView mAirDateText;
	private FontableTextView mYearText;
	private FontableTextView mSeasonsText;
	private ImageViewLTR mRatingView;
	private ImageViewLTR mSubtitleView;
	private View mPreratingPadding;
	private FontableTextView mImdbRating;
	private ImageViewLTR mImdbLogo;
	private RatingBar mRatingBar;
	private LinearLayout mRatingReviewsGroup;
	private FontableTextView mRatingReviewsText;
	private FontableTextView mTitleText;
	private MiniDescriptionTextView mDescriptionTextView;
	private FontableTextView mAppRatingLabel;
	private FontableTextView mAppRatingText;
	private FontableTextView mAppReleaseDateLabel;
	private FontableTextView mAppReleaseDateText;
	private FontableTextView mWatchOnVevoText;
	private FontableTextView mMusicVideoViewCountText;
	private FontableTextView mMusicVideoViewText;
	private MiniDescriptionTextView mKnownForText;
	private ImageViewLTR mAchievementsIcon;
	private FontableTextView mAchievementsTitle;
	private FontableTextView mAchievementsText;
	private ImageViewLTR mLeaderboardsIcon;
	private FontableTextView mLeaderboardsTitle;
	private FontableTextView mLeaderboardsText;
	private ImageViewLTR mFriendsIcon;
	private FontableTextView mFriendsTitle;
	private FontableTextView mFriendsText;

	/**
	 * Padding view in the metadata row before the app rating.
	 */
	private View mAppRatingPadding;

	/**
	 * All laid out views, grouped by row.
	 */
	private View[][] mLayoutViews;

	/**
	 * The action handler for the mini details.
	 */
	private final ActionHandler mActionHandler = new ActionHandler();

	/**
	 * A button to container view map.
	 */
	private final Map<Button, View> mButtons = new EnumMap<Button, View>(Button.class);

	/**
	 * Fixed height of the metadata row.
	 */
	private final int mMetadataHeight;

	/**
	 * Custom layout parameters.
	 */
	private final int mDescriptionLineHeight;
	/**
	 * Together with mDescriptionLineHeight this fixes the description row's height. For example, 2
	 * lines at 30px plus a 6px descent gives 66px.
	 */
	private final int mDescriptionLineDescent;

	/**
	 * Constructor.
	 */
	public MiniDetailsView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		// Children are placed in onDraw, so drawing must remain enabled or nothing would be
		// positioned.
		super(context, attrs, defStyle);

		// setup fixed height regions.
		final Resources res = getResources();
		mMetadataHeight = res.getDimensionPixelSize(R.dimen.mini_detail_metadata_height);
		mDescriptionLineHeight = res.getDimensionPixelSize(R.dimen.mini_detail_description_line_height);
		mDescriptionLineDescent = res.getDimensionPixelSize(R.dimen.mini_detail_description_line_descent);

		// Children are positioned from onDraw, so drawing must stay enabled.
		setWillNotDraw(false);
	}

	/**
	 * Constructor.
	 */
	public MiniDetailsView(final Context context, final AttributeSet attrs) {
		// A defStyle of -1 is passed straight to the three-argument constructor.
		this(context, attrs, -1);
	}

	/**
	 * The layout that inflates this view; onFinishInflate expects the ids it looks up to come from
	 * it.
	 */
	public static int getLayoutId() {
		return R.layout.mini_details_layout;
	}

	/**
	 * View constructed from layout, so we have some initialization to take care
	 * of. First, we need to initialize each of our child views. This is done by
	 * finding each view by id, and initializing convenience members with the
	 * references.
	 */
	@Override
	protected void onFinishInflate() {
		/**
		 * Buttons.
		 */
		mWatchlistButton = (FontableButton)findViewById(
				R.id.watchlist_button);
		// Any of these lookups may return null. Code below guards against null everywhere except
		// the description view, which is used directly.
		mBuyEpisodeButton = (FontableButton)findViewById(
				R.id.buy_episode_button);
		mBuySeasonButton = (FontableButton)findViewById(
				R.id.buy_season_button);
		mPlayMovieButton = (FontableButton)findViewById(
				R.id.play_movie_button);
		mPlayTrailerButton = (FontableButton)findViewById(
				R.id.play_trailer_button);
		mMoreInfoButton = (FontableButton)findViewById(
				R.id.more_info_button);
		mRemoveFromListButton = (FontableButton)findViewById(
				R.id.remove_from_list_button);
		mMoreWaysToWatchButton = (FontableButton)findViewById(
				R.id.more_ways_to_watch_button);
		mStartSlideshowButton = (FontableButton)findViewById(
				R.id.start_slideshow);
		mSetAsScreenSaverButton = (FontableButton)findViewById(
				R.id.set_as_screen_saver);

		/**
		 * Metadata.
		 */
		mPersonNameText = (FontableTextView)findViewById(
				R.id.person_name_text);
		mPersonRoleText = (FontableTextView)findViewById(
				R.id.person_role_text);
		mRuntimeText = (FontableTextView)findViewById(
				R.id.runtime_text);
		mAirDateText = (FontableTextView)findViewById(
				R.id.air_date_text);
		mYearText = (FontableTextView)findViewById(
				R.id.year_text);
		mSeasonsText = (FontableTextView)findViewById(
				R.id.seasons_text);
		mRatingView = (ImageViewLTR)findViewById(
				R.id.rating_image);
		mSubtitleView = (ImageViewLTR)findViewById(
				R.id.subtitle_image);
		mPreratingPadding = findViewById(
				R.id.prerating_padding);
		mImdbLogo = (ImageViewLTR)findViewById(
				R.id.imdb_logo);
		mImdbRating = (FontableTextView)findViewById(
				R.id.imdb_rating);
		mRatingBar = (RatingBar)findViewById(
				R.id.rating_stars);
		mRatingReviewsGroup = (LinearLayout)findViewById(
				R.id.num_review_group);
		mRatingReviewsText = (FontableTextView)findViewById(
				R.id.num_reviews);

		/**
		 * Introduction.
		 */
		mTitleText = (FontableTextView)findViewById(
				R.id.title_text);
		mDescriptionTextView = (MiniDescriptionTextView)findViewById(
				R.id.ellipsized_description_text);
		mKnownForText = (MiniDescriptionTextView)findViewById(
				R.id.known_for_text);
		mAppRatingPadding = findViewById(
				R.id.app_rating_padding);
		mAppRatingLabel = (FontableTextView)findViewById(
				R.id.app_rating_label);
		mAppRatingText = (FontableTextView)findViewById(
				R.id.app_rating_text);
		mAppReleaseDateLabel = (FontableTextView)findViewById(
				R.id.app_release_date_label);
		mAppReleaseDateText = (FontableTextView)findViewById(
				R.id.app_release_date_text);
		mWatchOnVevoText = (FontableTextView)findViewById(
				R.id.watch_on_vevo);
		mMusicVideoViewCountText = (FontableTextView)findViewById(
				R.id.view_count);
		mMusicVideoViewText = (FontableTextView)findViewById(
				R.id.views);

		/**
		 * Game specific achievements, leaderboards and friends.
		 */
		mAchievementsIcon = (ImageViewLTR)findViewById(R.id.achievements_icon);
		mAchievementsTitle = (FontableTextView)findViewById(R.id.achievements_title);
		mAchievementsText = (FontableTextView)findViewById(R.id.achievements_text);
		mLeaderboardsIcon = (ImageViewLTR)findViewById(R.id.leaderboards_icon);
		mLeaderboardsTitle = (FontableTextView)findViewById(R.id.leaderboards_title);
		mLeaderboardsText = (FontableTextView)findViewById(R.id.leaderboards_text);
		mFriendsIcon = (ImageViewLTR)findViewById(R.id.friends_icon);
		mFriendsTitle = (FontableTextView)findViewById(R.id.friends_title);
		mFriendsText = (FontableTextView)findViewById(R.id.friends_text);

		/**
		 * Views grouped into layout rows, from top to bottom.
		 */
		mLayoutViews = new View[][]{
		/**
		 * Shared buttons.
		 */
		{	mBuyEpisodeButton,
			mBuySeasonButton,
			mPlayMovieButton,
			mWatchlistButton,
			mMoreInfoButton,
			mPlayTrailerButton,
			mRemoveFromListButton,
			mMoreWaysToWatchButton,
			mStartSlideshowButton,
			mSetAsScreenSaverButton },

			/**
			 * Set shared metadata.
			 */
			{
				mPersonNameText,
				mRuntimeText,
				mAirDateText,
				mYearText,
				mSeasonsText,
				mRatingView,
				mSubtitleView,
				mPreratingPadding,
				mRatingBar,
				mRatingReviewsGroup,
				mImdbLogo,
				mImdbRating,
				mPersonRoleText,
				mAppRatingPadding,
				mAppRatingLabel,
				mAppRatingText,
				mAppReleaseDateLabel,
				mAppReleaseDateText,
				mWatchOnVevoText,
				mMusicVideoViewCountText,
				mMusicVideoViewText
			},

			/**
			 * Set the title.
			 */
			{ mTitleText },

			/**
			 * Set the description.
			 */
			{ mDescriptionTextView },

			/**
			 * Set the game titles
			 */
			{	 mAchievementsTitle,
				 mLeaderboardsTitle,
				 mFriendsTitle
			},

			/**
			 * Set the game texts
			 */
			{
				mAchievementsIcon,
				mAchievementsText,
				mLeaderboardsIcon,
				mLeaderboardsText,
				mFriendsIcon,
				mFriendsText
			},

			/**
			 * Known for text.
			 */
			{ mKnownForText },
		};

		// Map each button enum to a visible view.
		mButtons.put(Button.BUY_EPISODE, mBuyEpisodeButton);
		// DESCRIPTION maps to the description text view, so a click on it is reported like a
		// button click. It is not in row 0, though, so it only takes focus through the vertical
		// path in addFocusables.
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

		// route clicks on every button to the action handler
		for(final View button : mButtons.values()) {
			// Views missing from the inflated layout are skipped so that they get no listener.
			if (button != null) {
				button.setOnClickListener(mActionHandler);
			}
		}

		// make the rating views visible.
		if (null != mRatingBar)
			mRatingBar.setVisibility(VISIBLE);
		// Real View visibility is set once here. After this point only the tag decides whether a
		// view is laid out.
		if (null != mRatingReviewsGroup)
			mRatingReviewsGroup.setVisibility(VISIBLE);

		// remove the outer guillemet
		if (null != mKnownForText)
			mKnownForText.setUseGuillemet(false);

		// Clear out all possible views to avoid inconsistent state.
		hideAll();
	}

	/**
	 * Debug form: one V or . per laid-out view, with | between rows, then the first 10 characters
	 * of the description. Descriptions of 10 characters or fewer add nothing.
	 */
	@Override
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append("{");
		for (final View[] set : mLayoutViews) {
			for (final View view: set) {
				str.append(getViewIsVisible(view) ? "V" : ".");
			}
			str.append("|");
		}
		str.append("} ");
		if (null != mDescriptionTextView && null != mDescriptionTextView.getText()) {
			str.append(mDescriptionTextView.getText().length() > 10 ?
					mDescriptionTextView.getText().subSequence(0, 10) : "");
		}
		return str.append(super.toString()).toString();
	}

	/**
	 * Children without explicit params get WRAP_CONTENT, so measureView falls back to the parent
	 * spec for them.
	 */
	@Override
	protected FrameLayout.LayoutParams generateDefaultLayoutParams() {
		return new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Size the view and its children.
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Take the full size offered by the parent.
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

		// This view only takes the size it is offered. It has no content-based size to report
		// under UNSPECIFIED, so that case is refused rather than measured.
		if (widthMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException("Measure specs not supported for mini details");
		} else {
			setMeasuredDimension(maxWidth, maxHeight);
		}
	}

	/**
	 * Position the view and its children.
	 */
	@Override
	protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// intentionally empty.
		// All child positioning is done in onDraw.
	}

	/**
	 * A layout request only triggers a redraw, which repositions the
	 * children.
	 */
	@Override
	public void requestLayout() {
		// Layout requests from children never reach the parent. Children are repositioned on the
		// next draw, so changes inside this view do not cause a relayout of the surrounding
		// screen.
		invalidate();
	}

	/**
	 * Positions all child views before drawing.
	 */
	@Override
	protected void onDraw(final Canvas canvas) {
		// Position child views.
		positionViews();

		// Let the super do its final drawing.
		super.onDraw(canvas);
	}

	/**
	 * Measure a view with its defaults or given size.
	 */
	private static void measureView(
			final View view,
			final int parentSpecWidth,
			final int parentSpecHeight) {
		// A non-negative width or height in the layout params is used as an exact size.
		// MATCH_PARENT and WRAP_CONTENT are negative, so they fall back to the AT_MOST spec passed
		// in.
		final FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams)view.getLayoutParams();
		int width = (layout != null && layout.width >= 0) ?
				MeasureSpec.makeMeasureSpec(layout.width, MeasureSpec.EXACTLY) :
					parentSpecWidth;
				int height = (layout != null && layout.height >= 0) ?
						MeasureSpec.makeMeasureSpec(layout.height, MeasureSpec.EXACTLY) :
							parentSpecHeight;
						view.measure(width, height);
	}

	/**
	 * Position and measure all child views.
	 */
	private void positionViews() {
		// Get our size.
		int myWidth = getMeasuredWidth();
		int myHeight = getMeasuredHeight();
		// AT_MOST lets each child be as large as this view but no larger, so long text wraps
		// within the view's width.
		final int maxWidthSpec = MeasureSpec.makeMeasureSpec(myWidth, MeasureSpec.AT_MOST);
		final int maxHeightSpec = MeasureSpec.makeMeasureSpec(myHeight, MeasureSpec.AT_MOST);

		// Measure description text to allow for line height calculation.
		if (getViewIsVisible(mDescriptionTextView)) {
			// The description is measured before the row loop because its line count decides
			// descriptionHeight. The row loop therefore skips it.
			measureView(mDescriptionTextView, maxWidthSpec, maxHeightSpec);
		}

		// determine the description height; before any lines exist, reserve the max lines.
		int lineCount = mDescriptionTextView.getLineCount();
		// Before the text has been laid out there are no lines, so the full max line count is
		// reserved to keep the rows below stable.
		if (lineCount == 0) {
			lineCount = mDescriptionTextView.getMaxLines();
		}
			int descriptionHeight = (lineCount * mDescriptionLineHeight) + mDescriptionLineDescent;

			// Everything is inset by the selected-button shadow padding so that the shadow of a
			// focused button at the edge is not clipped.
			int outset = (int)getResources().getDimension(R.dimen.fontable_button_shadow_padding_selected);

			// Assume that the row height is the max (measured) height of all
			// visible elements.
			int rowTop = getPaddingTop() + outset;
			for (int row = 0; row < mLayoutViews.length; ++row) {
				View[] set = mLayoutViews[row];
				// rowHeight holds the lowest bottom edge in the row, starting at rowTop, not the
				// row's height.
				int rowHeight = rowTop;
				for (int i = 0; i < set.length; ++i) {
					final View layoutView = set[i];
					if (layoutView != null) {
						if (getViewIsVisible(layoutView)) {
							// Measure so that text wrapping works properly.
							if (layoutView != mDescriptionTextView) {
								measureView(layoutView, maxWidthSpec, maxHeightSpec);
							}
							final FrameLayout.LayoutParams layoutParams =
									(FrameLayout.LayoutParams)layoutView.getLayoutParams();
							// Layout params may be null during measuring, but the placement loop
							// below reads them without a null check. Every visible view therefore
							// needs params by then.
							final int margins = layoutParams == null ? 0 : layoutParams.topMargin + layoutParams.bottomMargin;

							// The bottom of the row is the max of both current
							// bottom and lowest bottom margin of a view in the
							// row.
							rowHeight = Math.max(rowHeight, rowTop + layoutView.getMeasuredHeight() + margins);
						} else {
							// Invisible views should be positioned at 0 size.
							layoutView.layout(0, 0, 0, 0);
						}
					}
				}

				// calculate row metrics.
				if (rowTop != rowHeight) {
					// rowSpace is used for centering, totalHeight advances to the next row.
					int rowSpace;
					int totalHeight;
					switch (row) {
					// The metadata row always advances by the fixed height, whatever its children
					// measure, and its views are centered within that height.
					case 1: // Metadata row has a known height.
						rowSpace = mMetadataHeight;
						totalHeight = mMetadataHeight;
						break;
					// The description is centered on its measured height but advances by the
					// line-based height. The gap to the next row then stays the same whatever the
					// font padding.
					case 3: // Description row advances by its line height plus
						// descent.
						rowSpace = rowHeight - rowTop;
						totalHeight = descriptionHeight;
						break;
					default: // All other rows are the max default request row
						// height.
						rowSpace = rowHeight - rowTop;
						totalHeight = rowSpace;
					break;
					}

					// Leave some left inset and position each view in this row
					int left = getPaddingLeft() + outset;
					for (int i = 0; i < set.length; ++i) {
						final View layoutView = set[i];
						if (getViewIsVisible(layoutView)) {
							// Now that we know our position.
							final FrameLayout.LayoutParams layoutParams =
									(FrameLayout.LayoutParams)layoutView.getLayoutParams();
							left += layoutParams.leftMargin;
							final int width = layoutView.getMeasuredWidth();
							final int height = layoutView.getMeasuredHeight();

							// determine the view positioning, both with a
							// center align justification and faking a vertical
							// gravity flag
							final int top = rowTop + layoutParams.topMargin + (int)((rowSpace-height) * 0.5f);

							// Layout this view at this size
							layoutView.layout(left, top, left + width, top + height);
							left += layoutParams.rightMargin + width;
						}
					}

					// Set up a new top for the next iteration of rows. Assume
					// that all rows extend the full width of the view
					rowTop += totalHeight;
				}
			}
	}

	/**
	 * The app rating label is shown only when both the rating image and the app rating text are
	 * visible.
	 */
	private void updateAppRatingVisibility() {
		setViewIsVisible(mAppRatingLabel,
				(getViewIsVisible(mRatingView) && getViewIsVisible(mAppRatingText)));
	}

	/**
	 * The padding before the rating is needed only if the rating image or the subtitle image is
	 * visible.
	 */
	private void updatePreRatingPadding() {
		setViewIsVisible(mPreratingPadding,
				(getViewIsVisible(mRatingView) || getViewIsVisible(mSubtitleView)));
	}

	/**
	 * Apart from answering, this call dims the button row to 0.8 alpha when unfocused and restores
	 * full alpha when focused. Every caller therefore refreshes the button appearance.
	 */
	@Override
	public boolean isFocused() {
		if (mIsFocused) {
			for (int i=0; i<mLayoutViews[0].length; i++) {
				if (mLayoutViews[0][i] != null) {
					mLayoutViews[0][i].setAlpha(1.0f);
				}
			}
		} else {
			for (int i=0; i<mLayoutViews[0].length; i++) {
				if (mLayoutViews[0][i] != null) {
					mLayoutViews[0][i].setAlpha(0.8f);
				}
			}
		}
		return mIsFocused;
	}

	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		switch (direction) {
		case View.FOCUS_DOWN:
		case View.FOCUS_UP:
			// Vertical moves only offer the first visible button, plus the
			// description when it is ellipsized.
			for (View button : mLayoutViews[0]) {
				// Only the first visible button is offered for up and down moves. Vertical focus
				// thus always lands on the leftmost button of the row, never on one directly above
				// or below.
				if (button != null && getViewIsVisible(button)) {
					views.add(button);
					if (getViewIsVisible(mDescriptionTextView)) {
						// The description can take focus only in its ellipsized form, set through
						// setEllipsizedDescriptionText, and only once its text is actually cut
						// off.
						if (mDescriptionTextView.isEllipsized() && mDescriptionTextView.isUseGuillemet()) {
							views.add(mDescriptionTextView);
						}
					}
					return;
				}
			}
			if (getViewIsVisible(mDescriptionTextView)) {
				if (mDescriptionTextView.isEllipsized() && mDescriptionTextView.isUseGuillemet()) {
					views.add(mDescriptionTextView);
				}
			}
			break;
		default:
			for (View button : mLayoutViews[0]) {
				if (button != null && getViewIsVisible(button)) {
					views.add(button);
				}
			}
			break;
		}
	}

	/**
	 * Returns the visibility state of the given view.
	 */
	private static boolean getViewIsVisible(final View view) {
		// The check is by reference: a tag set elsewhere to another Boolean true object counts as
		// hidden.
		return ((view != null) && (view.getTag() == VIEW_VISIBLE));
	}

	/**
	 * Sets the visibility state of the given view.
	 */
	private static void setViewIsVisible(final View view, final boolean visible) {
		if (view != null) {
			view.setTag(visible ? VIEW_VISIBLE : VIEW_HIDDEN);
		}
	}

	/**
	 * Sets the text on a view that supports setText after making sure the text
	 * and view is non null.
	 * 
	 * @param view
	 *            The view to apply the text to.
	 * @param text
	 *            The text to apply to the view. In the case where the text is
	 *            null, the given view will automatically be hidden.
	 */
	private static void setText(final TextView view, final CharSequence text) {
		// A null text only hides the view and leaves its old text in place. If the text is shown
		// again unchanged, no new layout is forced.
		if (text == null) {
			setViewIsVisible(view, false);
		} else {
			// Only update the view when the text changed.
			if (view != null) {
				// Skipping equal text avoids needless forceLayout calls, since every layout
				// request here leads to a full reposition on draw.
				if (!text.equals(view.getText())) {
					view.setText(text);
					view.forceLayout();
				}
			}
			setViewIsVisible(view, true);
		}
	}

	/**
	 * Get the view associated with a button identifier.
	 */
	private View getButton(final Button key) {
		return mButtons.get(key);
	}

	/**
	 * Hide all possible views.
	 */
	public final void hideAll() {
		// Hide all of our possible views.
		for (int i = 0; i < mLayoutViews.length; ++i) {
			// Rows may contain null entries; setViewIsVisible ignores them.
			for (int j = 0; j < mLayoutViews[i].length; ++j) {
				setViewIsVisible(mLayoutViews[i][j], false);
			}
		}
	}

	/**
	 * Configure the watchlist state through ENUMS
	 * 
	 * @param state
	 *            The desired watchlist state
	 */
	public void setWatchlistState(final WatchlistState state) {
		if (state != null) {
			state.configureButton(mWatchlistButton);
		} else {
			setViewIsVisible(mWatchlistButton, false);
		}
	}

	/**
	 * Set the button visibility to true. If the value changes, the view is
	 * invalidated so that it gets repositioned.
	 */
	public final void setButtonIsVisible(final Button button) {
		// The view is invalidated only when its state changes, so repeated calls do not trigger
		// redraws. There is no matching call to hide a single button; hideAll resets them all.
		if (VIEW_VISIBLE != getViewIsVisible(getButton(button))) {
			setViewIsVisible(getButton(button), true);
			invalidate();
		}
	}

	public void setRating(final Drawable rating) {
		if (rating != null) {
			if (null != mRatingView)
				mRatingView.setImageDrawable(rating);
			setViewIsVisible(mRatingView, true);
		} else {
			setViewIsVisible(mRatingView, false);
		}
		// The rating image controls the app rating label and the padding, so both are recalculated
		// after every change to it.
		updateAppRatingVisibility();
		updatePreRatingPadding();
	}

	public void setSubtitleSupport(boolean supported) {
		setViewIsVisible(mSubtitleView, supported);
		updatePreRatingPadding();
	}

	public void setPersonNameText(final String text) {
		setText(mPersonNameText, text);
	}

	public void setPersonRoleText(final String text) {
		setText(mPersonRoleText, text);
	}

	public void setRuntime(final int runtime) {
		if (null != mRuntimeText) {
			final StringBuilder sb = new StringBuilder();
			// The view becomes visible only when a duration string is produced. Otherwise it is
			// left unchanged, not hidden, so a hideAll beforehand is what clears a stale runtime.
			if (Utils.getDurationString(sb, runtime, getContext())) {
				mRuntimeText.setText(sb);
				setViewIsVisible(mRuntimeText, true);
			}
		}
	}

	/**
	 * Sets the air date text, showing the 'Air Date' label in the low
	 * priority text color.
	 */
	public void setAirDate(Date airDate) {
		if (airDate != null && mAirDateText != null) {
			final String date = (String) DateFormat.format(
					getContext().getString(R.string.air_date_format), airDate);
			final StringBuilder sb = new StringBuilder();
			sb.append(getContext().getString(R.string.air_date));
			sb.append(date);
			final SpannableString value = new SpannableString(sb);
			// Only the label prefix is colored. With a 10-character label and an 8-character date
			// the span covers characters 0 to 10, so the date keeps the default color. The date
			// must come at the end of the string for this to hold.
			value.setSpan(
					new ForegroundColorSpan(getContext().getResources().getColor(R.color.ux_LowPriorityTextColor))
			, 0, sb.length() - date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mAirDateText.setText(value);
			setViewIsVisible(mAirDateText, true);
		} else {
			setViewIsVisible(mAirDateText, false);
		}
	}

	public void setKnownForText(final String text) {
		if (null == text) {
			setViewIsVisible(mKnownForText, false);
		} else {
			final String knownFormat = getContext().getString(R.string.mini_detail_known_for, text);
			SpannableString listArtists = new SpannableString(knownFormat);
			// The bold span covers everything except the inserted text. This assumes the format
			// string places the text last; with a 12-character prefix and "A, B" the span is 0 to
			// 12.
			listArtists.setSpan(
					CustomTypefaceSpan.getTypefaceSpan(FontUtils.FontType.HelveticaNeueBold), 0,
					knownFormat.length() - text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (null != mKnownForText)
				mKnownForText.setText(listArtists);
			setViewIsVisible(mKnownForText, true);
		}
	}

	public void setSeasonsText(final CharSequence text) {
		setText(mSeasonsText, text);
	}

	public void setTitleText(final CharSequence text) {
		setText(mTitleText, text);
	}

	public void setDescriptionText(final CharSequence text) {
		// The guillemet flag controls whether addFocusables lets the description take focus. This
		// plain form never does.
		mDescriptionTextView.setUseGuillemet(false);
		mDescriptionTextView.setText(text);
		setViewIsVisible(mDescriptionTextView, (text != null));
	}

	public void setEllipsizedDescriptionText(final CharSequence text) {
		mDescriptionTextView.setUseGuillemet(true);
		mDescriptionTextView.setText(text);
		setViewIsVisible(mDescriptionTextView, (text != null));
	}

	public void setImdbRating(final String imdbRating) {
		if (imdbRating != null) {
			if (null != mImdbRating)
				mImdbRating.setText(imdbRating);
			setViewIsVisible(mImdbRating, true);
			setViewIsVisible(mImdbLogo, true);
		} else {
			setViewIsVisible(mImdbRating, false);
			setViewIsVisible(mImdbLogo, false);
		}
	}

	public void setImdbLogoVisibility(final boolean visible) {
		setViewIsVisible(mImdbLogo, visible);
	}

	public void setAppRating(final CharSequence text) {
		setText(mAppRatingText, text);
		updateAppRatingVisibility();
	}

	public void setAppReleaseDate(final CharSequence text) {
		setText(mAppReleaseDateText, text);
		setViewIsVisible(mAppReleaseDateLabel, getViewIsVisible(mAppReleaseDateText));
	}

	public void setMusicVideoViews(int viewCount) {
		// The count is grouped by the default locale. For example, 1234567 becomes "1,234,567"
		// with US settings.
		CharSequence formatedCount = NumberFormat.getIntegerInstance().format(viewCount);
		setText(mMusicVideoViewCountText, formatedCount);
		// The label and the view-count text are shown together with the count; none of them hides
		// on its own.
		setViewIsVisible(mWatchOnVevoText, true);
		setViewIsVisible(mMusicVideoViewText, true);
	}

	/**
	 * Chooses the description's max line count depending on whether any
	 * metadata is visible.
	 */
	@Override
	public final void onConfigured() {
		// mLayoutViews[1] is the metadata row. If any of its views are
		// visible the description gets 2 lines, otherwise the full 3.
		int newMaxLines = 3;
		// This counts only views already tagged visible, so it has to run after the metadata
		// setters for the current item.
		for (View view : mLayoutViews[1]) {
			if (view != null && getViewIsVisible(view)) {
				newMaxLines = 2;
				break;
			}
		}
		// Relayout is forced only on a real change, because it changes the line count that
		// positionViews uses for the row height.
		if (mDescriptionTextView.getMaxLines() != newMaxLines) {
			mDescriptionTextView.setMaxLines(newMaxLines);
			mDescriptionTextView.forceLayout();
			mDescriptionTextView.invalidate();
		}
	}

	@Override
	public final boolean handleKeyDown(final Context context, final int keyCode,
			final KeyEvent event, final IMiniDetailsListener listener) {

		// set the listener to respond to key events.
		mActionHandler.mActionListener = listener;
		// The listener is replaced on every key event, so clicks and focus changes report to
		// whichever listener handled the most recent key.
		return mActionHandler.handleKeyDown(context, keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		// Losing window focus clears the highlighted button so that no stale activated state
		// remains on return.
		if (!focused && null != mActionHandler) {
			mActionHandler.releaseFocus();
		}
	}

	/**
	 * A custom handler for keyboard input to the mini details.
	 */
	private final class ActionHandler extends KeyboardActionHandler
	implements View.OnClickListener {
		/**
		 * The listener or null if not assigned.
		 */
		public IMiniDetailsListener mActionListener = null;

		/**
		 * Our focused element.
		 */
		private View mFocused = null;

		@Override
		protected final boolean onKeyCode(final Context context,
				final int keyCode, final KeyEvent event) {
			// Exit the mini detail mode and return focus to the list on a
			// specific key code.
			if ((KeyEvent.KEYCODE_BACK == keyCode) ||
					(KeyEvent.KEYCODE_ESCAPE == keyCode)) {
				// Back and Escape still reach the base handler after focus is released, so the key
				// may also be handled there.
				releaseFocus();
			}

			// Pass up to the super handling if no condition was met.
			return super.onKeyCode(context, keyCode, event);
		}

		/**
		 * Release focus from the button in this view, and notify any listener
		 * about it.
		 */
		private void releaseFocus() {
			// Remember which button was focused before it is deselected.
			Button selectedButton = null;
			// The focused view's Button is looked up before mFocused is cleared. The leave
			// notification is sent only if the focused view was one of the mapped buttons.
			for (Map.Entry<Button, View> b : mButtons.entrySet()) {
				if (b.getValue() == mFocused) {
					selectedButton = b.getKey();
					break;
				}
			}
			final View prev = mFocused;

			mIsFocused = false;
			// Bail if there is no selection.
			if (mFocused != null) {
				// Activation, not real Android focus, is what marks the selected button.
				mFocused.setActivated(false);
				mFocused = null;
			}

			// Notify the view listener of the state change.
			if ((mActionListener != null) && (selectedButton != null)) {
				mActionListener.onLeaveMiniDetails();
			}
		}

		private boolean nextFocus(final int direction, final boolean repeat) {
			boolean handled = true;
			// Positions are refreshed first because FocusFinder chooses targets by on-screen
			// bounds, and those are set only in positionViews.
			positionViews();
			final View next = FocusFinder.getInstance().findNextFocus(MiniDetailsView.this, mFocused, direction);
			if ((next != null) && (next != mFocused)) {
				if (!mIsFocused) {
					mIsFocused = true;
					if (mActionListener != null) {
						Button button = null;
						for (Map.Entry<Button, View> b : mButtons.entrySet()) {
							if (b.getValue() == next) {
								button = b.getKey();
								break;
							}
						}
						// The enter notification is sent once, on the first move into the view,
						// and only when a listener is set.
						mActionListener.onEnterMiniDetails();
					}
				}
				if (mFocused != null) {
					mFocused.setActivated(false);
				}
				mFocused = next;
				mFocused.setActivated(true);
			} else if (!mIsFocused || !repeat) {
				// A repeated key at an edge while focused is consumed without
				// changes.
				if (mIsFocused && (direction != View.FOCUS_DOWN)) {
					// Release focus when an up/left/right edge is reached.
					releaseFocus();
				} else {
					handled = false;
				}
			}
			return handled;
		}

		@Override
		protected final boolean onLeftButton(final boolean repeat) {
			// Left and right work only after focus has entered; entry happens only through
			// onDownButton.
			return MiniDetailsView.this.isFocused() && nextFocus(View.FOCUS_LEFT, repeat);
		}

		@Override
		protected final boolean onRightButton(final boolean repeat) {
			return MiniDetailsView.this.isFocused() && nextFocus(View.FOCUS_RIGHT, repeat);
		}

		@Override
		protected final boolean onUpButton() {
			boolean handled = false;
			if (MiniDetailsView.this.isFocused()) {
				// Up button moves focus up through the buttons, releasing
				// focus when nothing is left.
				nextFocus(View.FOCUS_UP, false);
				handled = true;
			}

			return handled;
		}

		@Override
		protected final boolean onDownButton() {
			// Down is always consumed, even when no target was found, which makes it the only way
			// into the mini details.
			nextFocus(View.FOCUS_DOWN, false);
			return true;
		}

		@Override
		protected final boolean onSelectButton(final boolean repeat) {
			boolean handled = false;
			if (MiniDetailsView.this.isFocused() && !repeat) {
				if (mActionListener != null) {
					// Response to the actual listener will be through the
					// onClick handler.
					mFocused.performClick();
				}
				handled = true;
			}
			return handled;
		}

		/**
		 * Assume any click invokes a focus release and a listener notification
		 * through the top level View.onClickListener interface.
		 */
		@Override
		public final void onClick(final View view) {
			if (null != mActionHandler) {
				Button selectedButton = null;
				for (Map.Entry<Button, View> b : mButtons.entrySet()) {
					if (b.getValue() == view) {
						selectedButton = b.getKey();
						break;
					}
				}
				if (selectedButton != null) {
					if (null != mActionListener) {
						// Listeners receive the Button ordinal, not the view.
						mActionListener.onMiniDetailsItemClicked(selectedButton.ordinal());
					}
				}
			}
			// Every click ends the focused session, whether or not the clicked view mapped to a
			// Button.
			releaseFocus();
		}
	}
}
