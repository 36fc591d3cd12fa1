/*
 * A ViewPager2 hosts one NewsSubFragment per entry of the fixed tab list, and TabLayoutMediator
 * links the pager to the tab strip so tab titles and pages share positions. Each page learns its
 * channel only from the arguments bundle built in createFragment. The binding is created in
 * onCreateView and used in initView, so initView must run after the view exists. getInstance
 * creates one shared fragment on its first call and returns it after that.
 */
package app.shared.lib.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valmelor.android.wifiassit.bean.NewsTab;
import com.valmelor.android.wifiassit.view.NewsSubFragment;

import java.util.Arrays;
import java.util.List;

import app.ui.binding.FragmentNewsBinding;
import core.lib.main.app.base.BaseFragment;

/**
 * The news tab: one tab per channel, each page a NewsSubFragment list of that channel.
 */
public class NewsFragment extends BaseFragment {

    private static NewsFragment instance;

    /**
     * The order of this list is the order of both tabs and pages, so position n of either maps to
     * entry n. Arrays.asList gives a fixed-size list.
     */
    public final List<NewsTab> tabs = Arrays.asList(
            new NewsTab("推荐", 1022), new NewsTab("娱乐", 1001), new NewsTab("体育", 1002));
    public FragmentNewsBinding binding;

    public static NewsFragment getInstance() {
        if (instance == null) {
            instance = new NewsFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A FragmentStateAdapter bound to this fragment creates pages on demand and may recreate
        // them later, so each page must rebuild its state from its arguments alone.
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                Bundle args = new Bundle();
                // For example, position 1 gives channel id 1001. "is_tab" is always true when the
                // page is created by this adapter.
                args.putInt("channel_id", tabs.get(position).getTabChannelId());
                args.putBoolean("is_tab", true);
                NewsSubFragment fragment = new NewsSubFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        });
        // attach must come after the adapter is set, because the mediator reads the pager's
        // adapter when attaching and builds one tab per item.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(tabs.get(position).getTabTitle())).attach();
    }
}
