/*
 * Final variant of the first add-photos screen that keeps that screen's flow and swaps in its own
 * layout resource and an AddPhotosConfirmationScreenManager built from the same ftueView, activity
 * and controller.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ftue.AddPhotosConfirmationScreenManager;
import com.amazon.bueller.photos.ftue.FtueActionManager;
import com.amazon.bueller.photos.ftue.FtueController;

public final class AddPhotosConfirmationFragment extends AddPhotosFirstFragment
{
    @Override
    protected final int getLayoutId()
    {
        return R.layout.ftue_new_photos_second_layout;
    }

    @Override
    protected final FtueActionManager createManager(final FtueController controller)
    {
        return new AddPhotosConfirmationScreenManager(ftueView, getActivity(), controller, this);
    }
}
