/*
 * A chooser configured through arguments. newInstance always stores the library, local-content and
 * video flags, and stores MIME types, selected and visible node bundles and a sort order only when
 * they are given. onActivityCreated reads them back, turns node bundles into ID strings and
 * applies the sort order. onResume passes any pre-selected IDs to the view once, then loads
 * content with all stored filters.
 */
package com.amazon.gallery.framework.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.SimpleChooserView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import org.apache.commons.lang3.StringUtils;

public class SimpleChooserFragment extends BasePhotoFragment {

    public SimpleChooserView contentView;

    public boolean includeVideos = true;
    /**
     * These stay null when the matching argument is absent.
     */
    public String[] supportedMIMETypes = null;
    public String[] selectedNodes = null;
    public String[] visibleNodes = null;
    public String sortOrder = null;

    public static SimpleChooserFragment newInstance(MediaItemGalleryPresenter.ContentType library, boolean includeLocalContent, boolean includeVideos,
                                                    String[] supportedTypes, Parcelable[] selectedNodes, Parcelable[] visibleNodes, String sortOrder) {
        SimpleChooserFragment fragment = new SimpleChooserFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_library_type", library);
        args.putBoolean("include_local_content", includeLocalContent);
        // The key is "includeVideos", unlike the "include_videos" key the picker fragment uses,
        // and onActivityCreated reads this same key.
        args.putBoolean("includeVideos", includeVideos);
        if (supportedTypes != null) {
            args.putStringArray(Intent.EXTRA_MIME_TYPES, supportedTypes);
        }
        if (selectedNodes != null) {
            args.putParcelableArray("selectedNodes", selectedNodes);
        }
        if (visibleNodes != null) {
            args.putParcelableArray("visibleNodes", visibleNodes);
        }
        // A null or empty sort order is left out, so both read back as null.
        if (StringUtils.isNotEmpty(sortOrder)) {
            args.putString("sortOrder", sortOrder);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            includeVideos = bundle.getBoolean("includeVideos", true);
            supportedMIMETypes = bundle.getStringArray(Intent.EXTRA_MIME_TYPES);
            selectedNodes = getNodeIds(bundle.getParcelableArray("selectedNodes"));
            visibleNodes = getNodeIds(bundle.getParcelableArray("visibleNodes"));
            sortOrder = bundle.getString("sortOrder");
        }
        // Runs even when there are no arguments, so a null sortOrder can reach the sort lookup.
        updateSortType(getContentView());
    }

    public final void updateSortType(BaseGalleryContentView contentView) {
        contentView.onSortChanged(MediaItemSortType.getSortTypeByComparingSortName(sortOrder));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (selectedNodes != null) {
            contentView.setPreSelectedItems(selectedNodes);
            // Cleared after use, so the preset selection is applied on only the first resume after
            // the arguments are read.
            selectedNodes = null;
        }
        contentView.loadContent(type, includeLocalContent, shouldPreloadContent, includeVideos, supportedMIMETypes, visibleNodes, sortOrder);
    }

    @Override
    public SimpleChooserView getContentView() {
        return contentView;
    }

    /**
     * Maps each entry, which must be a Bundle or the cast throws, to its "nodeID" string. A null
     * array gives null, and an entry without the key gives null at its index. For example, bundles
     * with IDs a and b give {"a","b"}.
     */
    public static String[] getNodeIds(Parcelable[] nodes) {
        if (nodes == null) {
            return null;
        }

        String[] nodeIds = new String[nodes.length];
        for (int index = 0; index < nodes.length; index++) {
            nodeIds[index] = ((Bundle) nodes[index]).getString("nodeID");
        }
        return nodeIds;
    }

}
