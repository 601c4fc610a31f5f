/*
 * Lets the user pick a crop box on a group cover photo and returns the box, in source-image
 * pixels, to the activity that started it. onCreate finds the scalable image view and fixes the
 * crop box aspect from integer resources. setupScalableImageView then reads the node ID, owner ID
 * and source width from the launching intent and loads the photo through the injected
 * GroupImageLoader. The Save menu item converts the on-screen box into source coordinates and
 * finishes with RESULT_OK. Back or the navigation icon finishes with RESULT_CANCELED.
 */
package com.amazon.gallery.thor.app.groups.create;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GroupCoverPhoto;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

public class GroupCropCoverPhotoActivity extends GalleryActivity {
    public static final String TAG = GroupCropCoverPhotoActivity.class.getName();
    public ScalableImageView mScalableImageView;
    @Inject
    public GroupImageLoader imageLoader;
    public String nodeId;
    public String ownerId;
    /**
     * Full width of the source image, taken from the intent with a default of 0. A width of 0
     * makes every crop value 0.
     */
    public int resourceWidth;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScalableImageView = findViewById(R.id.clip_image_view);
        int numaratorAspectRatio = getResources().getInteger(R.integer.group_cover_photo_crop_aspect_x);
        int denominatorAspectRatio= getResources().getInteger(R.integer.group_cover_photo_crop_aspect_y);
        // The crop box keeps the x:y aspect given by the two integer resources.
        mScalableImageView.setCropBoxAspect(numaratorAspectRatio, denominatorAspectRatio);
        setupScalableImageView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public void injectThis(@NonNull GalleryComponent galleryComponent) {
        super.injectThis(galleryComponent);
        galleryComponent.inject(this);
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    public final void setupScalableImageView() {
        // Initiate Image Parameters
        nodeId = getIntent().getStringExtra("cover_photo_node_id");
        // Without a node ID there is no photo to load or crop, so the activity is closed.
        if(nodeId == null) {
            finish();
        }
        ownerId = getIntent().getStringExtra("cover_photo_owner_id");
        resourceWidth = getIntent().getIntExtra("cover_photo_width", 0);
        GroupCoverPhoto coverPhoto = new GroupCoverPhoto();
        coverPhoto.setNodeId(nodeId);
        coverPhoto.setOwnerId(ownerId);
        // A throwaway GalleryGroup that only carries the cover photo, because the loader takes a
        // group rather than raw IDs.
        GalleryGroup group = new GalleryGroup();
        group.setCoverPhoto(coverPhoto);
        // Setup image view
        imageLoader.loadImage(group, null, mScalableImageView, 0, R.drawable.placeholder_single_view);
    }


    @Override
    public void setupToolbar() {
        super.setupToolbar();
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_crop_group_photo_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cancel_action);
        // Routing the navigation icon through onBackPressed means it also sets the cancelled
        // result.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.crop_group_photo_toolbar_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the save item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.save_button) {
            onSaveButtonClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onSaveButtonClicked() {
        //Crop Image and get data
        cropImage();
    }

    public final void cropImage() {
        Rect rect = mScalableImageView.getCropBoxBorder();
        Drawable drawable = mScalableImageView.getDrawable();
        float drawableInitWidth = drawable.getIntrinsicWidth();
        // Converts displayed-drawable pixels to source pixels, e.g. a source width of 4000 and an
        // intrinsic width of 1000 give 4.0. Heights use the same ratio, which assumes the drawable
        // keeps the source's aspect.
        float widthRatio = (float) resourceWidth / drawableInitWidth;
        float[] f = mScalableImageView.getScaleMatrixValues();

        // Extract the scale from matrix
        float scale = f[Matrix.MSCALE_X];
        // Pan offsets of the image in view coordinates, read from the view's current matrix.
        float currentX = f[Matrix.MTRANS_X];
        float currentY = f[Matrix.MTRANS_Y];

        // Calculated Offsets
        float cropX = ((-currentX + rect.left) / scale) * widthRatio;
        // Each offset undoes the pan, then the zoom, then scales to source pixels. For example, a
        // translation of -200, a box left edge of 100, a scale of 2 and a ratio of 4 give (200 +
        // 100) / 2 * 4 = 600. The y offset is computed the same way.
        float cropY = ((-currentY + rect.top) / scale) * widthRatio;
        // The box size is only unzoomed and rescaled, e.g. a box 500 wide at scale 2 and ratio 4
        // becomes 500 / 2 * 4 = 1000.
        float cropWidth = rect.width() / scale * widthRatio;
        float cropHeight = rect.height() / scale * widthRatio;

        String cropViewInfo = "CropBox: cropX = " + cropX + ", cropY = " + cropY + ", cropWidth = " + cropWidth + ", cropHeight = " + cropHeight;
        final Intent intent = new Intent();
        intent.putExtra("offset_x", cropX);
        intent.putExtra("offset_y", cropY);
        intent.putExtra("crop_width", cropWidth);
        intent.putExtra("crop_height", cropHeight);
        // The node ID is stored under "cover_photo_id" and the owner ID under "cover_node_id"; the
        // caller must read them back with exactly these keys.
        intent.putExtra("cover_photo_id", nodeId);
        intent.putExtra("cover_node_id", ownerId);
        // Sets the result before finish() so the caller receives the crop extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //In case if user click back button, set the cancel before closing activity
        setResult(RESULT_CANCELED, getIntent());
        super.onBackPressed();
    }
}
