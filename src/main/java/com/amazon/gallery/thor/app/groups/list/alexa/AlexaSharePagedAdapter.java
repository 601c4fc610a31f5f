/*
 * Feeds paged gallery groups into a RecyclerView and appends one extra voice prompt cell after the
 * list when it holds exactly one group. submitList decides whether the prompt is shown and stores
 * that in shouldShowAlexaPrompt. getItemCount, getItemViewType and onCreateViewHolder then read
 * the flag to place and inflate the prompt at the last position. AlexaShareHolder binds each group
 * cell with its cover image, unseen-changes badge, name and last-updated date, and a click hands
 * the group to the navigation controller.
 */
package com.amazon.gallery.thor.app.groups.list.alexa;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.date.DateUtils;
import com.amazon.gallery.thor.app.groups.DateTextHelper;
import com.amazon.gallery.thor.app.groups.glide.GroupImageLoader;
import com.amazon.gallery.thor.app.groups.list.GroupNavigationController;
import com.amazon.gallery.thor.app.groups.list.GroupViewHolder;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.google.common.base.Preconditions;

import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

public class AlexaSharePagedAdapter extends PagedListAdapter<GalleryGroup, RecyclerView.ViewHolder> {

    // View types: the trailing voice prompt and regular group items
    private static final int ALEXA_PROMPT_VIEW_TYPE = 2;
    private static final int ALEXA_VIEW_TYPE = 1;


    /**
     * Items match when their item ids are equal, and Objects.equals treats two null ids as a
     * match; matched items are redrawn only when equals reports a content change.
     */
    public static final DiffUtil.ItemCallback<GalleryGroup> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<GalleryGroup>() {
                @Override
                public boolean areItemsTheSame(GalleryGroup oldItem, GalleryGroup newItem) {
                    return Objects.equals(oldItem.getItemId(), newItem.getItemId());
                }

                @Override
                public boolean areContentsTheSame(GalleryGroup oldItem,
                                                  GalleryGroup newItem) {
                    return oldItem.equals(newItem);
                }
            };

    public final DateTextHelper dateTextHelper;
    public final GroupImageLoader imageLoader;
    public final GroupNavigationController navigationController;
    /**
     * True while an extra prompt row is counted after the groups. It changes only in submitList,
     * so the count and view types follow the last submitted list.
     */
    public boolean shouldShowAlexaPrompt;

    public AlexaSharePagedAdapter(DateTextHelper dateTextHelper,
                                  GroupImageLoader imageLoader,
                                  GroupNavigationController navigationController
    ) {
        super(DIFF_CALLBACK);
        this.dateTextHelper = dateTextHelper;
        this.imageLoader = imageLoader;
        this.navigationController = navigationController;
    }

    @Override
    public void submitList(PagedList<GalleryGroup> pagedList) {
        // This is true only for a list of exactly one group; null, empty and lists of two or more
        // all give false. For example, a one-group list gives getItemCount 2, with position 1 as
        // the prompt.
        final boolean shouldDisplayAlexaPrompt = pagedList != null && !pagedList.isEmpty() && pagedList.size() <= 1;
        // Flipping the flag changes the item count by one, so the whole set is invalidated before
        // super.submitList diffs the new list.
        if(this.shouldShowAlexaPrompt != shouldDisplayAlexaPrompt){
            this.shouldShowAlexaPrompt = !this.shouldShowAlexaPrompt;
            notifyDataSetChanged();
        }

        super.submitList(pagedList);
    }

    @Override
    public int getItemViewType(int position){
        // The prompt always takes the last slot, after every group; without it every position is a
        // group.
        if(shouldShowAlexaPrompt && position == getItemCount() - 1){
            return ALEXA_PROMPT_VIEW_TYPE;
        }
        return ALEXA_VIEW_TYPE;
    }

