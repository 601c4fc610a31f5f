/*
 * Binds tags to grid cover tiles, each backed by an image pipeline that delivers the cover image
 * to the tile's ViewHolder through callbacks. getView creates or recycles the tile, sets its
 * caption and attaches a pipeline. The pipeline for the first tag seen after construction or reset
 * is kept in zeroPipeline and shared; other pipelines come from the LRU cache or the pipeline
 * factory. When a recycled tile moves to a different tag, its old pipeline is cancelled unless it
 * serves the zero tag. The setters must all run before getView is called.
 */
package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.foundation.utils.TimeTracker;
import com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipeline;
import com.amazon.gallery.framework.gallery.widget.pipeline.ImageProcessPipelineFactory;
import com.amazon.gallery.framework.gallery.widget.sics.PipelineLruCache;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

public class TagGridItemViewFactory implements TagListAdapter.ViewFactory {

    /**
     * Package.toString starts with "package ", so the tag reads "package <name>.Sics".
     */
    private static final String TAG = TagGridItemViewFactory.class.getPackage() + ".Sics";

    protected Context context;

    protected int boundingSize; // width and height

    protected String cameraAlbumName = "";

    private PipelineLruCache cache;

    private TagGridStatus loadingStatusTracker;

    /**
     * Counts tiles created across all instances of this class.
     */
    private static int loggerHolderCount = 0;

    protected NetworkConnectivity networkConnectivityManager;

    // Pipeline of the first tag in the grid, kept across view reuse
    private ImageProcessPipeline zeroPipeline;

    private Tag zeroTag;

    protected String yourCloudDriveName = "";

    private ImageProcessPipelineFactory pipelineFactory;

    private PlaceHolderHelper placeHolderHelper;

    public TagGridItemViewFactory() {
        super();
    }

    public final void setNetworkConnectivityManager(NetworkConnectivity networkConnectivityManager) {
        this.networkConnectivityManager = networkConnectivityManager;
    }

    public View createCoverView(final ViewHolder holder, Tag tag) {
        return CoverViewFactory.createCoverView(this.context, holder, this.boundingSize);
    }

    @Override
    public View getView(Tag tag, View coverView) {
        // zeroTag is null only after construction or reset, so the first getView call after either
        // one fixes the zero tag, which may itself be null.
        boolean zeroPipelineSuspect = (this.zeroTag == null);
        if (zeroPipelineSuspect) {
            // in case the tag zero is different release the current pipeline
            // to allow changing the input tag
            this.zeroTag = tag;
            // A pipeline kept through reset(false) is reused if it matches the new zero tag;
            // otherwise it is cancelled and replaced.
            if (this.zeroPipeline != null
                    && !sameTag(this.zeroTag, this.zeroPipeline.getInput())) {
                this.zeroPipeline.cancel();
                this.zeroPipeline = null;
            }
            if (this.zeroPipeline == null) {
                this.zeroPipeline = this.pipelineFactory.createNewPipeline(tag);
            }
        }

        ViewHolder holder;
        boolean create = coverView == null;
        if (create) {
            TimeTracker.log("GridView.getView");
            loggerHolderCount++;
            holder = new ViewHolder(this.placeHolderHelper);
            coverView = createCoverView(holder, tag);
        } else {
            holder = (ViewHolder) coverView.getTag();
            // The holder stops listening to its old pipeline before it is rebound. The pipeline is
            // kept when the tag is unchanged, so its loading is not restarted.
            if (holder.pipeline != null) {
                final Tag oldTag = holder.pipeline.getInput();
                holder.pipeline.removeCallback(holder);
                if (!sameTag(oldTag, tag)) {
                	// The zero pipeline is not cancelled, because other tiles may still be bound
                	// to it.
                	if(!sameTag(oldTag, this.zeroTag))
                		holder.pipeline.cancel();
                    holder.pipeline = null;
                }
            }
        }

        // Tag visible, adding to the list of view holder to the visible image
        // list
        loadingStatusTracker.visibleList.add(holder);
        // A null tag hides the tile, but its holder has already been added to the visible set.
        if (tag == null) {
            coverView.setVisibility(View.GONE);
            return coverView;
        } else {
            coverView.setVisibility(View.VISIBLE);
        }
        if (tag.hasProperty(TagProperty.YOUR_CLOUD_DRIVE)) {
            holder.textView.setText(yourCloudDriveName);
        } else if (tag.hasProperty(TagProperty.CAMERA)) {
            holder.textView.setText(cameraAlbumName);
        } else {
            holder.textView.setText(tag.getLabel());
        }

        ImageProcessPipeline nextPipeline;
        // Example: a recycled tile moves from tag A to tag B, so A's pipeline was dropped above. B
        // then takes the zero pipeline if it is the zero tag, otherwise a pipeline removed from
        // the LRU cache, otherwise a new one.
        if (holder.pipeline == null || holder.pipeline.isCancelled()) {
            if (sameTag(tag, this.zeroTag)) {
                nextPipeline = this.zeroPipeline;
            } else {
            	nextPipeline = (ImageProcessPipeline) this.cache.remove(tag);
            	if (nextPipeline == null) {
            		nextPipeline = this.pipelineFactory.createNewPipeline(tag);
            	}
            }
            holder.pipeline = nextPipeline;
        }

        // start runs on every bind, including when the tile kept its existing pipeline.
        holder.pipeline.addCallback(holder);
        holder.pipeline.start();

        return coverView;
    }

    /**
     * Tags match when they are the same reference, or when their object id, cover id and label are
     * all equal. Two nulls match, and one null never does.
     */
    private static boolean sameTag(Tag one, Tag two) {
        if (one == two) {
            return true;
        }
        if (one == null || two == null) {
            return false;
        }
        if (one.getObjectId() != two.getObjectId()) {
            return false;
        }
        if (one.getCoverId() != two.getCoverId()) {
            return false;
        }
        if (!one.getLabel().equals(two.getLabel())) {
            return false;
        }
        return true;
    }

    /**
     * With cancelPipeline false the zero pipeline survives, and the next getView reuses it if the
     * first tag it sees matches.
     */
    public final void reset(boolean cancelPipeline) {
        this.loadingStatusTracker.visibleList.clear();
        this.zeroTag = null;
        this.cache.evictAll();
        if (cancelPipeline && this.zeroPipeline != null) {
            this.zeroPipeline.cancel();
            this.zeroPipeline = null;
        }
    }

    public final void onViewDestroy(final View coverView) {
        ViewHolder holder = (ViewHolder) coverView.getTag();
        // The zero pipeline is spared because other tiles may share it.
        if (null != holder && null != holder.pipeline && holder.pipeline != this.zeroPipeline) {
            holder.pipeline.cancel();
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public void setBoundingSize(int size) {
        this.boundingSize = size;
    }

    public final void setPipelineCache(PipelineLruCache cache) {
        this.cache = cache;
    }

    public final void setLoadingStatusTracker(TagGridStatus tracker) {
        this.loadingStatusTracker = tracker;
    }

    public final void setYourCloudDriveName(String yourCloudDriveName) {
        this.yourCloudDriveName = yourCloudDriveName;
    }

    public final void setCameraAlbumName(String cameraAlbumName) {
        this.cameraAlbumName = cameraAlbumName;
    }

    public final void setPipelineFactory(ImageProcessPipelineFactory factory) {
        this.pipelineFactory = factory;
    }

    public final void setPlaceHolderHelper(PlaceHolderHelper placeHolderHelper) {
        this.placeHolderHelper = placeHolderHelper;
    }
}
