/*
 * Lists devices on the local network, with one native ad row in the second position. The
 * constructor reads this device's own IP and MAC once. setData copies the given RubNetMsg entries
 * and inserts extra ones, and getItemViewType marks position 1 as the ad slot. The two bind
 * methods then fill device rows or load the ad into its container. adView and adContainer stay in
 * the fields after the ad loads, so destroyAd can detach it later.
 */
package app.wifi.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.RubNetMsg;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.wifi.util.WifiUtils;

public class NetFlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<RubNetMsg> msgs;
    public MATNative adView;
    public boolean adLoaded = false;
    public FrameLayout adContainer;
    public String localIp;
    public String localMac;

    /**
     * localIp and localMac are read only here, so a network change after construction does not
     * change the entry setData adds for this device.
     */
    public NetFlowAdapter(Context context) {
        this.context = context;
        msgs = new ArrayList<>();
        adLoaded = false;
        //获取本机ip mac地址
        localMac = WifiUtils.getMacAddress(context);
        localIp = WifiUtils.getWifiIpAddress(context);

    }

    /**
     * Does nothing if no ad was ever loaded; otherwise it removes the ad from the container kept
     * by bindAdViewHolder.
     */
    public void destroyAd() {
        if (adView != null) {
            adView.removeAdContainer(adContainer);
        }
    }


    public void setData(List<RubNetMsg> msgs) {
        try {

            if (this.msgs != null) {
                this.msgs.clear();
                this.msgs.addAll(msgs);

                // getItemViewType draws position 1 as the ad, so whatever sits at index 1 is never
                // drawn as a device. With incoming A, B, C the list becomes A, the inserted entry,
                // B, C: four rows, with row 1 the ad and rows 0, 2 and 3 showing A, B and C.
                if (this.msgs.size() > 0) {
                    this.msgs.add(1, new RubNetMsg("本机", "172.19.68.94", "44:28:7A:03:A0"));
                } else if (this.msgs.size() <= 0) {
                    this.msgs.add(0, new RubNetMsg("本机", localIp, localMac));
                    this.msgs.add(1, new RubNetMsg("本机", "172.19.68.94", "44:28:7A:03:A0"));


                }

                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception during the copy or the inserts is printed and not rethrown.
            e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates a device row and type 2 the ad frame; getItemViewType returns only these
        // two values.
        switch (viewType) {
            case 1: {
                View msgView = LayoutInflater.from(context).inflate(R.layout.rb_neet_flow_item, parent, false);
                return new NetMsgViewHolder(msgView);
            }
            case 2: {
                View adItemView = LayoutInflater.from(context).inflate(R.layout.rb_neet_flow_ad_item, parent, false);
                return new AdViewHolder(adItemView);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position rather than checking the holder class, which
        // relies on the same rule used when the holder was created.
        int type = getItemViewType(position);
        switch (type) {
            case 1: {
                NetMsgViewHolder msgHolder = (NetMsgViewHolder) holder;
                bindMsgViewHolder(msgHolder, position);
                break;
            }
            case 2: {
                AdViewHolder adHolder = (AdViewHolder) holder;
                bindAdViewHolder(adHolder, position);
                break;
            }

        }

    }


    public void bindMsgViewHolder(NetMsgViewHolder holder, int pos) {


        // A position past the end of the list or a null entry leaves the recycled row's old text
        // in place.
        if (msgs != null) {
            if (msgs.size() > pos) {
                RubNetMsg msg = msgs.get(pos);
                if (msg != null) {
                    String name = msg.getName();
                    String ip = msg.getIp();
                    String mac = msg.getMac();
                    holder.nameView.setText(name);
                    holder.ipView.setText("IP：" + ip);
                    holder.macView.setText("MAC：" + mac);
                }

            }
        }

    }

    public void bindAdViewHolder(AdViewHolder holder, int pos) {
        if (msgs != null) {
            if (msgs.size() > pos) {
                // The ad loads at most once per adapter. Once adLoaded is set, binding position 1
                // again, even into a new holder, adds nothing, and the ad stays in the first
                // container. context must be an AppCompatActivity for the cast.
                if (AdManager.getInstance().getPlacement("ad_end_native").enable && !adLoaded) {
                    adContainer = holder.adContainer;
                    AppCompatActivity activity = (AppCompatActivity) context;
                    adView = AdViewHelper.addNative(activity, adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId,
                            "ad_net_flow");

                    adLoaded = true;

                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return msgs == null ? 0 : msgs.size();
    }

    /**
     * Position 1 is the only ad position, and only when the list has at least two entries; every
     * other position, including one out of range, is a device row.
     */
    @Override
    public int getItemViewType(int position) {
        if (msgs != null && msgs.size() > position) {
            if (position == 1) {
                return 2;
            }
            return 1;
        }
        return 1;
    }

    public class NetMsgViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView extraView;
        public TextView ipView;
        public TextView macView;

        public NetMsgViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.neet_flow_item_name);
            extraView = itemView.findViewById(R.id.neet_flow_item_extra);
            ipView = itemView.findViewById(R.id.neet_flow_item_ip);
            macView = itemView.findViewById(R.id.neet_flow_item_mac);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.ad_frame);
        }
    }
}
