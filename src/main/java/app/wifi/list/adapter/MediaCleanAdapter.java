/*
 * Shows media files as thumbnail rows with one checkbox each, backed by FileTypeBean objects.
 * setData copies the beans in, and onBindViewHolder loads each thumbnail from its file path
 * through Glide and links the checkbox to the bean's check flag. MediaCheckListener is notified
 * after each toggle, so the caller re-reads the selection from the beans.
 */
package app.wifi.list.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.FileTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.sdk.util.MLog;

public class MediaCleanAdapter extends RecyclerView.Adapter<MediaCleanAdapter.MediaViewHolder> {
    public Context context;
    public List<FileTypeBean> mediaList;
    public MediaCheckListener listener;

    public MediaCleanAdapter(Context context, MediaCheckListener listener) {
        this.context = context;
        mediaList = new ArrayList<>();
        this.listener = listener;

    }

    /**
     * The parameter shadows the field, hence this.mediaList; the items are copied, so the caller's
     * list is not kept.
     */
    public void setData(List<FileTypeBean> mediaList) {
        if (this.mediaList != null) {
            this.mediaList.clear();
            this.mediaList.addAll(mediaList);
            notifyDataSetChanged();
        }


    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rb_wifi_media_clean_item, parent, false);
        return new MediaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        if (mediaList != null) {
            FileTypeBean file = mediaList.get(position);
            if (file != null) {
                String filePath = file.getFilePath();
                MLog.logDebugWithTag("DeepCleanMediaAdapter", "filePath>>" + filePath);
                //load media
                RequestBuilder<Bitmap> request = Glide.with(holder.thumbnail).asBitmap();
                request = request.load(filePath);
                // Asks Glide for a 0.3-scale version of the same image first, so a smaller preview
                // appears while the full bitmap loads.
                request = request.thumbnail(0.3f);
                // Glide.with(view) ties the load to the view's lifecycle, and into() replaces any
                // earlier load on a recycled ImageView, so an old thumbnail does not stay in a
                // reused row.
                request.into(holder.thumbnail);


                //是否选中处理
                // detach the recycled listener so it does not update the previous item
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(file.isCheck());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Updates the bean captured for this binding, which is the item the row
                        // currently shows.
                        file.setCheck(isChecked);
                        if (listener != null) {
                            listener.onCheckChanged();
                        }
                    }
                });
            }

        }


    }

    @Override
    public int getItemCount() {
        return mediaList == null ? 0 : mediaList.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CheckBox checkBox;

        /**
         * Both views come from rb_wifi_media_clean_item; the checkbox id is the same one the file
         * row layout uses.
         */
        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.deep_clean_media_thumbnail);
            checkBox = itemView.findViewById(R.id.deep_clean_file_cb);
        }
    }

    public interface MediaCheckListener {
        void onCheckChanged();
    }
}
