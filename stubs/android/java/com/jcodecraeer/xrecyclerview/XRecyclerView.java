// Stand-in for the XRecyclerView library (not served here): a RecyclerView whose row 0 is a refresh
// header; a pull down at the top calls onRefresh, coming to rest on the last row calls onLoadMore,
// and reset() ends either.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;

/**
 * Row 0 is a bare TextView; the library's refresh header also has an arrow and a progress view
 * that grow with the pull, and the library adds a loading footer row that does not exist here.
 */
public class XRecyclerView extends RecyclerView {
    private static final int HEADER_TYPE = -10001;
    private static final String PULL = "下拉刷新", RELEASE = "释放立即刷新", REFRESHING = "正在刷新...";

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener listener;
    private boolean refreshing, loading;
    private float downY = -1;
    private TextView header;
    private Wrapper wrapper;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    /** Ends a running refresh or load more. */
    public void reset() {
        // In the library, reset also clears no-more and lets the header show a finished-refresh
        // state before it collapses; here the text returns to 下拉刷新 at once.
        refreshing = loading = false;
        showHeader(PULL);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (wrapper != null) wrapper.inner.unregisterAdapterDataObserver(wrapper.observer);
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
    }

    /**
     * A pull counts once the finger is more than 50 dp below its touch-down point while the list
     * is at its top; the library instead releases once its header has been pulled open past its
     * full height.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Watched here, before a row or the list itself takes the gesture.
        boolean pulled = downY >= 0 && !canScrollVertically(-1)
                && e.getRawY() - downY > 50 * getResources().getDisplayMetrics().density;
        boolean idle = !refreshing && !loading;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getRawY();
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (idle) showHeader(pulled ? RELEASE : PULL);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            downY = -1;
            if (idle && pulled && action == MotionEvent.ACTION_UP && listener != null) {
                refreshing = true;
                showHeader(REFRESHING);
                listener.onRefresh();
            } else if (!refreshing) {
                showHeader(PULL);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || refreshing || loading || wrapper == null) return;
        int count = wrapper.getItemCount();
        LayoutManager lm = getLayoutManager();
        if (count > 1 && lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == count - 1) {
            loading = true;
            listener.onLoadMore();
        }
    }

    private void showHeader(String text) {
        if (header != null) header.setText(text);
    }

    /** The caller's adapter behind the header row: positions shifted by one, view types passed through. */
    private class Wrapper extends Adapter<ViewHolder> {
        final Adapter<ViewHolder> inner;
        final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }

            @Override public void onItemRangeChanged(int start, int count) { notifyDataSetChanged(); }

            @Override public void onItemRangeInserted(int start, int count) { notifyDataSetChanged(); }

            @Override public void onItemRangeRemoved(int start, int count) { notifyDataSetChanged(); }

            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        };

        Wrapper(Adapter<ViewHolder> inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? HEADER_TYPE : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != HEADER_TYPE) return inner.onCreateViewHolder(parent, viewType);
            TextView text = new TextView(parent.getContext());
            int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            text.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                inner.onBindViewHolder(holder, position - 1, Collections.emptyList());
                return;
            }
            header = (TextView) holder.itemView;
            header.setText(refreshing ? REFRESHING : PULL);
        }
    }
}
