package com.renvidex.views.stickyHeaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter of sections: each section is a header row (unless isHeaderVisible says
 * otherwise) followed by its item rows. Subclasses say how many sections and items there are and
 * create and bind the header and item holders; adapter positions are mapped back to a section and
 * a position inside it with getSectionForPosition / getPositionInSection. Used with
 * StickyHeaderLayoutManager, which reports when a section's header reaches the top.
 */
public abstract class StickyHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Row kinds, kept in the low bits of the view type; the subclass's own type is shifted above them. */
    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    private static final int KIND_BITS = 2;
    private static final int KIND_MASK = 3;

    /** First adapter position of each section (its header, or its first item when the header is hidden). */
    private final ArrayList<Integer> sectionStarts = new ArrayList<>();
    private int totalCount = -1;

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionItemViewType(int section, int position) {
        return 0;
    }

    public boolean isHeaderSticky(int section) {
        return true;
    }

    public boolean isFooterSticky(int section) {
        return false;
    }

    public boolean isHeaderVisible(int section) {
        return true;
    }

    public abstract ItemHolder createItemHolder(ViewGroup parent, int itemType);

    public abstract HeaderHolder createHeaderHolder(ViewGroup parent, int headerType);

    public abstract void bindItem(ItemHolder holder, int section, int position, int itemType);

    public abstract void bindHeader(HeaderHolder holder, int section, int headerType);

    public void bindFooter(FooterHolder holder, int section) {
    }

    /** Forgets the computed section positions and redraws all rows. */
    public void reset() {
        totalCount = -1;
        notifyDataSetChanged();
    }

    private void index() {
        if (totalCount >= 0)
            return;
        sectionStarts.clear();
        int pos = 0;
        int count = getSectionCount();
        for (int s = 0; s < count; s++) {
            sectionStarts.add(pos);
            if (isHeaderVisible(s))
                pos++;
            pos += getSectionItemCount(s);
        }
        totalCount = pos;
    }

    private void invalidate() {
        totalCount = -1;
    }

    {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                invalidate();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                invalidate();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                invalidate();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                invalidate();
            }
        });
    }

    /** The section holding the given adapter position, or -1 when the position is outside the list. */
    public int getSectionForPosition(int adapterPosition) {
        index();
        if (adapterPosition < 0 || adapterPosition >= totalCount)
            return -1;
        for (int s = sectionStarts.size() - 1; s >= 0; s--) {
            if (sectionStarts.get(s) <= adapterPosition)
                return s;
        }
        return -1;
    }

    /** The item index inside the section of the given adapter position (-1 for the header row). */
    public int getPositionInSection(int section, int adapterPosition) {
        index();
        if (section < 0 || section >= sectionStarts.size())
            return -1;
        int first = sectionStarts.get(section) + (isHeaderVisible(section) ? 1 : 0);
        return adapterPosition - first;
    }

    /** The adapter position of the section's header row, or -1 when it has none. */
    public int getHeaderPosition(int section) {
        index();
        if (section < 0 || section >= sectionStarts.size() || !isHeaderVisible(section))
            return -1;
        return sectionStarts.get(section);
    }

    boolean isHeaderPosition(int adapterPosition) {
        int section = getSectionForPosition(adapterPosition);
        return section >= 0 && getHeaderPosition(section) == adapterPosition;
    }

    @Override
    public int getItemCount() {
        index();
        return totalCount;
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSection(section, position);
        if (inSection < 0)
            return (getSectionHeaderViewType(section) << KIND_BITS) | TYPE_HEADER;
        return (getSectionItemViewType(section, inSection) << KIND_BITS) | TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int kind = viewType & KIND_MASK;
        int type = viewType >> KIND_BITS;
        if (kind == TYPE_HEADER)
            return createHeaderHolder(parent, type);
        return createItemHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSection(section, position);
        int type = holder.getItemViewType() >> KIND_BITS;
        if (inSection < 0)
            bindHeader((HeaderHolder) holder, section, type);
        else
            bindItem((ItemHolder) holder, section, inSection, type);
    }
}
