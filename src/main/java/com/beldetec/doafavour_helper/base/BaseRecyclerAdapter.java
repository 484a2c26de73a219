package com.beldetec.doafavour_helper.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout per view type; subclasses give the layout and fill the row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {
    protected Context context;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    /**
     * The boolean is passed by every caller and not used.
     */
    public BaseRecyclerAdapter(Context context, List<T> data, boolean unused) {
        this.context = context;
        // A copy, so later changes to the caller's list do not show; null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(BaseRecyclerViewHolder holder, int position, T item);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false);
        final BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(itemView);
        // The listener field is read at click time, so a listener set later also applies to rows
        // already created.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position in the XRecyclerView, whose refresh header is row 0.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // position indexes data directly.
        bindData(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The live list: changes to it show after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the rows; null means no rows.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addMoreData(List<T> moreData) {
        if (moreData != null) {
            // Appends to the adapter's own copy; null adds nothing but the list is still
            // refreshed.
            data.addAll(moreData);
        }
        notifyDataSetChanged();
    }

    /**
     * count is the server's total; the rows are appended all the same.
     */
    public void addMoreData(List<T> moreData, int count) {
        addMoreData(moreData);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