    @Override
    public int getItemCount(){
        // super.getItemCount counts the paged list, including any placeholders, and the prompt
        // adds one.
        return super.getItemCount() + (shouldShowAlexaPrompt? 1:0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == ALEXA_PROMPT_VIEW_TYPE) {
            return new AlexaPromptHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.alexa_share_voice_prompt, parent, false));
        }else {
            return new AlexaShareHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.alexa_share_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The prompt has no data to bind
        if(holder instanceof AlexaPromptHolder){
            return;
        }

        // getItem may return null for a position that is not loaded yet; bind then returns without
        // touching the views.
        final GalleryGroup group = getItem(position);
        ((AlexaShareHolder)holder).bind(group, position);

        // Remove any existing listener and re-bind
        holder.itemView.setOnClickListener(null);
        // Clearing the listener first means a recycled holder never keeps the previous group's
        // listener. The new listener passes both the position at bind time and the holder's
        // current adapter position when clicked.
        if(getItemViewType(position) == ALEXA_VIEW_TYPE){
            holder.itemView.setOnClickListener(v -> navigationController
                    .onClick(v, group, position, holder.getAdapterPosition()));
        }
    }

    public class AlexaPromptHolder extends RecyclerView.ViewHolder {

        public AlexaPromptHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up its four child views once at creation; each checkNotNull throws
     * NullPointerException if the inflated layout lacks that id.
     */
    public class AlexaShareHolder extends RecyclerView.ViewHolder {

        public final ImageView cover;
        public final TextView changes;
        public final TextView name;
        public final TextView date;

        public AlexaShareHolder(@NonNull View itemView) {
            super(itemView);

            final View coverImage = itemView.findViewById(R.id.alexa_share_cover_image);
            Preconditions.checkNotNull(coverImage);
            cover = (ImageView) coverImage;

            final View changesCount = itemView.findViewById(R.id.alexa_share_changes_count);
            Preconditions.checkNotNull(changesCount);
            changes = (TextView) changesCount;

            final View nameText = itemView.findViewById(R.id.alexa_share_name_text);
            Preconditions.checkNotNull(nameText);
            name = (TextView) nameText;

            final View dateText = itemView.findViewById(R.id.alexa_share_date_text);
            Preconditions.checkNotNull(dateText);
            date = (TextView) dateText;
        }

        public void bind(GalleryGroup group, int position) {
            if (group == null) {
                return;
            }

            imageLoader.loadImage(group, null, cover, position);
            bindCountView(group, changes);

            name.setText(group.getName());
            bindDateView(group, date);
        }

        public final void bindCountView(@NonNull GalleryGroup group,
                                        @NonNull TextView countView) {
            final long unseenChanges = GroupViewHolder.getNumUnseenChanges(group);
            final boolean showUnseen = unseenChanges > 0;
            countView.setVisibility(showUnseen ? View.VISIBLE : View.GONE);
            // Counts above 99 are capped, so 150 shows as 99+ and 7 as 7; a count of zero or less
            // hides the badge, but its text is still set.
            final String unseenChangesDisplay = unseenChanges > 99 ? "99+" : String.valueOf(unseenChanges);
            countView.setText(unseenChangesDisplay);
        }

        public final void bindDateView(@NonNull GalleryGroup group, TextView dateView) {
            // The modified date is parsed as ISO 8601 in UTC. When parsing yields null, the view
            // goes INVISIBLE, which keeps its space in the layout unlike GONE, and its text is set
            // to null.
            final Date modifiedDate = DateUtils.parseISO8601WithTimeZone(group.getModifiedDate(), TimeZone.getTimeZone("UTC"));
            dateView.setVisibility(modifiedDate == null ?
                    View.INVISIBLE :
                    View.VISIBLE);

            String modifiedDateText = null;
            if (modifiedDate != null) {
                modifiedDateText = dateTextHelper.getLastUpdatedText(modifiedDate);
            }
            dateView.setText(modifiedDateText);
        }


    }
}
