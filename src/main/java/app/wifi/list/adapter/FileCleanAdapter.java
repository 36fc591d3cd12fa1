/*
 * Lists cleanable files in a RecyclerView, one row per FileTypeBean with an icon, name, size and
 * checkbox. setData copies the caller's beans into the adapter's own list and redraws every row.
 * onBindViewHolder writes each checkbox change straight back into its bean and then notifies
 * FileCheckListener, so the caller reads the selection from the beans rather than asking the
 * adapter.
 */
package app.wifi.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.FileTypeBean;

import java.util.ArrayList;
import java.util.List;

import app.sdk.util.MLog;

public class FileCleanAdapter extends RecyclerView.Adapter<FileCleanAdapter.FileViewHolder> {
    public Context context;
    public List<FileTypeBean> fileList;
    public FileCheckListener listener;

    /**
     * The list starts empty, so the adapter shows zero rows until setData is called.
     */
    public FileCleanAdapter(Context context, FileCheckListener listener) {
        this.context =  context;
        this.listener = listener;
        fileList = new ArrayList<>();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rb_wifi_file_item, parent, false);
        return new FileViewHolder(v);
    }


    /**
     * Copies the contents instead of keeping the caller's list, so later changes to the passed
     * list do not reach the adapter until setData runs again.
     */
    public void setData(List<FileTypeBean> rubFileMsgBeans) {
        if (fileList != null) {
            fileList.clear();
            fileList.addAll(rubFileMsgBeans);
            notifyDataSetChanged();


        }
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        if (fileList != null) {


            FileTypeBean fileTypeBean = fileList.get(position);
            if (fileTypeBean != null) {
                MLog.logDebugWithTag("adapter", "fileName>>" + fileTypeBean.getFileName());
                MLog.logDebugWithTag("adapter", "fileSize>>" + fileTypeBean.getFileSize());
                MLog.logDebugWithTag("adapter", "cb>>" + fileTypeBean.isCheck());

                // Only APK files get their own icon; every other file type falls back to the zip
                // icon.
                int type = fileTypeBean.getFileType();
                //图标
                if (type == FileTypeBean.TYPE_APK) {
                    holder.icon.setImageResource(R.drawable.ic_file_apk);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_file_zip);

                }

                String fileName = fileTypeBean.getFileName();
                MLog.logDebugWithTag("DeepCleanAdapter", "文件名字>>" + fileName);

                holder.nameView.setText(fileName);
                // Integer division truncates to whole megabytes: 5,767,168 bytes gives 5M, and
                // anything under 1,048,576 bytes shows as 0M.
                long sizeMb = fileTypeBean.getFileSize() / 1024 / 1024;
                String size = String.valueOf(sizeMb) + "M";
                holder.sizeView.setText(size);

                // detach the recycled listener so it does not update the previous item
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(fileTypeBean.isCheck());
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // The bean captured for this binding is the one the row shows, so the
                        // change lands on the right item; the listener learns only that something
                        // changed, not which item.
                        fileTypeBean.setCheck(isChecked);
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
        return fileList == null ? 0 : fileList.size();
    }

    /**
     * Looks up the row's four views once, so each bind only sets their content.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView, sizeView;
        public CheckBox checkBox;


        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.deep_clean_file_item_icon);
            nameView = itemView.findViewById(R.id.deep_clean_file_item_name);
            sizeView = itemView.findViewById(R.id.deep_clean_file_size);
            checkBox = itemView.findViewById(R.id.deep_clean_file_cb);

        }
    }

    /**
     * Called after each user toggle of a bound checkbox, with no detail of which row changed;
     * setChecked during binding does not trigger it because the listener is detached then.
     */
    public interface FileCheckListener {
        void onCheckChanged();
    }
}
