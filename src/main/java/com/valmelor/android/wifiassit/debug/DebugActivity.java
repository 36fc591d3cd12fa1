/*
 * Provides a debug screen that exercises the app's outside-app pages and stored switches. onCreate
 * inflates the data-bound layout and builds one TabFragment per route path. It then binds the
 * connect switch to ConnectStateBus and the mode switch to SettingStore. Next, bindViews looks up
 * the radio groups and restores the saved install and uninstall choices from RoutePolicy. Each
 * radio change writes a policy count back at once. The public methods taking a View open the
 * outside pages, the ad test screen, the battery page or the guide.
 */
package com.valmelor.android.wifiassit.debug;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valmelor.android.ad_api.test.AdTestActivity;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.outlive.OutNetActivity;
import com.valmelor.android.wifiassit.outlive.OutNetNotNormActivity;
import com.valmelor.android.wifiassit.outlive.OutPackageActivity;
import com.valmelor.android.wifiassit.outlive.OutPhoneBadActivity;
import com.valmelor.android.wifiassit.outlive.OutUnInstallActivity;

import java.util.ArrayList;
import java.util.List;

import app.shared.lib.common.GuideManager;
import app.shared.lib.common.bus.ConnectStateBus;
import app.ui.binding.ActivityDebugBinding;
import app.route.RouteJumper;
import app.route.RoutePolicy;
import app.main.core.ui.setting.SettingStore;
import app.main.core.ui.tab.TabFragment;
import app.main.core.ui.tab.TabPagerAdapter;

public class DebugActivity extends AppCompatActivity {

	public RadioGroup installGroup;
	public RadioButton installFirstRadio, installSecondRadio;
	public RadioGroup uninstallGroup;
	public RadioButton uninstallFirstRadio, uninstallSecondRadio;
	public Switch toggleSwitch;
	public RadioGroup extraGroup;
	public RadioButton unlockFirstRadio, unlockSecondRadio;
	public RadioButton installDefaultRadio, uninstallDefaultRadio;

	/**
	 * Runs parallel to tabTitles: initTabs creates one page per path and labels it with the title
	 * at the same index, so both arrays must keep the same length (eight each).
	 */
	public String[] tabPaths = {"/out_install", "/out_uninstall", "/out_wifi_open", "/out_wifi_close",
			"/out_lock_open", "/out_exit_app", "/out_battery_connect", "/out_battery_disconnect"};
	public String[] tabTitles = {"安装", "卸载", "WIFI打开", "WIFI关闭", "解锁", "退出", "充电", "拔电"};

