/*
 * Adapts RecyclerView's holder callbacks to abstract item methods that work on BaseViewHolder, and
 * keeps the item list and two listeners for subclasses to use. onCreateViewHolder and
 * onBindViewHolder only forward. The cast when binding holds because every holder is created
 * through onCreateItemViewHolder, which must return a BaseViewHolder. Subclasses still supply
 * getItemCount and decide when the listeners fire. The title button listener is registered
 * together with the group index it belongs to.
 */
package app.base.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base of the tree lists: subclasses create and bind item holders; a row click
 * goes to the item click listener, a row's title button to the title button listener.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, List<?> items);
    }

    public interface TitleButtonListener {
        void onItemButtonClick(int groupChildIndex, int index);
    }

    protected final Context mContext;
    protected OnItemClickListener clickListener;
    /**
     * Starts empty rather than null, so a subclass can read its size before any data is set.
     */
    protected List<?> dataItems = new ArrayList<>();
    protected TitleButtonListener titleButtonListener;
    protected int titleButtonGroupIndex;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Replaces any earlier listener and index, so the adapter keeps only one pair at a time.
     */
    public void setTitleButtonListener(int groupChildIndex, TitleButtonListener listener) {
        this.titleButtonGroupIndex = groupChildIndex;
        this.titleButtonListener = listener;
    }

    protected abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItemViewHolder((BaseViewHolder) holder, position);
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
