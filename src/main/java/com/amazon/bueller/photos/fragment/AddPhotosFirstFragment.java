/*
 * First-run screen that supplies FtueFragment with a layout resource and an
 * AddPhotosFirstScreenManager bound to this fragment's ftueView, activity and controller;
 * getFragmentId always throws UnsupportedOperationException.
 */
package com.amazon.bueller.photos.fragment;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ftue.AddPhotosFirstScreenManager;
import com.amazon.bueller.photos.ftue.FtueActionManager;
import com.amazon.bueller.photos.ftue.FtueController;

public class AddPhotosFirstFragment extends FtueFragment
{
    @Override
    protected int getLayoutId()
    {
        return R.layout.ftue_new_photos_layout;
    }

    @Override
    protected FtueActionManager createManager(final FtueController controller)
    {
        return new AddPhotosFirstScreenManager(ftueView, getActivity(), controller, this);
    }

    @Override
    public final String getFragmentId()
    {
        throw new UnsupportedOperationException();
    }
}