	public ActivityDebugBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must exist before initTabs, which reads its viewPager and tabLayout.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_debug);
		initTabs();

		Switch connectSwitch = findViewById(R.id.connect_switch);
		// A LiveData holding no value yet counts as disconnected, which also avoids unboxing null.
		connectSwitch.setChecked(ConnectStateBus.getConnectState().getValue() == null ? false : ConnectStateBus.getConnectState().getValue());
		connectSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Updates the shared connect state, so every observer of ConnectStateBus sees the
				// toggle.
				ConnectStateBus.getConnectState().setValue(isChecked);
			}
		});


		Switch modeSwitch = findViewById(R.id.mode_switch);
		// Only mode 1 shows as checked; any other stored mode, including 2, shows unchecked.
		modeSwitch.setChecked(SettingStore.getMode() == 1);
		modeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						// The guide is hidden before the mode is written; checking stores 1 and
						// unchecking stores 2.
						GuideManager.getInstance().hide();
						SettingStore.setMode(isChecked ? 1 : 2);
					}
				}
		);

		bindViews();
	}

	public final void initTabs() {
		List<Fragment> list = new ArrayList<>();
		for (int i = 0; i < tabPaths.length; i++) {
			list.add(new TabFragment(tabPaths[i]));
		}
		TabPagerAdapter adapter = new TabPagerAdapter(this, list);

		binding.viewPager.setAdapter(adapter);
		// attach links the tabs to the pager so the tab at each page position gets the title at
		// the same index.
		new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
			@Override
			public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
				tab.setText(tabTitles[position]);
			}
		}).attach();

		binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
			}
		});

	}

	public void uninstall(View view) {
	}

	public void mnetnonorm(View view) {
		startActivity(new Intent(this, OutNetNotNormActivity.class));
	}

	public void mnetcc(View view) {
		startActivity(new Intent(this, OutNetActivity.class));
	}

	public void phonebad(View view) {
		startActivity(new Intent(this, OutPhoneBadActivity.class));
	}

	public void muninstall(View view) {
		startActivity(new Intent(this, OutUnInstallActivity.class));
	}

	public void install(View view) {
		startActivity(new Intent(this, OutPackageActivity.class));
	}

	public void jiami(View view) {
		startActivity(new Intent(this, AdTestActivity.class));
	}

	public void gongxinbu(View view) {
	}


	public void battery(View view) {
		RouteJumper.getInstance().jumpToBattery(this);
	}

	public void guideshow(View view) {
		GuideManager.getInstance().show();
	}

	public final void bindViews() {
		installGroup = findViewById(R.id.install_options);
		installFirstRadio = findViewById(R.id.first_radio);
		installSecondRadio = findViewById(R.id.second_radio);
		// Refers to the same connect_switch view that onCreate already wired.
		toggleSwitch = findViewById(R.id.connect_switch);
		uninstallGroup = findViewById(R.id.uninstall_options);
		uninstallFirstRadio = findViewById(R.id.first_uninstall_radio);
		uninstallSecondRadio = findViewById(R.id.second_uninstall_radio);
		extraGroup = findViewById(R.id.extra_options);
		unlockFirstRadio = findViewById(R.id.first_unlock_radio);
		unlockSecondRadio = findViewById(R.id.second_unlock_radio);
		installDefaultRadio = findViewById(R.id.default_installed_radio);
		uninstallDefaultRadio = findViewById(R.id.default_uninstalled_radio);
		// Runs after all lookups because both methods use installGroup and uninstallGroup.
		initInstallOptions();
		initUninstallOptions();
	}

	public final void initInstallOptions() {
		// Stored counts map to radios: 0 selects the first, 1 the second and -1 the default. Any
		// other value checks nothing, so the group stays as the layout set it.
		long count = RoutePolicy.getPolicyCount("/out_install");
		if (count == 0) {
			installGroup.check(R.id.first_radio);
		} else if (count == 1) {
			installGroup.check(R.id.second_radio);
		}
		if (count == -1) {
			installGroup.check(R.id.default_installed_radio);
		}
		// The listener is set after the restore, so the check calls above do not write the value
		// back.
		installGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the two numbered radios, including the default radio, saves
				// -1.
				int count = -1;
				if (checkedId == R.id.first_radio) {
					count = 0;
				} else if (checkedId == R.id.second_radio) {
					count = 1;
				}
				RoutePolicy.savePolicyCount("/out_install", count);
			}
		});
	}

	public final void initUninstallOptions() {
		// Uses the same mapping as initInstallOptions, applied to the /out_uninstall policy and
		// the uninstall radios.
		long count = RoutePolicy.getPolicyCount("/out_uninstall");
		if (count == 0) {
			uninstallGroup.check(R.id.first_uninstall_radio);
		} else if (count == 1) {
			uninstallGroup.check(R.id.second_uninstall_radio);
		}
		if (count == -1) {
			uninstallGroup.check(R.id.default_uninstalled_radio);
		}
		uninstallGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int count = -1;
				if (checkedId == R.id.first_uninstall_radio) {
					count = 0;
				} else if (checkedId == R.id.second_uninstall_radio) {
					count = 1;
				}
				// Writes on every change; for example, picking the second radio stores 1 under
				// /out_uninstall.
				RoutePolicy.savePolicyCount("/out_uninstall", count);
			}
		});
	}
}
