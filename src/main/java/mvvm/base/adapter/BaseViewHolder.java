package mvvm.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A holder whose row view binds its own data.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** A row view that shows one item. */
    public interface ItemView {
        void bind(Object data);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Object data) {
        ((ItemView) itemView).bind(data);
    }
}
