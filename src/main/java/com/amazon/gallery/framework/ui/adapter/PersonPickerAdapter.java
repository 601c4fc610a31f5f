/*
 * Lists people to pick from as face tiles. Adapter position 0 is the header, position 1 is always
 * a "create new person" tile, and faces start at position 2. The create tile shows the pending new
 * name in bold inside a formatted label, or a generic label when no name is set. A face whose
 * cluster id matches disabledPersonId is drawn at half opacity with its click handlers removed.
 * Face rows map to data through getDataPosition, which subtracts 2.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.widget.ImageSizeLookUp;
import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.framework.ui.controller.ViewController;
import com.amazon.gallery.framework.ui.utils.FaceUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonPickerAdapter extends  GalleryFaceAdapter {

    public final ImageSizeLookUp imageSizeLookUp;
    /**
     * Text for the create tile; null or empty selects the generic label.
     */
    public String newPersonName;
    /**
     * Compared with each face's cluster id when binding; null or empty disables no face.
     */
    public String disabledPersonId;

    public PersonPickerAdapter(Context context, ViewFactory<GalleryFace> viewFactory, ViewController<GalleryFace> viewController, ImageSizeLookUp imageSizeLookUp) {
        super(context, viewFactory, viewController);
        this.imageSizeLookUp = imageSizeLookUp;
    }

    /**
     * Holds the name the create tile was last bound with; the bound view's tag points back to this
     * holder.
     */
    public static class CreateNewPersonViewHolder extends RecyclerView.ViewHolder {
        public String personName;

        public CreateNewPersonViewHolder(View itemView, String personName) {
            super(itemView);
            this.personName = personName;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String name) {
            this.personName = name;
        }
    }

    public void setNewPersonName(String name) {
        this.newPersonName = name;
    }

    public void setDisabledPersonId(String disabledPersonId) {
        this.disabledPersonId = disabledPersonId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 2 is the 'create new person' element
        if (viewType == 2) {
            return newCreateNewPersonViewHolder(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType == 2) {
            CreateNewPersonViewHolder createNewPersonViewHolder = (CreateNewPersonViewHolder) holder;
            // Rebinding refreshes the holder's name and label, so a name set after the tile was
            // created still shows.
            createNewPersonViewHolder.setPersonName(newPersonName);
            View parent = createNewPersonViewHolder.itemView;
            updateCreateNewPersonView(parent.getContext(), parent);
            // The tag lets code that only has the clicked view reach the holder and its name.
            parent.setTag(createNewPersonViewHolder);
            // The create tile passes a null item and a fixed position of 1, its place in the
            // adapter.
            parent.setOnClickListener(view -> viewController.onClick(view, null, 1, 1));
            parent.setOnLongClickListener(view -> viewController.onLongClick(view, null, 1, 1));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void bindViewControllerForItem(RecyclerView.ViewHolder holder, GalleryFace ref, int position) {
        View view = holder.itemView;
        // A disabled face loses both listeners and is dimmed; the else branch resets alpha to 1
        // because a recycled view may still be dimmed from a disabled face.
        if (!TextUtils.isEmpty(disabledPersonId) && disabledPersonId.equals(ref.getClusterId())) {
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            view.setAlpha(0.5f);
        } else {
            view.setAlpha(1);
            super.bindViewControllerForItem(holder, ref, position);
        }
    }

    @Override
    public int getDataPosition(final int adapterPosition, final int viewType) {
        // Only face rows, type 1, map to data; for example, adapter position 5 is data index 3.
        if (viewType != 1) {
            throw new IllegalArgumentException("Data position is not supported for input view type");
        }
        return adapterPosition - 2;
    }

    @Override
    public int getItemCount() {
        // adding two items for the header and 'create new person' view element
        return (getData() == null ? 0 : getData().size()) + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is the create tile whatever the data holds.
        if (position == 1) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getHeaderImage() {
        return R.drawable.person_picker_header;
    }

    @Override
    public int getSpanSizeForPosition(int position, int spanCount) {
        switch (getItemViewType(position)) {
            case 2:
                // The create tile takes one span, like a single tile.
                return 1;
            default:
                return super.getSpanSizeForPosition(position, spanCount);
        }
    }

    public final CreateNewPersonViewHolder newCreateNewPersonViewHolder(ViewGroup parent) {
        // The layout is inflated without attaching it to the parent; the RecyclerView attaches it
        // later.
        final View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.person_picker_create_new_tag_layout, null, false);
        updateCreateNewPersonView(parent.getContext(), parentView);
        return new CreateNewPersonViewHolder(parentView, newPersonName);
    }

    public final void updateCreateNewPersonView(Context context, View parentView) {
        CircleImageView photoThumbnail = parentView.findViewById(R.id.thumbnail);
        // The thumbnail takes the size the lookup gives for index 0.
        photoThumbnail.setLayoutParams(
                new LinearLayout.LayoutParams(imageSizeLookUp.getWidth(0),
                        imageSizeLookUp.getHeight(0)));
        TextView textNewTag = parentView.findViewById(R.id.name);

        // With a name, the formatted label includes it and only the name is made bold.
        if (TextUtils.isEmpty(newPersonName)) {
            textNewTag.setText(
                    context.getResources().getString(R.string.adrive_gallery_edit_tags_create_new_tag));
        } else {
            String tag = context.getResources().getString(R.string.adrive_gallery_edit_tags_create_new_tag_with_name,
                    newPersonName);
            textNewTag.setText(FaceUIUtils.makeSubstringBold(tag, newPersonName));
        }
    }

}
