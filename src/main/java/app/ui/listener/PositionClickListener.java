/*
 * Turns a view click into a call to the shared callback, passing the id fixed at construction.
 */
package app.ui.listener;

import android.view.View;

/**
 * A click listener that reports its fixed id to one callback, so one binding can route the
 * clicks of several views.
 */
public class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback callback;
    public final int id;

    public PositionClickListener(ItemClickCallback callback, int id) {
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        // The callback is called without a null check, so it must be set.
        callback.onItemClick(id, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int id, View v);
    }
}
