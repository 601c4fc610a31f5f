/*
 * Backs a list of screen saver albums, one two-line row per album showing its name and photo
 * count, with the row whose key equals currentAlbumId checked. setCurrentAlbumId only stores the
 * id, and rows reflect it on their next getView. updateData posts both the list swap and
 * notifyDataSetChanged to the handler given at construction, so both run together on that
 * handler's thread.
 */
package com.amazon.bueller.photos.screensaver.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.screensaver.album.ScreenSaverAlbum;

import java.util.List;

public final class AlbumSettingsAdapter extends BaseAdapter {
    private final Context context;
    private List<ScreenSaverAlbum> screenSaverAlbums;
    private String currentAlbumId;
    private final Handler mainThreadHandler;

    public AlbumSettingsAdapter(final Context context, List<ScreenSaverAlbum> screenSaverAlbums,
                                Handler mainThreadHandler) {
        this.context = context;
        this.screenSaverAlbums = screenSaverAlbums;
        this.mainThreadHandler = mainThreadHandler;
    }

    public final void setCurrentAlbumId(String currentAlbumId) {
        this.currentAlbumId = currentAlbumId;
    }

    @Override
    public final int getCount() {
        return screenSaverAlbums.size();
    }

    private ScreenSaverAlbum getAlbumAt(final int position) {
        // Clamps out-of-range positions to the nearest end: with three albums, position 5 becomes
        // 2 and -1 becomes 0. The list must hold at least one album, because an empty list still
        // yields index 0.
        int clampedPosition = Math.max(0, Math.min(getCount() - 1, position));
        return screenSaverAlbums.get(clampedPosition);
    }

    @Override
    public final Object getItem(int position) {
        return getAlbumAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are the positions themselves, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and convertView is not reused. The checkbox is
        // only ever set to checked, so other rows keep the layout's default state.
        View view = layoutInflater.inflate(R.layout.two_line_list_item, parent, false);

        ((TextView) view.findViewById(android.R.id.title)).setText(getAlbumAt(position).getName());
        ((TextView) view.findViewById(android.R.id.summary)).setText(Integer.toString(getAlbumAt(position).getCount()));

        if (getAlbumAt(position).getKey().equals(currentAlbumId)) {
            ((CheckBox) view.findViewById(android.R.id.checkbox)).setChecked(true);
        }

        return view;
    }

    public final List<ScreenSaverAlbum> getScreenSaverAlbums() {
        return screenSaverAlbums;
    }

    public final void updateData(List<ScreenSaverAlbum> screenSaverAlbums) {
        // The field is replaced on the handler together with the change notification.
        final List<ScreenSaverAlbum> newAlbums = screenSaverAlbums;
        mainThreadHandler.post(new Runnable() {
            @Override
            public final void run() {
                AlbumSettingsAdapter.this.screenSaverAlbums = newAlbums;
                AlbumSettingsAdapter.this.notifyDataSetChanged();
            }
        });
    }
}
