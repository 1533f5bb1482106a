/*
 * Base class for paged RecyclerView lists whose rows all come from one shared list of Pageable
 * objects. The class of each entry decides its view type. ProgressFooter and RetryFooter rows are
 * built and bound here; RecyclerHeader rows and all other entries go to the subclass through the
 * four abstract hooks. The list given to the constructor is kept by reference, so the caller and
 * subclasses (through getItemsList) change rows by editing that list and then notifying the
 * adapter. Clicking a retry row first removes the footer through clearFooter and then calls the
 * OnRetryListener.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.Pageable;

import java.util.ArrayList;

public abstract class BaseAdapter extends RecyclerView.Adapter {

    /**
     * Interface for retry action on retry endpoint.
     */
    public interface OnRetryListener {
        /**
         * Called only after the retry footer has already been removed from the list.
         */
        void onRetry();
    }

    /**
     * Class for handle the progressbar view.
     */
    public static class ProgressFooter implements Pageable {
    }

    /**
     * Class for handle retry view.
     */
    public static class RetryFooter implements Pageable {
        /**
         * Kept so that onBindViewHolder can hand it to whichever RetryHolder is showing this
         * footer.
         */
        private final OnRetryListener onRetryListener;

        public RetryFooter(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
        }

        OnRetryListener getOnRetryListener() {
            return onRetryListener;
        }
    }

    public static class RecyclerHeader implements Pageable {
        /**
         * Any type is accepted; this class only stores the value and gives it back through
         * getHeaderData.
         */
        private final Object headerData;

        public RecyclerHeader(Object headerData) {
            this.headerData = headerData;
        }

        public Object getHeaderData() {
            return headerData;
        }
    }

    /**
     * View type ids returned by getItemViewType. VIEW_ITEM (2) is the viewType that subclasses
     * receive in onCreateCustomViewHolder for ordinary rows.
     */
    private final static int VIEW_PROG = 0;
    private final static int VIEW_RETRY = 1;
    private final static int VIEW_ITEM = 2;
    private final static int VIEW_HEADER = 3;

    /**
     * This is the same list object that was passed in, shared with the caller. Any change made
     * outside must be followed by a notify call.
     */
    private final ArrayList<Pageable> itemsList;

    public BaseAdapter(ArrayList<Pageable> itemsList) {
        this.itemsList = itemsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_PROG) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_footer_progress, parent, false);

            return new ProgressHolder(v);
        } else if (viewType == VIEW_RETRY) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_footer_retry, parent, false);
            return new RetryHolder(v);
        } else if (viewType == VIEW_HEADER) {
            return onCreateCustomHeader(parent, viewType);
        } else {
            return onCreateCustomViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the list so that each branch knows which holder class
        // and entry class to cast to.
        int viewType = getItemViewType(position);

        if (viewType == VIEW_PROG) {
            ((ProgressHolder) holder).progressBar.setIndeterminate(true);

        } else if (viewType == VIEW_RETRY) {
            // Each bind takes the listener from the footer at this position, so a recycled
            // RetryHolder never keeps an old listener.
            RetryFooter footer = (RetryFooter) itemsList.get(position);
            ((RetryHolder) holder).setOnRetryListener(footer.getOnRetryListener());

        } else if (viewType == VIEW_HEADER) {
            onBindCustomHeaderViewHolder(holder, position);
        } else {
            onBindCustomViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the class of the entry matters: any entry that is not one of the three built-in
        // types is an item. For example, a CaNotificationModel in CaNotificationAdapter gives
        // VIEW_ITEM.
        Pageable pageable = itemsList.get(position);
        if (pageable instanceof ProgressFooter) {
            return VIEW_PROG;
        } else if (pageable instanceof RetryFooter) {
            return VIEW_RETRY;
        } else if (pageable instanceof RecyclerHeader) {
            return VIEW_HEADER;
        }
        return VIEW_ITEM;
    }

    /**
     * Removes the last entry only if it is a progress or retry footer. A null or empty list, or a
     * list ending in a normal item, is left unchanged.
     */
    public final void clearFooter() {
        if (itemsList != null && !itemsList.isEmpty()) {
            Pageable pageable = itemsList.get(itemsList.size() - 1);

            if ((pageable instanceof RetryFooter) || (pageable instanceof ProgressFooter)) {
                itemsList.remove(itemsList.size() - 1);
                // After the removal, the size equals the removed index. With 11 entries and a
                // footer at index 10, the list shrinks to 10 and position 10 is notified.
                notifyItemRemoved(itemsList.size());
            }

        }
    }

    @SuppressWarnings("WeakerAccess")
    protected abstract void onBindCustomHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @SuppressWarnings("WeakerAccess")
    protected abstract void onBindCustomViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

    @SuppressWarnings("WeakerAccess")
    protected abstract RecyclerView.ViewHolder onCreateCustomHeader(@NonNull ViewGroup parent, int viewType);

    @SuppressWarnings("WeakerAccess")
    protected abstract RecyclerView.ViewHolder onCreateCustomViewHolder(@NonNull ViewGroup parent, int viewType);

    @SuppressWarnings("WeakerAccess")
    protected ArrayList<Pageable> getItemsList() {
        return itemsList;
    }

    /**
     * View holder class for when the end point return error.
     */
    private class RetryHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private OnRetryListener onRetryListener;

        private LinearLayout retryContainer;

        RetryHolder(View itemView) {
            super(itemView);

            retryContainer = itemView.findViewById(R.id.retry_container);
            // The whole retry container is the click target, not just a button inside it.
            retryContainer.setOnClickListener(this);
        }

        void setOnRetryListener(OnRetryListener onRetryListener) {
            this.onRetryListener = onRetryListener;
        }

        @Override
        public void onClick(View v) {
            if (onRetryListener != null) {
                // The footer is removed before the listener runs. With a null listener, the click
                // does nothing and the footer stays.
                clearFooter();
                onRetryListener.onRetry();
            }
        }

    }

    /**
     * View holder class for showing progress bar.
     */
    private class ProgressHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        ProgressHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
}
