/*
 * Adds item click and long-click callbacks to a RecyclerView: as each child view attaches, it gets
 * shared listeners that look up the child's holder and report its adapter position. One instance
 * per RecyclerView is kept in the view's tag under R.id.item_click_support, so addTo reuses it and
 * removeFrom detaches it. The setters return this for chaining.
 */
package com.solterix.breakingnews.breakingnewFramePhotosadding.breakingnewActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solterix.breakingnews.R;

public class breakingnewsItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // The position can be RecyclerView.NO_POSITION (-1) when the item is no longer in
                // the adapter's data. It is passed on as is.
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // The listener's return value tells the view whether the long press was consumed.
                // With no listener the press is not consumed.
                return mOnItemLongClickListener.onItemLongClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
            return false;
        }
    };

    private RecyclerView.OnChildAttachStateChangeListener mAttachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Listeners are set only on attach, so a child that was already attached when a
            // callback is first set gets no listener until it attaches again.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    // private so only we can make instances of this class

    private breakingnewsItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag lets addTo find this instance again instead of adding a second attach listener.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static breakingnewsItemClickSupport addTo(RecyclerView view) {
        breakingnewsItemClickSupport support = (breakingnewsItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new breakingnewsItemClickSupport(view);
        }
        return support;
    }

    /**
     * Returns the removed instance, or null if none was attached. Children that already received
     * listeners keep them.
     */
    public static breakingnewsItemClickSupport removeFrom(RecyclerView view) {
        breakingnewsItemClickSupport support = (breakingnewsItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            support.detach(view);
        }
        return support;
    }

    public breakingnewsItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public breakingnewsItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        return this;
    }

    private void detach(RecyclerView view) {
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        view.setTag(R.id.item_click_support, null);
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
