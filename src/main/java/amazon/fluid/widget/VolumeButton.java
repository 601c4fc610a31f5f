/*
 * Image button that opens a popup with a vertical SeekBar for the music stream volume. Moving the
 * bar turns progress into a volume, sends it through AsyncVolumeChanger, tells an optional
 * listener and picks one of four icons by thirds of the maximum. While attached, a content
 * observer on Settings.System refreshes the bar and icon after outside changes and a screen-off
 * receiver closes the popup. mLastUserChange is shared by the seek listener, the async result
 * callback and the observer, which skips refreshes within one second of a user change.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

/**
 * VolumeButton is a subclass of the ImageButton which inflates a vertical SeekBar to control the system volume.
 */
public class VolumeButton extends ImageButton {
    /**
     * The four icons are read from the style once; updateVolumeIcon picks among them and the popup
     * uses the high and mute ones as end markers.
     */
    public final Drawable mMuteDrawable;
    public final Drawable mLowDrawable;
    public final Drawable mMediumDrawable;
    public final Drawable mHighDrawable;
    public final PopupWindow mPopup;
    public final VerticalSeekBar mVerticalSeek;
    /**
     * Height of the popup in pixels; getVolumePopupPosition also subtracts it to place the popup
     * above the button.
     */
    public final int mVolumePopupHeight;
    /**
     * Caller's click listener; mOnClick runs it before toggling the popup.
     */
    public View.OnClickListener mSetClick;
    /**
     * Replaced by a new instance each time showVolumeControl opens the popup.
     */
    public AsyncVolumeChanger mAsyncVolumeChanger;
    /**
     * Defaults to this button; setParentView can point it at another view used for showAtLocation.
     */
    public View mAnchorView = VolumeButton.this;
    public AccessibilityManager mAccessibilityManager;
    /**
     * Time in milliseconds of the last user or async volume change, compared against the clock by
     * SettingsContentObserver.updateUi.
     */
    public long mLastUserChange;
    public final SettingsContentObserver mSettingsContentObserver;
    // AudioManager for checking current volume
    public AudioManager mAudioManager;
    public OnVolumeChangedListener mOnVolumeChangedListener;
    /**
     * Results of async volume writes: success only stamps the time, while failure moves the bar
     * and icon to bannedVolume before stamping it.
     */
    public AsyncVolumeChanger.OnVolumeChangeListener mVolumeChangedListener = new AsyncVolumeChanger.OnVolumeChangeListener() {
        @Override
        public void onVolumeChangeSuccess(int volume) {
            mLastUserChange = System.currentTimeMillis();
        }

        @Override
        public void onVolumeChangeFailed(int userRequestedVolume, int bannedVolume) {
            int progress = volumeToProgress(bannedVolume);
            // setSeekBarProgress detaches mVolumeListener, so this reset does not send another
            // volume request.
            setSeekBarProgress(progress);
            updateVolumeIcon(bannedVolume);
            mLastUserChange = System.currentTimeMillis();
        }
    };
    /**
     * Posted 200 ms after the popup opens when accessibility is enabled, to announce focus on the
     * seek bar.
     */
    public final Runnable mFocusSeekBarRunnable = new Runnable() {
        @Override
        public void run() {
            mVerticalSeek.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    };
    /**
     * Installed via super.setOnClickListener, so it stays in place while the caller's listener is
     * only stored in mSetClick.
     */
    public final View.OnClickListener mOnClick = new OnClickListener() {
        public void onClick(View view) {
            if (mSetClick != null) {
                mSetClick.onClick(view);
            }

            if (mPopup.isShowing()) {
                dismiss();
            } else {
                showVolumeControl();
            }
        }
    };
    public SeekBar.OnSeekBarChangeListener mVolumeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Integer scaling from progress to volume, e.g. progress 50 on a bar of max 100 with
            // max volume 15 gives 50*15/100 = 7, truncated.
            int volume = progress * mAsyncVolumeChanger.getMaxVolume() / seekBar.getMax();

            // Take note that we know the user is setting the volume so we can ignore
            // related settings observer callbacks.
            mLastUserChange = System.currentTimeMillis();
            // The volume request is sent before the listener and icon are updated, and it fires on
            // every progress change, including programmatic ones not made by the user.
            mAsyncVolumeChanger.setVolumeAsync(volume);
            if (mOnVolumeChangedListener != null) {
                mOnVolumeChangedListener.onVolumeChanged(volume);
            }
            updateVolumeIcon(volume);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
    public final ScreenReceiver mReceiver;
    public final IntentFilter mScreenFilter;

    public VolumeButton(Context context) {
        this(context, null);
    }

    public VolumeButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.f_volumeButtonStyle);
    }

    public VolumeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Read with the view's default style, so theme values apply when the layout gives none.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.f_VolumeButton, defStyle, 0);
        mMuteDrawable = a.getDrawable(R.styleable.f_VolumeButton_f_muteDrawable);
        mLowDrawable = a.getDrawable(R.styleable.f_VolumeButton_f_lowDrawable);
        mMediumDrawable = a.getDrawable(R.styleable.f_VolumeButton_f_mediumDrawable);
        mHighDrawable = a.getDrawable(R.styleable.f_VolumeButton_f_highDrawable);
        // Falls back to 900 pixels when the style has no android:height.
        mVolumePopupHeight = a.getDimensionPixelSize(R.styleable.f_VolumeButton_android_height, 900);

        mAsyncVolumeChanger = new AsyncVolumeChanger(context, AudioManager.STREAM_MUSIC, mVolumeChangedListener);

        View seekBarHolder = View.inflate(context, R.layout.f_volume_slider_popup, null);

        ImageView maxVolumeIndicator = (ImageView) seekBarHolder.findViewById(R.id.f_volume_max_indicator);
        maxVolumeIndicator.setImageDrawable(mHighDrawable);

        ImageView minVolumeIndicator = (ImageView) seekBarHolder.findViewById(R.id.f_volume_mute_indicator);
        // The mute indicator is shown disabled.
        minVolumeIndicator.setEnabled(false);
        minVolumeIndicator.setImageDrawable(mMuteDrawable);

        mVerticalSeek = (VerticalSeekBar) seekBarHolder.findViewById(R.id.volume_vertical_seekbar);
        // The bar feeds volume changes only through this listener; setSeekBarProgress swaps it out
        // for programmatic updates.
        mVerticalSeek.setOnSeekBarChangeListener(mVolumeListener);

        // Width wraps the slider content, while height is fixed to mVolumePopupHeight.
        mPopup = new PopupWindow(seekBarHolder, LayoutParams.WRAP_CONTENT, mVolumePopupHeight);
        mPopup.setBackgroundDrawable(a.getDrawable(R.styleable.f_VolumeButton_f_popupBackground));

        getAudioManager();
        int currVolume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        // Sets the initial icon from the current music volume; the bar itself is synced later by
        // updateUiFromService.
        updateVolumeIcon(currVolume);

        // Uses super because this class's setOnClickListener only stores the caller's listener.
        super.setOnClickListener(mOnClick);
        // Recycled only after the popup background, the last attribute read, has been taken.
        a.recycle();

        // The Handler is bound to the constructing thread's Looper, so onChange runs on that
        // thread.
        mSettingsContentObserver = new SettingsContentObserver(new Handler());
        mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        mScreenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // The receiver and its filter are registered only between attach and detach.
        mReceiver = new ScreenReceiver();
    }

    /**
     * Inverse of the seek listener's scaling, e.g. volume 7 with bar max 100 and max volume 15
     * gives 700/15 = 46, so a round trip from progress 50 lands on 46.
     */
    public final int volumeToProgress(int volume) {
        return mVerticalSeek.getMax() * volume / mAsyncVolumeChanger.getMaxVolume();
    }

    /**
     * Pulls the live music volume and shows it on the bar and icon without sending a new volume
     * request.
     */
    public void updateUiFromService(){
        int currVolume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        int progress = volumeToProgress(currVolume);
        setSeekBarProgress(progress);
        updateVolumeIcon(currVolume);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Stores the listener instead of replacing mOnClick, so clicks still toggle the popup
        // after running it.
        mSetClick = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Resyncs on attach, since the volume may have changed while the view was detached.
        updateUiFromService();

        Context context = getContext().getApplicationContext();
        if (context != null) {
            // register receiver to handle the case when the device enters sleep
            context.registerReceiver(mReceiver, mScreenFilter);

            ContentResolver contentResolver = context.getContentResolver();
            // watch for volume settings changes and update UI
            if (contentResolver != null) {
                // Unregistering first keeps repeated attaches from adding the observer twice.
                contentResolver.unregisterContentObserver(mSettingsContentObserver);
                // With notifyForDescendants true, the observer fires for any Settings.System
                // change, not only volume, and each firing outside the one-second window closes
                // the popup.
                contentResolver.registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, mSettingsContentObserver);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        Context context = getContext().getApplicationContext();
        // Mirrors the registrations made in onAttachedToWindow on the same application context.
        if (context != null) {
            // unregister the screen-off receiver
            context.unregisterReceiver(mReceiver);

            ContentResolver contentResolver = context.getContentResolver();
            // stop watching for volume settings changes
            if (contentResolver != null) {
                contentResolver.unregisterContentObserver(mSettingsContentObserver);
            }
        }
    }

    public void dismiss() {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
        }
    }

    /**
     * Fetched lazily and cached in mAudioManager.
     */
    private AudioManager getAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return mAudioManager;
    }

    public final void showVolumeControl() {
        // Shows or moves the popup before the bar is synced to the current volume.
        updateVolumePopupPosition();
        int currVolume = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
        int progress = volumeToProgress(currVolume);
        setSeekBarProgress(progress);
        // A fresh changer is created on every open, with the same stream and result listener.
        mAsyncVolumeChanger = new AsyncVolumeChanger(getContext(), AudioManager.STREAM_MUSIC, mVolumeChangedListener);
        if (mAccessibilityManager.isEnabled()) {
            // Removing first keeps quick reopenings from queuing several focus events.
            removeCallbacks(mFocusSeekBarRunnable);
            postDelayed(mFocusSeekBarRunnable, 200);
        }
    }

    /**
     * Computes the popup's screen position: horizontally centred on the button and raised by the
     * popup height, e.g. a 100-px button at x 500 with a 60-px popup gives x 520.
     */
    public void getVolumePopupPosition(int[] outLoc) {
        getLocationOnScreen(outLoc);
        // Measured with UNSPECIFIED specs so the popup root reports its natural width for
        // centring.
        mPopup.getContentView().getRootView().measure(View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.UNSPECIFIED));

        if (mPopup.getContentView().getParent() instanceof FrameLayout) {
            // In a FrameLayout parent the content wraps its width, fills the height and is
            // centred.
            mPopup.getContentView().setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        outLoc[0] += (getWidth() - mPopup.getContentView().getRootView().getMeasuredWidth()) / 2;
        outLoc[1] -= mVolumePopupHeight;
    }

    public final void updateVolumePopupPosition() {
        int[] pos = new int[2];
        // An open popup is only moved; -1 keeps its current width and height.
        if (mPopup.isShowing()) {
            getVolumePopupPosition(pos);
            mPopup.update(pos[0], pos[1], -1, -1);
        } else {
            // A hidden popup is made focusable, shown at the origin, then measured and moved to
            // the computed spot.
            mPopup.setFocusable(true);
            mPopup.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, 0, 0);
            getVolumePopupPosition(pos);
            mPopup.update(pos[0], pos[1], -1, -1);
        }
    }

    /**
     * If the anchor view's y location is affected by the application, set the anchor view here so that
     * the popup's position can be adjusted respectively.
     */
    public void setParentView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setOnVolumeChangedListener(OnVolumeChangedListener mOnVolumeChangedListener) {
        this.mOnVolumeChangedListener = mOnVolumeChangedListener;
    }

    public final void updateVolumeIcon(int volume) {
        // Thirds of the maximum, e.g. max 15 gives 5: 0 is mute, 1–4 low, 5–9 medium, 10–15 high;
        // with a maximum below 3 every nonzero volume is high.
        int oneThird = mAsyncVolumeChanger.getMaxVolume() / 3;
        if (volume == 0) {
            setImageDrawable(mMuteDrawable);
        } else if (volume < oneThird) {
            setImageDrawable(mLowDrawable);
        } else if (volume < oneThird * 2) {
            setImageDrawable(mMediumDrawable);
        } else {
            setImageDrawable(mHighDrawable);
        }
    }

    /**
     * Helper method to set the seekbar's progress value without triggering the change listener,
     * so updating the UI with the current media volume level doesn't set the volume again.
     */
    private void setSeekBarProgress(int progress) {
        // Without clearing the listener, setProgress would call mVolumeListener and write the
        // volume back.
        mVerticalSeek.setOnSeekBarChangeListener(null);
        mVerticalSeek.setProgress(progress);
        mVerticalSeek.setOnSeekBarChangeListener(mVolumeListener); // restore the callback
    }

    /**
     * Inner observer that refreshes the button from the audio service when system settings change
     * outside the user's drag.
     */
    public class SettingsContentObserver extends ContentObserver {

        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Both onChange overloads route to updateUi; the Uri form runs on API 16 and later.
            updateUi();
        }

        @Override
        @TargetApi(16)
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            updateUi();
        }

        public final void updateUi() {
            // ignore changes made shortly after the user set the volume
            if (System.currentTimeMillis() - mLastUserChange > 1000) {
                // The popup is closed before the bar and icon are refreshed.
                dismiss();
                updateUiFromService();
            }
        }
    }

    /**
     * Private constructor, so only VolumeButton creates it; it is registered with the screen-off
     * filter while attached.
     */
    public class ScreenReceiver extends BroadcastReceiver {

        private ScreenReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter admits only ACTION_SCREEN_OFF.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                if (mPopup.isShowing()) {
                    // dismiss volume seekbar in case if it is open when screen is off
                    dismiss();
                }
            }
        }
    }

    /**
     * Receives the stream volume computed from the bar, not the raw seek progress.
     */
    public interface OnVolumeChangedListener {
        void onVolumeChanged(int value);
    }
}
