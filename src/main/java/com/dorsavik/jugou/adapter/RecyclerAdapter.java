/*
 * Lays rows out as an optional top view, then either the data rows or a single empty row, then a
 * foot view that shows only while there is data. getItemCount, getItemViewType and
 * onBindViewHolder subtract topCount() to reach a data index. Data rows go through the subclass's
 * convert, and the other three kinds use fixed view types that onCreateViewHolder builds itself.
 * Page state is advanced only by onLoadSuccess and onLoadError, and onBindViewHolder reads it to
 * fire load-more.
 */
package com.dorsavik.jugou.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One layout per row, with an empty row, an optional top and foot view, paging and selection.
 * Positions handed to getDefItemViewType and getItem count the data rows only.
 * <p>
 * Paging: pages count from 1. setRefresh(true) makes getNextPage() answer 1 and the next
 * onLoadSuccess replace the rows; otherwise the rows are appended. While the last page said
 * there is more, binding the last row asks the OnLoadMoreListener for the next page, once per page.
 * <p>
 * Selection: single choice unless setMultiChoiceMode(true). A selected item gets
 * setSelected(true) (its own method, where the bean has one), an unselected one setSelected(false).
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * getDefItemViewType must not return these three values, or data rows would be taken for top,
     * foot or empty rows.
     */
    private static final int TYPE_EMPTY = 0x10000111;
    private static final int TYPE_FOOT = 0x10000222;
    private static final int TYPE_TOP = 0x10000333;
    public static final int FIRST_PAGE = 1;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutId;
    protected List<T> mData;

    private int mEmptyResource = R.layout.empty_default;
    // The empty row shows only once a load has answered (or data was handed in).
    private boolean mShowEmpty;
    private View mFootView;
    private View mTopView;

    /**
     * Starts one below the first page; the first load runs as a refresh, because mRefreshing
     * starts true, and that load sets it to FIRST_PAGE.
     */
    private int mPage = FIRST_PAGE - 1;
    private int mPageSize = 20;
    private boolean mRefreshing = true;
    private boolean mHasMore;
    private boolean mLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    private boolean mMultiChoice;
    private final List<T> mSelectItems = new ArrayList<>();

    public RecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public RecyclerAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mData = data == null ? new ArrayList<>() : data;
        // Even an empty list handed in lets the empty row show at once.
        mShowEmpty = data != null;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    /**
     * Binds the empty row (layout empty_default unless setEmptyResource says otherwise).
     */
    protected void convertEmpty(BaseViewHolder holder) {
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * By default every data view type inflates mLayoutId; override this when getDefItemViewType
     * returns more than one type.
     */
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, mLayoutInflater.inflate(mLayoutId, parent, false));
    }

    /**
     * setEmptyResource(0) turns the empty row off, so an empty list shows only the top view.
     */
    private boolean isEmptyShown() {
        return mData.isEmpty() && mShowEmpty && mEmptyResource != 0;
    }

    private int topCount() {
        return mTopView != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (isEmptyShown()) {
            return topCount() + 1;
        }
        // Example: a top view, 3 rows and a foot view give 5 positions; with no rows and the empty
        // row shown the count is 2, since the foot then hides.
        return topCount() + mData.size() + (mFootView != null && !mData.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < topCount()) {
            return TYPE_TOP;
        }
        if (isEmptyShown()) {
            return TYPE_EMPTY;
        }
        int index = position - topCount();
        // Any position past the data can only be the foot, because getItemCount adds one extra row
        // only when a foot view is set.
        if (index >= mData.size()) {
            return TYPE_FOOT;
        }
        return getDefItemViewType(index);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // the top, foot and empty rows take a whole line of a grid
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            // The lookup in place when the adapter is attached still sizes the data rows, called
            // with the same adapter position, top row included. A layout manager set after the
            // adapter is attached is not wrapped.
            GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_TOP || type == TYPE_FOOT || type == TYPE_EMPTY) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(mContext, mLayoutInflater.inflate(mEmptyResource, parent, false));
        }
        if (viewType == TYPE_FOOT || viewType == TYPE_TOP) {
            View view = viewType == TYPE_FOOT ? mFootView : mTopView;
            // The row is the same View object, and a view can have only one parent, so it is first
            // taken out of whatever held it before.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new BaseViewHolder(mContext, view);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_EMPTY) {
            convertEmpty(holder);
            return;
        }
        if (type == TYPE_FOOT || type == TYPE_TOP) {
            return;
        }
        position -= topCount();
        convert(holder, mData.get(position));
        // mLoading stays true until onLoadSuccess or onLoadError clears it. The foot row returns
        // before reaching here, so it never triggers a load.
        if (position == mData.size() - 1 && mHasMore && !mLoading && mOnLoadMoreListener != null) {
            mLoading = true;
            // Posted: the listener usually changes the data, which may not happen during a bind.
            holder.itemView.post(() -> mOnLoadMoreListener.onLoadMoreRequested());
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // The adapter keeps the given list itself, not a copy; selections not equal to any of its
        // items are dropped.
        mSelectItems.retainAll(mData);
        mShowEmpty = true;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        mShowEmpty = true;
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Adds without a notify; the caller notifies.
     */
    public void addOnly(T item) {
        mData.add(item);
    }

    public void addNotifyAll(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mData.remove(item);
        mSelectItems.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        if (position >= 0 && position < mData.size()) {
            // mData.remove(int) returns the removed item, which is then dropped from the
            // selection; a position out of range does nothing.
            mSelectItems.remove(mData.remove(position));
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        mSelectItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next notify; this call does not refresh by itself.
     */
    public void setEmptyResource(int layoutId) {
        mEmptyResource = layoutId;
    }

    public void setTopView(View topView) {
        mTopView = topView;
        notifyDataSetChanged();
    }

    public void setFootView(View footView) {
        mFootView = footView;
        notifyDataSetChanged();
    }

    // ---- paging ----

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setRefresh(boolean refresh) {
        mRefreshing = refresh;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean getRefresh() {
        return mRefreshing;
    }

    public int getNextPage() {
        // Trace: before any load the adapter is refreshing, so this answers 1; after that success
        // mPage is 1 and the answer is 2; setRefresh(true) makes it 1 again.
        return mRefreshing ? FIRST_PAGE : mPage + 1;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /**
     * A page as full as getPageSize() means there may be more.
     */
    public void onLoadSuccess(List<T> list) {
        // With a page size of 20, a list of 20 means more may follow, while a list of 7 or a null
        // list means the end.
        onLoadSuccess(list, list != null && list.size() >= mPageSize);
    }

    public void onLoadSuccess(List<T> list, boolean hasMore) {
        // A refresh drops the old rows and the selection, so the list then holds only page 1;
        // otherwise the page count moves on by one.
        if (mRefreshing) {
            mData.clear();
            mSelectItems.clear();
            mPage = FIRST_PAGE;
        } else {
            mPage++;
        }
        if (list != null) {
            mData.addAll(list);
        }
        mHasMore = hasMore;
        mLoading = false;
        mRefreshing = false;
        mShowEmpty = true;
        notifyDataSetChanged();
    }

    /**
     * The page is not counted; the next load-more asks for it again.
     */
    public void onLoadError() {
        mLoading = false;
        mShowEmpty = true;
        // mRefreshing and mPage are left as they were, so a failed refresh is retried as a
        // refresh. Only an empty list is redrawn, so that the empty row shows now that mShowEmpty
        // is set.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    // ---- selection ----

    public void setMultiChoiceMode(boolean multiChoice) {
        mMultiChoice = multiChoice;
    }

    public T getSelectItem() {
        // In single-choice mode this is the one selected item; in multi-choice mode it is the
        // earliest selected item still held.
        return mSelectItems.isEmpty() ? null : mSelectItems.get(0);
    }

    public List<T> getSelectItems() {
        return mSelectItems;
    }

    public void setSelectItem(T item) {
        if (item == null) {
            return;
        }
        // Every other selected item is unmarked before the list is cleared, and the item itself is
        // skipped since it is marked true just below. None of the selection methods notify, so the
        // caller refreshes the rows.
        if (!mMultiChoice) {
            for (T old : mSelectItems) {
                if (old != item) {
                    markSelected(old, false);
                }
            }
            mSelectItems.clear();
        }
        // contains uses equals, so an item equal to one already selected is not listed twice.
        if (!mSelectItems.contains(item)) {
            mSelectItems.add(item);
        }
        markSelected(item, true);
    }

    public void setSelectItem(int position) {
        if (position >= 0 && position < mData.size()) {
            setSelectItem(mData.get(position));
        }
    }

    public void unSelectItem(T item) {
        if (item == null) {
            return;
        }
        mSelectItems.remove(item);
        markSelected(item, false);
    }

    public void clearAllSelectItem() {
        for (T item : mSelectItems) {
            markSelected(item, false);
        }
        mSelectItems.clear();
    }

    private static void markSelected(Object item, boolean selected) {
        try {
            // getMethod finds only a public setSelected(boolean), declared or inherited; any
            // failure is swallowed, including an exception thrown inside that method.
            Method method = item.getClass().getMethod("setSelected", boolean.class);
            method.invoke(item, selected);
        } catch (Exception ignored) {
            // a bean without its own selected flag is only held in the selection list
        }
    }
}
