package com.amazon.tv.carousel.adapter;

import android.view.KeyEvent;
import android.view.View;

import com.amazon.tv.carousel.CarouselView;

/**
 * An {@link ICarouselListener} listens to dynamic changes in the {@link CarouselView} state
 * so that bundles can be customized according to specific user experiences.
 */
public interface ICarouselListener {
	/**
	 * Get a notification that data has been added to a carousel. It is not implied that
	 * the {@link CarouselView} that corresponds to this position has been generated or that
	 * data exists for the index.
	 * @param carouselView carousel whose data changed
	 * @param index index of the item
	 */
	public void onCarouselItemAdded(final CarouselView<?> carouselView, final int index);

	/**
	 * Get a notification that data has been removed from the carousel. It is not implied that
	 * the {@link CarouselView} that corresponds to this position has been generated or that
	 * data exists for the index.
	 * @param carouselView carousel whose data changed
	 * @param index index of the item's data.
	 */
	public void onCarouselItemRemoved(final CarouselView<?> carouselView, final int index);

	/**
	 * Get a notification that this list has reached the outer layer of a list bundle
	 * @param carouselView carousel that is sending the notification
	 */
	public void onCarouselEnter(final CarouselView<?> carouselView);

	/**
	 * Request a CarouselListener to handle a key down event that was passed to it.
	 * @param carouselView Actual {@link CarouselView} that was on focus and is handling the event.
	 * @param itemView View that focus has been set on in from this list bundle.
	 * @param pos position of the updated view.
	 * @param keyCode KeyEvent from the parent activity
	 * @param event Full keyEvent that has been passed along.
	 * @return IF the listener has handled the event
	 * <p>
	 *      TRUE if keyEvent does not need to be process any further.
	 * </p>
	 * <p>
	 *      FALSE if key event can be handled by another listener.
	 * </p>
	 */
	public boolean onCarouselKeyDown(
			final CarouselView<?> carouselView,
			final View itemView,
			final int pos,
			final int keyCode,
			final KeyEvent event);

    /**
     * Request a CarouselListener to handle a click event that was passed to it.
     * @param carouselView Actual {@link CarouselView} that was on focus and is handling the event.
     * @param itemView View that focus has been set on in from this list bundle.
     * @param pos position of the updated view.
     * @return TRUE if the click has been handled (this event will not bubble)
     */
	public boolean onCarouselItemClicked(final CarouselView<?> carouselView, final View itemView, final int pos);

    /**
     * Request a CarouselListener to handle a long click event that was passed to it.
     * @param carouselView Actual {@link CarouselView} that was on focus and is handling the event.
     * @param itemView View that focus has been set on in from this list bundle.
     * @param pos position of the updated view.
     * @return TRUE if the long click has been handled (this event will not bubble)
     */
	public boolean onCarouselItemLongClicked(final CarouselView<?> carouselView, final View itemView, final int pos);

	/**
	 * Request the listener to handle a setup callback to allow for decorations to be placed on the
	 * item view. This call back will be synchronous- constrain its implementation as
	 * to not incur lag in the UI. NOTE: The listener should use the pos and
	 * selectState parameters to configure the item view accordingly.
	 * @param carouselView {@link CarouselView} that is being setup.
	 * @param itemView View of the item being set up.
	 * @param index index of the item.
	 * @param pos
	 *      Position of the item view in the carousel.
	 * @param selectState
	 *      Select state, float value between 0 and 1 (0=not selected, 1=selected).
	 */
	public void onCarouselItemSetup(
			final CarouselView<?> carouselView,
			final View itemView,
			final int index,
			final float pos,
			final float selectState);

	/**
	 * Get notification when {@link CarouselView} receives new data. This is a good opportunity for any
	 * handlers that must update their {@link View} before any redraw.
	 * @param carouselView current {@link CarouselView} that was updated.
	 * @param itemView View on that data is being updated.
	 * @param pos position of the updated view.
	 */
	public void onCarouselItemUpdate(final CarouselView<?> carouselView, final View itemView, final int pos);

	/**
	 * Get a notification that a {@link CarouselView} has been attached to the adapter.
	 * @param carouselView {@link CarouselView} that has been attached
	 */
	public void onCarouselViewAdded(final CarouselView<?> carouselView);

	/**
	 * Get a notification that a {@link CarouselView} has been detached from the adapter.
	 * @param carouselView {@link CarouselView} that has been detached
	 */
	public void onCarouselViewRemoved(final CarouselView<?> carouselView);

	/**
	 * Pass through notification for when a view is detached from the host.
	 * @param carouselView {@link CarouselView} that owns the view that was detached
	 * @param view View that was detached
	 */
	public void onCarouselItemViewDetached(CarouselView<?> carouselView, View view);

	/**
	 * Get a notification that the list have exceeded a threshold where the list does not have
	 * enough time between calls to {@link #onCarouselItemSetup(CarouselView, View, int, float, float)}
	 * to fully update everything.
	 * @param carouselView {@link CarouselView} that is sending the long notification
	 */
	public void onCarouselLongScrollStart(final CarouselView<?> carouselView);

	/**
	 * Get a notification that the list have stabilized enough for {@link #onCarouselItemSetup(CarouselView, View, int, float, float)}
	 * calls to filter through in a normal rate.
	 * @param carouselView {@link CarouselView} that is sending the long notification
	 */
	public void onCarouselLongScrollEnd(final CarouselView<?> carouselView);

	/**
	 * Get a notification that the list has started a quick scroll that does not abide by long scroll
	 * standards.
	 */
	public void onCarouselTapScrollStart(final CarouselView<?> carouselView, final View targetView);

	/**
	 * Get a notification that a quick scroll has ended.
	 */
	public void onCarouselTapScrollEnd(final CarouselView<?> carouselView, final View targetView);

	/**
	 * Get a notification that a carousel view is no longer selected.
	 */
	public void onCarouselItemUnSelected(final CarouselView<?> carouselView, final View targetView, final int position);

	/**
	 * Get a notification that a carousel view is selected.
	 */
	public void onCarouselItemSelected(final CarouselView<?> carouselView, final View targetView, final int position);

	/**
	 * Get a notification that the data items have changed for this carousel or if we need to reset the adapter.
	 */
	public void onCarouselItemsChanged(final CarouselView<?> carouselView);

}
