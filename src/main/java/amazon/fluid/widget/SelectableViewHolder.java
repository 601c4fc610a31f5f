package amazon.fluid.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item that can be shown as selected.
 */
public class SelectableViewHolder extends RecyclerView.ViewHolder {

    public SelectableViewHolder(final View itemView) {
        super(itemView);
    }

    public void setSelected(final boolean selected) {
        itemView.setSelected(selected);
    }

    public boolean isSelected() {
        return itemView.isSelected();
    }
}
