/*
 * Row holder for BaseRecyclerAdapter that caches each child view it finds by id, so repeated binds
 * of a recycled row skip findViewById; setText returns the holder so calls can be chained.
 */
package com.beldetec.doafavour_helper.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's view with this id, or null where the row's layout has none.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // Misses are not cached, so an id the row lacks is searched again on every call.
            if (view != null) {
                views.put(id, view);
            }
        }
        // Unchecked: the caller's V must match the view's real type, or the assignment at the call
        // site throws ClassCastException.
        return (V) view;
    }

    public BaseRecyclerViewHolder setText(int id, String text) {
        TextView textView = getView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }
}
