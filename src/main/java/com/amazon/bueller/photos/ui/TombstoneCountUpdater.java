/*
 * Keeps a text view showing the adapter's item count. The count is refreshed when the adapter's
 * data changes, when cold sync completes or when a new text view is set, and all three paths run
 * onChanged. The constructor registers this object with both the adapter and the ColdSyncState, so
 * destroy must be called to remove those registrations and drop the text view.
 */
package com.amazon.bueller.photos.ui;

import android.database.DataSetObserver;
import android.widget.Adapter;
import android.widget.TextView;

import com.amazon.bueller.photos.sync.ColdSyncState;
import com.amazon.gallery.foundation.utils.log.GLogger;

/**
 * Observes a DataSet and ColdSyncState and updates the text view
 * displaying the number of items in the DataSet. While the DataSet
 * is empty and the cold sync or the first query is not yet complete,
 * the text view will show an empty string. Otherwise the text view
 * will show the number of items in the DataSet.
 */
public class TombstoneCountUpdater extends DataSetObserver implements ColdSyncState.ColdSyncObserver
{
    private static final String TAG = TombstoneCountUpdater.class.getName();

    protected final Adapter adapter;
    protected final ColdSyncState coldSyncState;
    protected TextView countTextView;
    /**
     * Volatile so that a value set by firstQueryHasCompleted on one thread is seen by onChanged on
     * another.
     */
    protected volatile boolean isFirstQueryComplete = false;

    public TombstoneCountUpdater(Adapter adapter, ColdSyncState coldSyncState)
    {
        this.adapter = adapter;
        this.coldSyncState = coldSyncState;
        this.adapter.registerDataSetObserver(this);
        this.coldSyncState.registerColdSyncObserver(this);
    }

    @Override
    public void onChanged()
    {
        if (countTextView != null)
        {
            // show the count once the cold sync and the first query are done, or as soon as there are items
            if ((coldSyncState.isColdSyncFinished() && isFirstQueryComplete) || !adapter.isEmpty())
            {
                // The "%,d" pattern adds locale grouping separators, so 12345 items show as
                // "12,345" in an English locale. With cold sync done, the first query complete and
                // no items, this shows "0". If either step is still pending and the adapter is
                // empty, the text is blank instead.
                countTextView.setText(String.format("%,d", adapter.getCount()));
            } else
            {
                countTextView.setText("");
            }
        }
    }

    @Override
    public final void onColdSyncComplete(boolean hadCloudData)
    {
        onChanged();
    }

    /**
     * Set the countTextView. If the countTextView is not null,
     * then update will be called on the TextView.
     * 
     * @param countTextView
     *            The TextView to update, or null.
     */
    public final void setCountTextView(TextView countTextView)
    {
        this.countTextView = countTextView;
        onChanged();
    }

    public final void firstQueryHasCompleted()
    {
        // Only sets the flag; the text stays as it is until the next onChanged.
        isFirstQueryComplete = true;
    }

    /**
     * Unregister the observers and release the text view.
     */
    public final void destroy()
    {
        GLogger.i(TAG, "clearing tombstone count updater");
        adapter.unregisterDataSetObserver(this);
        coldSyncState.unregisterColdSyncObserver(this);
        countTextView = null;
    }
}
