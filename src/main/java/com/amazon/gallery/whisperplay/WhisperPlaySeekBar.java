package com.amazon.gallery.whisperplay;

import android.content.Context;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amazon.gallery.framework.whisperplay.R;

/**
 * Custom seekbar with a play/pause button
 */
public class WhisperPlaySeekBar extends LinearLayout{

    /**
     * Shows the current seek position
     */
    private TextView seekPos;

    /**
     * Shows the duration
     */
    private TextView duration;

    /**
     * The duration in millisconds
     * See {@link #setDuration(int)}
     */
    private int durationInMs = 0;

    /**
     * The margin from the right side of the screen.
     * See {@link #setMarginRight(float)}
     */
    private int marginRight = 0;

    /**
     * See {@link #setIsPlaying(boolean)}
     */
    private boolean isPlaying = false;

    private ImageView playPauseButton;
    private Handler seekbarHandler = null;
    /**
     * Set only through setLookAheadPlayEnabled; the update runnable advances the bar only while
     * this and isPlaying are both true.
     */
    private boolean isLookAheadPlayEnabled = false;
    private Runnable seekbarUpdateRunnable = null;
    private android.widget.SeekBar seekBar;
    private Time timeFormatter = new Time();
    private OnStopTrackingTouchListener onStopTrackingTouchListener = null;
    private OnClickPlayPauseListener onClickPlayPauseListener = null;


    /**
     * Enables/disables automatic looking ahead for the location of the slider.
     *
     * @param isLookAheadPlayEnabled - flag to indicate whether to enable look ahead playback
     */
    private synchronized void setLookAheadPlayEnabled(boolean isLookAheadPlayEnabled) {
        // Any pending tick is removed before one is posted, so repeated calls never leave two
        // update loops queued on the handler.
        this.isLookAheadPlayEnabled = isLookAheadPlayEnabled;

         /* Clear any pending updates */
        seekbarHandler.removeCallbacks(seekbarUpdateRunnable);

        // Only the first tick is posted here; after that the runnable reposts itself every second.
        if (isLookAheadPlayEnabled) {
            /* Queue up a seek bar update in one second */
            seekbarHandler.postDelayed(seekbarUpdateRunnable, 1000);
        }
    }

    /**
     * Sets whether the buttons should display the play or pause icon
     * @param isPlaying - flag for whether to display play or pause icon
     */
    public synchronized void setIsPlaying(boolean isPlaying) {
        // Repeating the current state does nothing, so the icon and the update loop are left as
        // they are.
        if (isPlaying != this.isPlaying) {
            this.isPlaying = isPlaying;
            if (isPlaying) {
                playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
                setLookAheadPlayEnabled(true);
            } else {
                playPauseButton.setImageResource(android.R.drawable.ic_media_play);
                setLookAheadPlayEnabled(false);
            }            
        }
    }

    /**
     * Change the right margin of this view.
     * @param margin - the new right margin
     */
    public synchronized void setMarginRight(float margin) {
        // Before the view is attached to a parent, getLayoutParams() can return null and the
        // margin is not applied.
        MarginLayoutParams prm = (MarginLayoutParams)this.getLayoutParams();
        if (prm != null) {
            // The float is compared with the int margin before it is cut down, so 12.5 against 12
            // still counts as a change and stores 12.
            if (prm.rightMargin != margin) {
                prm.rightMargin = (int)margin;
                marginRight = prm.rightMargin;
                this.setLayoutParams(prm);
            }
        }
    }

    /**
     * Default constructor
     * @param context - used to obtain resources and create new views
     */
    public WhisperPlaySeekBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * Does not have the concept of styling
     * @param context - used to obtain resources and create new views
     * @param attrs - only passed on to the superclass
     */
    public WhisperPlaySeekBar(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init(context);
    }

