/*
 * Builds and runs a sort-options side menu. attach finds the menu views, inflates one radio button
 * per entry of the subclass's text-resource-to-sort-type map, and loads the stored sort type for
 * sortContent on an IO thread; the matching button is checked on the main thread. Clicking a
 * different button persists the new type the same way, and onSortTypeChanged both checks the
 * button and reports the change through the event listener, using the subclass's event.
 * handleEvent slides the menu in or out, and detach clears the buttons and disposes the pending
 * lookups. attach must run before handleEvent, isShown or any sort change, since these use the
 * views and maps it fills.
 */
package com.amazon.gallery.framework.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amazon.ambient.service.AmbientManager;
import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.ui.view.event.SetAsScreensaverEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AbstractOptionsMenuView<T> implements AttachableView {
    /**
     * Converting 300 milliseconds to milliseconds leaves 300, and this one duration drives both
     * the fade and the slide of the menu.
     */
    public static final long ANIMATION_DURATION = TimeUnit.MILLISECONDS.toMillis(300);

    public final Context context;
    public final SortHelper<T> sortHelper;
    public final String sortContent;

    public boolean supportScreensaverOptions;
    public View container;
    public RadioGroup radioGroup;
    public TextView screensaverTitle;
    public TextView screensaverInfo;
    public Button setScreensaverButton;

    /**
     * Keyed by string resource id, because each button carries its id as a tag so that a click can
     * look up its sort type here.
     */
    public Map<Integer, SortType<T>> textResToSortType;
    /**
     * Compared by reference in the click handler, so a click on the option that is already
     * selected does nothing.
     */
    public SortType<T> lastSortType;
    public ViewEventListener viewEventListener;
    public View rootView;
    /**
     * This reverse lookup is filled alongside the buttons, and onSortTypeChanged needs every sort
     * type it receives to be present here.
     */
    public Map<SortType<T>, RadioButton> sortTypeToView;
    public Disposable screensaverDisposable;
    private Disposable sortTypeDisposable;

    public AbstractOptionsMenuView(Context context, SortHelper<T> sortHelper, String sortContent, boolean supportScreensaverOptions) {
        this.context = context;
        this.sortHelper = sortHelper;
        this.sortContent = sortContent;
        this.supportScreensaverOptions = supportScreensaverOptions;
    }

    @Override
    public void attach(View view) {
        // Returning here leaves the menu unbuilt, and no stored sort type is loaded.
        if (view == null) {
            return;
        }
        rootView = view.findViewById(R.id.options_menu_root);
        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        if (supportScreensaverOptions) {
            screensaverTitle = (TextView) view.findViewById(R.id.screensaver_options_title);
            setScreensaverButton = (Button) view.findViewById(R.id.set_screensaver_button);
            screensaverInfo = (TextView) view.findViewById(R.id.current_screensaver_info);
            // The screensaver controls are made visible only when the ambient service is not
            // supported; otherwise they keep the visibility set by the layout.
            if (!isAmbientSupported(context)) {
                screensaverTitle.setVisibility(View.VISIBLE);
                setScreensaverButton.setVisibility(View.VISIBLE);
                screensaverInfo.setVisibility(View.VISIBLE);
            }
        }
        container = view;

        // Buttons are built before the stored sort type is loaded, so that onSortTypeChanged can
        // find the matching button in sortTypeToView.
        setupOptionsMenuItems();

        // The lookup runs on an IO thread and its result is delivered on the main thread, where
        // the radio buttons may be touched.
        final Observable<SortType<T>> sortTypeObservable = Observable.create(new ObservableOnSubscribe<SortType<T>>() {
            @Override
            public void subscribe(ObservableEmitter<SortType<T>> emitter) throws Exception {
                SortType<T> sortType = sortHelper.getSortTypeForId(sortContent);
                emitter.onNext(sortType);
                emitter.onComplete();
            }
        });

        // Kept so that detach can dispose it; a lookup that finishes after detach is then dropped
        // instead of checking a removed button.
        sortTypeDisposable = sortTypeObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SortType<T>>() {
                @Override
                public void accept(SortType<T> sortType) {
                    onSortTypeChanged(sortType);
                }
            });
    }

    @Override
    public void detach() {
        // Removing the buttons lets a later attach inflate a fresh set without duplicates.
        radioGroup.removeAllViews();
        if (sortTypeDisposable != null && !sortTypeDisposable.isDisposed()) {
            sortTypeDisposable.dispose();
        }
        if (screensaverDisposable != null && !screensaverDisposable.isDisposed()) {
            screensaverDisposable.dispose();
        }
    }

    @Override
    public void setEventListener(ViewEventListener listener) {
        viewEventListener = listener;
    }

    @Override
    public void handleEvent(ViewEvent event) {
        switch (event.getName()) {
            // Re-pads the buttons before showing them, then fades the whole container from alpha 0
            // to 1 while the root slides in, both over ANIMATION_DURATION.
            case OPTIONS_SELECTED:
                setupRadioButtons();

                container.setVisibility(View.VISIBLE);
                container.bringToFront();
                container.requestFocus();

                container.setAlpha(0);
                container.animate()
                    .alpha(1)
                    .setDuration(ANIMATION_DURATION);

                Animation anim = AnimationUtils.loadAnimation(context, R.anim.rtl_animation_enter);
                anim.setDuration(ANIMATION_DURATION);
                rootView.startAnimation(anim);
                break;
            // The container stays visible until the slide-out finishes, then becomes GONE so that
            // it takes neither space nor focus.
            case BACK_PRESSED:
                container.animate()
                    .alpha(0)
                    .setDuration(ANIMATION_DURATION);

                anim = AnimationUtils.loadAnimation(context, R.anim.ltr_animation_exit);
                anim.setDuration(ANIMATION_DURATION);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                rootView.startAnimation(anim);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isShown() {
        return container.isShown();
    }

    public void setupOptionsMenuItems() {
        LayoutInflater inflater = LayoutInflater.from(context);
        sortTypeToView = new HashMap<SortType<T>, RadioButton>();
        textResToSortType = getOrderedTextResToSortType();
        // Buttons are added in the key order of the returned map, so that map's iteration order
        // sets their order on screen.
        for (Integer textRes : textResToSortType.keySet()) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.options_menu_sort_by_item, radioGroup, false);
            radioGroup.addView(button);
            sortTypeToView.put(textResToSortType.get(textRes), button);
            button.setText(textRes);
            button.setTag(textRes);
            // Keep left and right focus on the button itself
            button.setNextFocusRightId(button.getId());
            button.setNextFocusLeftId(button.getId());

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the text resource id as an Integer, which is the key into
                    // textResToSortType.
                    SortType<T> sortType = textResToSortType.get(view.getTag());
                    if (lastSortType != sortType) {
                        updateSortType(sortType);
                    }
                }
            });
        }

        // The map from getOrderedTextResToSortType must hold at least one entry, since an empty
        // group yields a null first child here.
        View firstChild = radioGroup.getChildAt(0);
        // Keep up focus on the first button
        firstChild.setNextFocusUpId(firstChild.getId());

        if (supportScreensaverOptions) {
            // Lastly configure the screensaver button
            View lastChild = radioGroup.getChildAt(radioGroup.getChildCount() - 1);
            // Pressing up on the screensaver button goes to the last radio button
            setScreensaverButton.setNextFocusUpId(lastChild.getId());

            setScreensaverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setEventListener must have been called before the user can press this
                    // button.
                    viewEventListener.onViewEvent(new SetAsScreensaverEvent());
                }
            });

            // Move to the screensaver button when pressing down on the last radio button
            lastChild.setNextFocusDownId(setScreensaverButton.getId());
        }
    }

    /**
     * Each key is a string resource id, used as both the button's text and its tag; each value is
     * the sort type that button selects.
     */
    public abstract Map<Integer, SortType<T>> getOrderedTextResToSortType();

    /**
     * Called on the main thread each time the sort type is loaded or changed, but only while a
     * listener is set.
     */
    public abstract ViewEvent createSortTypeChangedEvent(SortType<T> sortType);

    /**
     * Persists the chosen sort type on an IO thread, then checks its button and notifies the
     * listener on the main thread through onSortTypeChanged.
     */
    public final void updateSortType(final SortType<T> sortType) {
        Observable<SortType<T>> sortTypeObservable = Observable.create(new ObservableOnSubscribe<SortType<T>>() {
            @Override
            public void subscribe(ObservableEmitter<SortType<T>> emitter) throws Exception {
                sortHelper.updateSortType(sortContent, sortType);
                emitter.onNext(sortType);
                emitter.onComplete();
            }
        });

        sortTypeObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SortType<T>>() {
            @Override
            public void accept(SortType<T> sortType) {
                onSortTypeChanged(sortType);
            }
        });
    }

    /**
     * Must run on the main thread because it changes button state, and the event is created only
     * when a listener is set.
     */
    public final void onSortTypeChanged(SortType<T> sortType) {
        sortTypeToView.get(sortType).setChecked(true);
        lastSortType = sortType;

        if (viewEventListener != null) {
            ViewEvent event = createSortTypeChangedEvent(sortType);
            viewEventListener.onViewEvent(event);
        }
    }

    /**
     * Acts only when the first button has no right padding yet, so the widening runs once per set
     * of buttons; the work itself waits for the next layout pass, when measured widths are known.
     */
    public final void setupRadioButtons() {
        View child = radioGroup.getChildAt(0);
        if (child != null) {
            int paddingRight = child.getPaddingRight();
            if (paddingRight <= 0) {
                ViewTreeObserver observer = radioGroup.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it one-shot; otherwise every later
                        // layout would re-pad the buttons.
                        radioGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int sectionWidth = radioGroup.getMeasuredWidth();

                        int count = radioGroup.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View child = radioGroup.getChildAt(i);
                            int left = child.getPaddingLeft();
                            int top = child.getPaddingTop();
                            int bottom = child.getPaddingBottom();

                            // The right padding becomes the space the button leaves free in the
                            // group, stretching it to the full width. For a group 600 px wide and
                            // a button measured at 200 px, the right padding becomes 400.
                            child.setPadding(left, top, sectionWidth - child.getMeasuredWidth(), bottom);
                        }
                    }
                });
            }
        }
    }

    /**
     * True only when the device declares the ambient service feature and the ambient manager then
     * reports support; without the feature, the manager is never queried.
     */
    public final boolean isAmbientSupported(Context context) {
        boolean msdkSupported = context.getPackageManager().hasSystemFeature("com.fireos.sdk.amazon_ambient_service");
        if (msdkSupported) {
            return AmbientManager.getAmbientManager(context).isAmbientSupported();
        }
        return false;
    }
}
