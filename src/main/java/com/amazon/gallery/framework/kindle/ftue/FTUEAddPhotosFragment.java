/*
 * Builds the add-photos screen of the first-run flow and lets the user jump from it to the page
 * for each photo source. onCreateView asks the hosting FTUEFragmentActivity for the source
 * ordering and records each source's page position. It then hides the rows for sources missing
 * from that ordering and makes the other rows call moveToSpecific on the activity as a
 * PagedFragmentActivity. The USB row switches to USB instructions mode, and usbInstructionsMode
 * works on the view held in mView, so that view must already exist.
 */
package com.amazon.gallery.framework.kindle.ftue;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.gallery.framework.gallery.ftue.PagedFragmentActivity;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.activity.FTUEFragmentActivity;

public final class FTUEAddPhotosFragment extends Fragment {
    /**
     * Enum used to represent the arrangement of the add photos screen.
     */
    public enum OrderedFragments {
        DESKTOP, FACEBOOK, MOBILE
    }

    /**
     * Page position of the desktop row: -1 while the source is absent from the ordering, otherwise
     * its array index plus one. For example, the ordering {FACEBOOK, DESKTOP} sets facebook to 1
     * and desktop to 2, and mobile stays -1.
     */
    private int desktopFragmentPosition = -1;


    private int facebookFragmentPosition = -1;


    private int mobileFragmentPosition = -1;
    /** If we are in USB instructions mode */
    private boolean usbMode = false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        View view = null;
        // With no container, nothing is inflated and no positions are read, so null is returned.
        if (container == null) {
            view = null;
        } else {
            final OrderedFragments[] addOrdering = ((FTUEFragmentActivity)mActivity).getAddOrdering();
            // If a source appears more than once in the ordering, the later index overwrites the
            // earlier one.
            for (int index = 0; index < addOrdering.length; index++) {
                switch (addOrdering[index]) {
                    case DESKTOP:
                        desktopFragmentPosition = index + 1;
                        break;
                    case FACEBOOK:
                        facebookFragmentPosition = index + 1;
                        break;
                    case MOBILE:
                        mobileFragmentPosition = index + 1;
                        break;
                }
            }
            // Positions must be filled in before this point, because the visibility and listener
            // choices below depend on them.
            view = inflater.inflate(R.layout.ftue_add_photos_layout, container, false);

            /* Clicking on the title goes back. */
            view.findViewById(R.id.ftue_add_photos_title).setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    getActivity().onBackPressed();
                }
            });

            // A source with no page has its row removed from the layout rather than given a
            // listener.
            if (desktopFragmentPosition == -1) {
                view.findViewById(R.id.ftue_add_photos_desktop).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ftue_add_photos_desktop).setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        // The position is read when the click happens, and the cast requires the
                        // host activity to be a PagedFragmentActivity.
                        final PagedFragmentActivity activity = (PagedFragmentActivity)FTUEAddPhotosFragment.this.getActivity();
                        activity.moveToSpecific(desktopFragmentPosition, true);
                    }
                });
            }
            if (facebookFragmentPosition == -1) {
                view.findViewById(R.id.ftue_add_photos_facebook).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ftue_add_photos_facebook).setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        final PagedFragmentActivity activity = (PagedFragmentActivity)FTUEAddPhotosFragment.this.getActivity();
                        activity.moveToSpecific(facebookFragmentPosition, true);
                    }
                });
            }
            if (mobileFragmentPosition == -1) {
                view.findViewById(R.id.ftue_add_photos_mobile).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ftue_add_photos_mobile).setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View v) {
                        final PagedFragmentActivity activity = (PagedFragmentActivity)FTUEAddPhotosFragment.this.getActivity();
                        activity.moveToSpecific(mobileFragmentPosition, true);
                    }
                });
            }

            // The USB row has no page of its own and only switches this screen into instructions
            // mode.
            view.findViewById(R.id.ftue_add_photos_usb).setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    usbInstructionsMode(true);
                }
            });

        }

        return view;
    }

    /**
     * @return true if we are in USB instructions mode
     */
    public final boolean isInUSBMode() {
        return usbMode;
    }

    /**
     * Show hide usb mode
     * @param showUSBMode true to show usb mode
     */
    public final void usbInstructionsMode(final boolean showUSBMode) {
        // Outside USB mode, the source rows reappear only if their source has a page, so rows
        // hidden in onCreateView stay hidden.
        usbMode = showUSBMode;
        mView.findViewById(R.id.ftue_add_photos_subheader).setVisibility(showUSBMode ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.ftue_add_photos_desktop).setVisibility(showUSBMode|| desktopFragmentPosition == -1 ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.ftue_add_photos_facebook).setVisibility(showUSBMode || facebookFragmentPosition == -1 ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.ftue_add_photos_mobile).setVisibility(showUSBMode || mobileFragmentPosition == -1 ? View.GONE : View.VISIBLE);
        mView.findViewById(R.id.ftue_add_photos_usb).setVisibility(showUSBMode ? View.GONE : View.VISIBLE);
        // The USB content is shown exactly when the USB row and subheader are hidden, so the two
        // views swap places.
        mView.findViewById(R.id.ftue_add_photos_usb_content).setVisibility(showUSBMode ? View.VISIBLE : View.GONE);
    }


}