    /**
     * Does not have the concept of styling
     * @param context - used to obtain resources and create new views
     * @param attrs - only passed on to the superclass
     */
    public WhisperPlaySeekBar(Context context, AttributeSet attrs, int defStyle ) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Initialize all the sub-views, give them ids, honor the margins
     * @param context - used to obtain resources and create new views
     */
    private void init(Context context) {
        this.setOrientation(VERTICAL);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clicks on the panel are swallowed here so that they do not reach views
                // underneath.
                return;
            }
        });

        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                /**
                 * Dont let events go through
                 */
                return true;
            }
        });

        // Together with the touch listener that returns true, this keeps touches from passing
        // through to what lies behind the bar.
        this.setClickable(true);
        this.setBackgroundColor(context.getResources().getColor(R.color.black_translucent));

        RelativeLayout seekAndDurationLayout = new RelativeLayout(context);
        seekPos = new TextView(context);
        // These small fixed ids only exist so that the seek bar's RIGHT_OF and LEFT_OF rules can
        // refer to the two labels.
        seekPos.setId(1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = 15;
        seekPos.setLayoutParams(layoutParams);

        seekAndDurationLayout.addView(seekPos);

        duration = new TextView(context);
        duration.setId(2);
        RelativeLayout.LayoutParams durationParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        durationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        durationParams.addRule(RelativeLayout.CENTER_VERTICAL);
        durationParams.rightMargin = 15;

        duration.setLayoutParams(durationParams);

        seekAndDurationLayout.addView(duration);

        seekBar = new android.widget.SeekBar(context);

        RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The bar fills whatever width is left between the position label on the left and the
        // duration label on the right.
        seekBarParams.addRule(RelativeLayout.RIGHT_OF, seekPos.getId());
        seekBarParams.addRule(RelativeLayout.LEFT_OF, duration.getId());
        seekBar.setLayoutParams(seekBarParams);

        seekAndDurationLayout.addView(seekBar);

        this.addView(seekAndDurationLayout);
        playPauseButton = new ImageView(context);
        playPauseButton.setImageResource(android.R.drawable.ic_media_play);

        LinearLayout.LayoutParams playPauseParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        playPauseParams.gravity = Gravity.LEFT;
        playPauseButton.setLayoutParams(playPauseParams);
        playPauseButton.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                synchronized (WhisperPlaySeekBar.this) {
                    // The listener set through setOnClickPlayPauseListener is not called here; a
                    // tap only flips the icon and the update loop.
                    setIsPlaying(!isPlaying);

                }
            }
        });

        this.addView(playPauseButton);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public final void onProgressChanged(android.widget.SeekBar seekBar,
                                          int progress,
                                          boolean fromUser) {
                // Progress is in milliseconds, the same unit as setMax in setDuration, so the
                // value can be formatted straight away.
                seekPos.setText(convertSeekPosToText(progress));
            }

            public final void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            // Empty; the listener set through setOnStopTrackingTouchListener is never called from
            // here.
            public final synchronized void onStopTrackingTouch(android.widget.SeekBar seekBar) {
            }
        });

        //This is to make the seekbar behave like an old school progress bar
        seekbarUpdateRunnable = new Runnable() {
                // This runs on the UI thread through seekbarHandler. It reposts itself every
                // second whether or not the bar moved, so the loop keeps going until
                // setLookAheadPlayEnabled(false) or detaching from the window removes it.
                @Override
                public final void run() {
                    synchronized (WhisperPlaySeekBar.this) {
                        if (seekBar != null) {
                            /*
                             * Make sure the seekbar is still valid
                             */

                            if ((seekBar.getProgress() < durationInMs) /* less than duration */
                                    && seekBar.isShown() /* seekbar is on screen */
                                    && (isPlaying)
                                    && isLookAheadPlayEnabled) {
                                // Each tick adds one second. The bar can pass durationInMs by less
                                // than a second, and SeekBar keeps progress at or below max.
                                setSeekPos(seekBar.getProgress() + 1000);
                            }
                        }

                        if (seekbarHandler != null) {
                            seekbarHandler.postDelayed(seekbarUpdateRunnable, 1000);
                        }
                    }
                }
            };
        // Created after the runnable, so setIsPlaying(false) on the next line finds both the
        // handler and the runnable ready.
        seekbarHandler = new Handler();
        // Since isPlaying already starts as false, this call changes nothing. The play icon is set
        // just above.
        setIsPlaying(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        synchronized (this) {
            if (isLookAheadPlayEnabled) {
                seekbarHandler.removeCallbacks(seekbarUpdateRunnable);
                seekbarHandler.postDelayed(seekbarUpdateRunnable, 1000);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        synchronized (this) {
            seekbarHandler.removeCallbacks(seekbarUpdateRunnable);
        }
        super.onDetachedFromWindow();
    }

    private String convertSeekPosToText(int seekPosInMs) {
        String seekPosText;
        // A zero duration means setDuration has not run yet, so every position shows as "0:00".
        if(durationInMs == 0) {
            seekPosText = "0:00";
        } else {
            // Example: 3,723,000 ms gives 1 hour, 2 minutes, 3 seconds, which prints as
            // "01:02:03". Below one hour the hours part is left off, for example "02:03".
            int hours = seekPosInMs / (60 * 60 * 1000);
            int minutes = (seekPosInMs - (hours * 60 * 60 * 1000)) / (60 * 1000);
            int seconds = (seekPosInMs - (hours * 60 * 60 * 1000) - (minutes * 60 * 1000)) / 1000;
            // Load the hours, minutes and seconds
            timeFormatter.set(seconds, minutes, hours, 0, 0, 0);
            // Set the pattern
            String prefixPattern = hours == 0 ? "" : "%H:";
            String pattern = prefixPattern + "%M:%S";
            seekPosText = timeFormatter.format(pattern);
        }

        return seekPosText;
    }

    /**
     * See {@link android.widget.SeekBar.OnSeekBarChangeListener}
     * @param onStopTrackingTouchListener
     */
    public synchronized void
    setOnStopTrackingTouchListener(OnStopTrackingTouchListener onStopTrackingTouchListener) {
        this.onStopTrackingTouchListener = onStopTrackingTouchListener;
    }

    public synchronized void setOnClickPlayPauseListener(OnClickPlayPauseListener onClickPlayPauseListener) {
        this.onClickPlayPauseListener = onClickPlayPauseListener;
    }

    /**
     * Set the duration. This should be done before any call to {@link #setIsPlaying(boolean)} to maintain
     * consistency.
     * @param durationInMs
     */
    public synchronized void setDuration (int durationInMs) {
        // Max and durationInMs must stay in step, because the update loop stops advancing once
        // progress reaches durationInMs.
        seekBar.setMax(durationInMs);
        this.durationInMs = durationInMs;
        // When the duration is 0, the label shows "0:00".
        duration.setText(convertSeekPosToText(durationInMs));
    }

    /**
     * 
     * @param progress - sets the scrubber progress.
     */
    public synchronized void setSeekPos(int progress) {
        // SeekBar keeps the value between 0 and max. The resulting change calls onProgressChanged,
        // which updates the position label.
        seekBar.setProgress(progress);
        seekBar.invalidate();
    }

    public interface OnClickPlayPauseListener {

    }

    public interface OnStopTrackingTouchListener {

    }
}
