/*
 * Maps layout resource ids and view tags to concrete binding classes, so that binding objects can
 * be built for inflated views. A layout id from R.layout is first turned into a small local
 * constant through viewIdToLayout, and the switch in getDataBinder then picks the binding class
 * for that constant. Before a binding is built, the root view's tag must equal the expected
 * "layout/<name>_0" string. Two nested lookup tables run the other way: one from tag strings back
 * to layout ids, and one from binding-variable ids to variable names. collectDependencies hands
 * back three further mappers that sit beside this one.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.R;
import app.ads.DataBinder;
import app.ui.binding.ActivityAbortBinding;
import app.ui.binding.ActivityBatteryBinding;
import app.ui.binding.ActivityCoolBinding;
import app.ui.binding.ActivityCoolResultBinding;
import app.ui.binding.ActivityDebugBinding;
import app.ui.binding.ActivityDeepCleanBinding;
import app.ui.binding.ActivityDeepCleanDetailBinding;
import app.ui.binding.ActivityLockBinding;
import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivityNetAccelerateDeatilBinding;
import app.ui.binding.ActivityNetAcceleratePreBinding;
import app.ui.binding.AnimatedDialogBinding;
import app.ui.binding.ActivityNetDetectionBinding;
import app.ui.binding.ActivityNetDetectionDetailBinding;
import app.ui.binding.ActivityNetSpeedBinding;
import app.ui.binding.ActivityNormResultBinding;
import app.ui.binding.ActivityPermissionSetBinding;
import app.ui.binding.ActivityPermissionSettingBinding;
import app.ui.binding.ActivityPolicyBinding;
import app.ui.binding.ActivityPrivacyBinding;
import app.ui.binding.ActivityRubNetBinding;
import app.ui.binding.ActivityRubishBinding;
import app.ui.binding.ActivityTestSpeedDetailBinding;
import app.ui.binding.ActivityWifiConnectBinding;
import app.ui.binding.TitleCardBinding;
import app.ui.binding.FragmentDebugBinding;
import app.ui.binding.FragmentMnewsBinding;
import app.ui.binding.FragmentNetAcceleratePostBinding;
import app.ui.binding.FragmentNetAcceleratePreBinding;
import app.ui.binding.FragmentNetSpeedBinding;
import app.ui.binding.FragmentNetSpeedtestDetailBinding;
import app.ui.binding.FragmentNewsBinding;
import app.ui.binding.FragmentNewsSubBinding;
import app.ui.binding.FragmentNewstabBinding;
import app.ui.binding.FragmentNewwifiListBinding;
import app.ui.binding.FragmentSettingBinding;
import app.ui.binding.OptionListBinding;
import app.ui.binding.ActionCardItemBinding;
import app.ui.binding.HomeWifilistViewBinding;
import app.ui.binding.IncludeRubnetAnimalBinding;
import app.ui.binding.LayoutNetCheckBinding;
import app.ui.binding.LayoutNetDetailBinding;
import app.ui.binding.LayoutNewWifiScanItemBinding;
import app.ui.binding.ResultReaderBinding;
import app.ui.binding.TitleBarBinding;
import lib.binding.ResourceBinderMapper;

/**
 * Holds no instance state; every lookup reads the static tables below, which are filled once when
 * the class is initialised, so all instances behave the same.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Maps an R.layout resource id to one of the LAYOUT_ constants below, which are the labels of
   * the switch in getDataBinder. The initial capacity of 45 matches the 45 entries put in the
   * static block.
   */
  public static final SparseIntArray viewIdToLayout = new SparseIntArray(45);
  /**
   * Local layout constants run from 1 to 45 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of this
   * mapper's layouts".
   */
  private static final int LAYOUT_ACTIVITYABORT = 1;
  private static final int LAYOUT_ACTIVITYBATTERY = 2;
  private static final int LAYOUT_ACTIVITYCOOL = 3;
  private static final int LAYOUT_ACTIVITYCOOLRESULT = 4;
  private static final int LAYOUT_ACTIVITYDEBUG = 5;
  private static final int LAYOUT_ACTIVITYDEEPCLEAN = 6;
  private static final int LAYOUT_ACTIVITYDEEPCLEANDETAIL = 7;
  private static final int LAYOUT_ACTIVITYLOCK = 8;
  private static final int LAYOUT_ACTIVITYMAIN = 9;
  private static final int LAYOUT_ACTIVITYNETACCELERATEDEATIL = 10;
  private static final int LAYOUT_ACTIVITYNETACCELERATEPRE = 11;
  /**
   * Used for the activity_net_deatil layout; the case for this constant builds an
   * AnimatedDialogBinding.
   */
  private static final int LAYOUT_ACTIVITYNETDEATIL = 12;
  private static final int LAYOUT_ACTIVITYNETDETECTION = 13;
  private static final int LAYOUT_ACTIVITYNETDETECTIONDETAIL = 14;
  private static final int LAYOUT_ACTIVITYNETSPEED = 15;
  private static final int LAYOUT_ACTIVITYNORMRESULT = 16;
  private static final int LAYOUT_ACTIVITYPERMISSIONSET = 17;
  private static final int LAYOUT_ACTIVITYPERMISSIONSETTING = 18;
  private static final int LAYOUT_ACTIVITYPOLICY = 19;
  private static final int LAYOUT_ACTIVITYPRIVACY = 20;
  private static final int LAYOUT_ACTIVITYRUBNET = 21;
  private static final int LAYOUT_ACTIVITYRUBISH = 22;
  private static final int LAYOUT_ACTIVITYTESTSPEEDDETAIL = 23;
  private static final int LAYOUT_ACTIVITYWIFICONNECT = 24;
  /**
   * Used for the base_bar layout; the case for this constant builds a TitleCardBinding.
   */
  private static final int LAYOUT_BASEBAR = 25;
  private static final int LAYOUT_FRAGMENTDEBUG = 26;
  private static final int LAYOUT_FRAGMENTMNEWS = 27;
  private static final int LAYOUT_FRAGMENTNETACCELERATEPOST = 28;
  private static final int LAYOUT_FRAGMENTNETACCELERATEPRE = 29;
  private static final int LAYOUT_FRAGMENTNETSPEED = 30;
  private static final int LAYOUT_FRAGMENTNETSPEEDTESTDETAIL = 31;
  private static final int LAYOUT_FRAGMENTNEWS = 32;
  private static final int LAYOUT_FRAGMENTNEWSSUB = 33;
  private static final int LAYOUT_FRAGMENTNEWSTAB = 34;
  private static final int LAYOUT_FRAGMENTNEWWIFILIST = 35;
  private static final int LAYOUT_FRAGMENTSETTING = 36;
  /**
   * Used for the home_grid_view layout; the case for this constant builds an OptionListBinding.
   */
  private static final int LAYOUT_HOMEGRIDVIEW = 37;
  /**
   * Used for the home_header_view layout; the case for this constant builds an
   * ActionCardItemBinding.
   */
  private static final int LAYOUT_HOMEHEADERVIEW = 38;
  private static final int LAYOUT_HOMEWIFILISTVIEW = 39;
  private static final int LAYOUT_INCLUDERUBNETANIMAL = 40;
  private static final int LAYOUT_LAYOUTNETCHECK = 41;
  private static final int LAYOUT_LAYOUTNETDETAIL = 42;
  private static final int LAYOUT_LAYOUTNEWWIFISCANITEM = 43;
  private static final int LAYOUT_RESULTREADER = 44;
  private static final int LAYOUT_TITLEBAR = 45;
  static {
    // Each put links one R.layout id to its local constant. A new layout needs a line here, a new
    // constant, a new switch case and a new tag entry in InnerLayoutIdLookup, all four in step. If
    // one is missing, getDataBinder either returns null or never reaches the case.
    viewIdToLayout.put(R.layout.activity_abort, LAYOUT_ACTIVITYABORT);
    viewIdToLayout.put(R.layout.activity_battery, LAYOUT_ACTIVITYBATTERY);
    viewIdToLayout.put(R.layout.activity_cool, LAYOUT_ACTIVITYCOOL);
    viewIdToLayout.put(R.layout.activity_cool_result, LAYOUT_ACTIVITYCOOLRESULT);
    viewIdToLayout.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    viewIdToLayout.put(R.layout.activity_deep_clean, LAYOUT_ACTIVITYDEEPCLEAN);
    viewIdToLayout.put(R.layout.activity_deep_clean_detail, LAYOUT_ACTIVITYDEEPCLEANDETAIL);
    viewIdToLayout.put(R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
    viewIdToLayout.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    viewIdToLayout.put(R.layout.activity_net_accelerate_deatil, LAYOUT_ACTIVITYNETACCELERATEDEATIL);
    viewIdToLayout.put(R.layout.activity_net_accelerate_pre, LAYOUT_ACTIVITYNETACCELERATEPRE);
    viewIdToLayout.put(R.layout.activity_net_deatil, LAYOUT_ACTIVITYNETDEATIL);
    viewIdToLayout.put(R.layout.activity_net_detection, LAYOUT_ACTIVITYNETDETECTION);
    viewIdToLayout.put(R.layout.activity_net_detection_detail, LAYOUT_ACTIVITYNETDETECTIONDETAIL);
    viewIdToLayout.put(R.layout.activity_net_speed, LAYOUT_ACTIVITYNETSPEED);
    viewIdToLayout.put(R.layout.activity_norm_result, LAYOUT_ACTIVITYNORMRESULT);
    viewIdToLayout.put(R.layout.activity_permission_set, LAYOUT_ACTIVITYPERMISSIONSET);
    viewIdToLayout.put(R.layout.activity_permission_setting, LAYOUT_ACTIVITYPERMISSIONSETTING);
    viewIdToLayout.put(R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    viewIdToLayout.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    viewIdToLayout.put(R.layout.activity_rub_net, LAYOUT_ACTIVITYRUBNET);
    viewIdToLayout.put(R.layout.activity_rubish, LAYOUT_ACTIVITYRUBISH);
    viewIdToLayout.put(R.layout.activity_test_speed_detail, LAYOUT_ACTIVITYTESTSPEEDDETAIL);
    viewIdToLayout.put(R.layout.activity_wifi_connect, LAYOUT_ACTIVITYWIFICONNECT);
    viewIdToLayout.put(R.layout.base_bar, LAYOUT_BASEBAR);
    viewIdToLayout.put(R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    viewIdToLayout.put(R.layout.fragment_mnews, LAYOUT_FRAGMENTMNEWS);
    viewIdToLayout.put(R.layout.fragment_net_accelerate_post, LAYOUT_FRAGMENTNETACCELERATEPOST);
    viewIdToLayout.put(R.layout.fragment_net_accelerate_pre, LAYOUT_FRAGMENTNETACCELERATEPRE);
    viewIdToLayout.put(R.layout.fragment_net_speed, LAYOUT_FRAGMENTNETSPEED);
    viewIdToLayout.put(R.layout.fragment_net_speedtest_detail, LAYOUT_FRAGMENTNETSPEEDTESTDETAIL);
    viewIdToLayout.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
    viewIdToLayout.put(R.layout.fragment_news_sub, LAYOUT_FRAGMENTNEWSSUB);
    viewIdToLayout.put(R.layout.fragment_newstab, LAYOUT_FRAGMENTNEWSTAB);
    viewIdToLayout.put(R.layout.fragment_newwifi_list, LAYOUT_FRAGMENTNEWWIFILIST);
    viewIdToLayout.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    viewIdToLayout.put(R.layout.home_grid_view, LAYOUT_HOMEGRIDVIEW);
    viewIdToLayout.put(R.layout.home_header_view, LAYOUT_HOMEHEADERVIEW);
    viewIdToLayout.put(R.layout.home_wifilist_view, LAYOUT_HOMEWIFILISTVIEW);
    viewIdToLayout.put(R.layout.include_rubnet_animal, LAYOUT_INCLUDERUBNETANIMAL);
    viewIdToLayout.put(R.layout.layout_net_check, LAYOUT_LAYOUTNETCHECK);
    viewIdToLayout.put(R.layout.layout_net_detail, LAYOUT_LAYOUTNETDETAIL);
    viewIdToLayout.put(R.layout.layout_new_wifi_scan_item, LAYOUT_LAYOUTNEWWIFISCANITEM);
    viewIdToLayout.put(R.layout.result_reader, LAYOUT_RESULTREADER);
    // With this entry the table holds 45 keys, one for each constant from 1 to 45.
    viewIdToLayout.put(R.layout.title_bar, LAYOUT_TITLEBAR);
  }

  /**
   * Builds the binding for one root view. Example: for R.layout.activity_cool the table gives 3,
   * the switch goes to LAYOUT_ACTIVITYCOOL, and if the tag is "layout/activity_cool_0" an
   * ActivityCoolBinding is returned. An unknown layout id gives null. A known id throws if the tag
   * is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 when layoutId is not a key, so any layout outside this mapper's
    // table comes out as 0 here.
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    // Only ids found in the table go on to the tag checks. Every other id falls through to the
    // final return of null without touching the view's tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and then compared as an Object, so a tag that is not a String never
      // equals any expected name and ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag at all is treated as a hard error, not as "not
        // handled", so no null comes back for it.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. Since the table holds only the values 1 to 45 and each has a
      // case, every id that passes the check above hits one of these cases, and each case either
      // returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABORT: {
          // Calling equals on the string literal, not on the tag, keeps the comparison working for
          // any tag type. Only the exact name with the "_0" suffix is accepted.
          if ("layout/activity_abort_0".equals(tag)) {
            return new ActivityAbortBinding(component, view);
          }
          // Putting the received tag in the message shows which layout the view really came from
          // when a view is passed in with the wrong layout id.
          throw new IllegalArgumentException("The tag for activity_abort is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERY: {
          if ("layout/activity_battery_0".equals(tag)) {
            return new ActivityBatteryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOL: {
          if ("layout/activity_cool_0".equals(tag)) {
            return new ActivityCoolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cool is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOOLRESULT: {
          if ("layout/activity_cool_result_0".equals(tag)) {
            return new ActivityCoolResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cool_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new ActivityDebugBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPCLEAN: {
          if ("layout/activity_deep_clean_0".equals(tag)) {
            return new ActivityDeepCleanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deep_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEEPCLEANDETAIL: {
          if ("layout/activity_deep_clean_detail_0".equals(tag)) {
            return new ActivityDeepCleanDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deep_clean_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCK: {
          if ("layout/activity_lock_0".equals(tag)) {
            return new ActivityLockBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETACCELERATEDEATIL: {
          // The expected tag uses the same spelling as the layout resource name,
          // activity_net_accelerate_deatil, so the two must change together.
          if ("layout/activity_net_accelerate_deatil_0".equals(tag)) {
            return new ActivityNetAccelerateDeatilBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_accelerate_deatil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETACCELERATEPRE: {
          if ("layout/activity_net_accelerate_pre_0".equals(tag)) {
            return new ActivityNetAcceleratePreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_accelerate_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETDEATIL: {
          if ("layout/activity_net_deatil_0".equals(tag)) {
            // A matching activity_net_deatil tag yields an AnimatedDialogBinding, so callers get
            // that type back for this layout.
            return new AnimatedDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_deatil is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETDETECTION: {
          if ("layout/activity_net_detection_0".equals(tag)) {
            return new ActivityNetDetectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_detection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETDETECTIONDETAIL: {
          if ("layout/activity_net_detection_detail_0".equals(tag)) {
            return new ActivityNetDetectionDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_detection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETSPEED: {
          if ("layout/activity_net_speed_0".equals(tag)) {
            return new ActivityNetSpeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_net_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNORMRESULT: {
          if ("layout/activity_norm_result_0".equals(tag)) {
            return new ActivityNormResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_norm_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSET: {
          if ("layout/activity_permission_set_0".equals(tag)) {
            return new ActivityPermissionSetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSETTING: {
          if ("layout/activity_permission_setting_0".equals(tag)) {
            return new ActivityPermissionSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if ("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUBNET: {
          if ("layout/activity_rub_net_0".equals(tag)) {
            return new ActivityRubNetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rub_net is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRUBISH: {
          if ("layout/activity_rubish_0".equals(tag)) {
            return new ActivityRubishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rubish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTSPEEDDETAIL: {
          if ("layout/activity_test_speed_detail_0".equals(tag)) {
            return new ActivityTestSpeedDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_speed_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONNECT: {
          if ("layout/activity_wifi_connect_0".equals(tag)) {
            return new ActivityWifiConnectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_BASEBAR: {
          if ("layout/base_bar_0".equals(tag)) {
            // The base_bar layout is served by TitleCardBinding, not by a class named after the
            // layout.
            return new TitleCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for base_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUG: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMNEWS: {
          if ("layout/fragment_mnews_0".equals(tag)) {
            return new FragmentMnewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mnews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETACCELERATEPOST: {
          if ("layout/fragment_net_accelerate_post_0".equals(tag)) {
            return new FragmentNetAcceleratePostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_accelerate_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETACCELERATEPRE: {
          if ("layout/fragment_net_accelerate_pre_0".equals(tag)) {
            return new FragmentNetAcceleratePreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_accelerate_pre is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETSPEED: {
          if ("layout/fragment_net_speed_0".equals(tag)) {
            return new FragmentNetSpeedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETSPEEDTESTDETAIL: {
          if ("layout/fragment_net_speedtest_detail_0".equals(tag)) {
            return new FragmentNetSpeedtestDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_net_speedtest_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWS: {
          if ("layout/fragment_news_0".equals(tag)) {
            return new FragmentNewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSSUB: {
          if ("layout/fragment_news_sub_0".equals(tag)) {
            return new FragmentNewsSubBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_sub is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSTAB: {
          if ("layout/fragment_newstab_0".equals(tag)) {
            return new FragmentNewstabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newstab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWWIFILIST: {
          if ("layout/fragment_newwifi_list_0".equals(tag)) {
            return new FragmentNewwifiListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_newwifi_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEGRIDVIEW: {
          if ("layout/home_grid_view_0".equals(tag)) {
            // The home_grid_view layout is served by OptionListBinding.
            return new OptionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_grid_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEHEADERVIEW: {
          if ("layout/home_header_view_0".equals(tag)) {
            // The home_header_view layout is served by ActionCardItemBinding.
            return new ActionCardItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEWIFILISTVIEW: {
          if ("layout/home_wifilist_view_0".equals(tag)) {
            return new HomeWifilistViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_wifilist_view is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERUBNETANIMAL: {
          if ("layout/include_rubnet_animal_0".equals(tag)) {
            return new IncludeRubnetAnimalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for include_rubnet_animal is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNETCHECK: {
          if ("layout/layout_net_check_0".equals(tag)) {
            return new LayoutNetCheckBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_net_check is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNETDETAIL: {
          if ("layout/layout_net_detail_0".equals(tag)) {
            return new LayoutNetDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_net_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEWWIFISCANITEM: {
          if ("layout/layout_new_wifi_scan_item_0".equals(tag)) {
            return new LayoutNewWifiScanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_new_wifi_scan_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESULTREADER: {
          if ("layout/result_reader_0".equals(tag)) {
            return new ResultReaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for result_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEBAR: {
          if ("layout/title_bar_0".equals(tag)) {
            // Last case in the switch; TitleBarBinding is built only for the exact
            // "layout/title_bar_0" tag.
            return new TitleBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in viewIdToLayout. Every known id has already returned a
    // binding or thrown above.
    return null;
  }

  /**
   * Multi-view overload. It returns null at once for a null or empty array, and it throws when the
   * layout is known but the first view has no tag. In every other case it returns null, so none of
   * the layouts listed here is built from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length check comes before any indexing, so views[0] below can never throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIdToLayout.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and also for known ones whose first view carries a tag; no
    // binding object is created in this overload.
    return null;
  }

  /**
   * Turns a view tag back into its R.layout id. Example: "layout/fragment_news_0" gives
   * R.layout.fragment_news. A null tag or any string not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check returns 0 before the map is touched, so a null tag never reaches the
    // lookup below.
    if (tag == null) {
      return 0;
    }
    // The lookup is an exact, case-sensitive string match, so a tag without the "_0" suffix is not
    // found.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // Missing keys come back as a null Integer. Mapping that to 0 avoids a NullPointerException
    // from auto-unboxing and keeps 0 as the shared "unknown" value.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. SparseArray.get returns null
   * for any id that is not in the table, so callers must allow for null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the other mappers that sit beside this one. A new list is built on each call, so callers
   * may change the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // DataBinderMapperImpl here comes from androidx.databinding.library.baseAdapters, as the
    // import shows, and is not a class of this package.
    result.add(new DataBinderMapperImpl());
    // DataBinder, from the ads package, is added as a mapper in its own right; its layouts are not
    // part of this class's tables.
    result.add(new DataBinder());
    // ResourceBinderMapper, from the lib.binding package, is the third and last dependency in the
    // list.
    result.add(new ResourceBinderMapper());
    return result;
  }

  /**
   * Maps binding-variable ids to their names. The ids are dense, from 0 to 25, and the names are
   * in alphabetical order, with upper-case letters sorting before lower-case ones.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 26 matches the 26 entries from id 0 to id 25 put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Id 0 is named "_all" and is a real entry, so convertBrIdToString(0) returns "_all", not
      // null.
      sKeys.put(0, "_all");
      sKeys.put(1, "bar");
      sKeys.put(2, "clean");
      sKeys.put(3, "ipAddress");
      sKeys.put(4, "leftIcon");
      sKeys.put(5, "lockModel");
      sKeys.put(6, "macAddress");
      sKeys.put(7, "model");
      sKeys.put(8, "netViewModel");
      sKeys.put(9, "permissionModel");
      sKeys.put(10, "settingModel");
      sKeys.put(11, "subnetMask");
      sKeys.put(12, "tabChannelId");
      sKeys.put(13, "tabModel");
      sKeys.put(14, "tabTitle");
      sKeys.put(15, "title");
      sKeys.put(16, "titleModel");
      sKeys.put(17, "urlModel");
      // "viewModel" and "viewmodel" are separate entries with ids 18 and 19. Lookups by name are
      // case-sensitive, so the two are never merged.
      sKeys.put(18, "viewModel");
      sKeys.put(19, "viewmodel");
      sKeys.put(20, "wifiConnect");
      sKeys.put(21, "wifiInfo");
      sKeys.put(22, "wifiItemModel");
      sKeys.put(23, "wifiModel");
      sKeys.put(24, "wifiName");
      // Highest id in the table; convertBrIdToString returns null for 26 and above, as it does for
      // any negative id.
      sKeys.put(25, "wifiStatus");
    }
  }

  /**
   * Maps each tag string to its R.layout id for getLayoutId. It holds the same 45 layouts as
   * viewIdToLayout, keyed by the tag that getDataBinder checks.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap with initial capacity 45 and the default load factor may resize once while the 45
     * entries are added. That affects only speed, not the lookups.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is the exact tag the matching switch case in getDataBinder accepts, so a tag that
      // passes there also resolves here to the same layout.
      sKeys.put("layout/activity_abort_0", R.layout.activity_abort);
      sKeys.put("layout/activity_battery_0", R.layout.activity_battery);
      sKeys.put("layout/activity_cool_0", R.layout.activity_cool);
      sKeys.put("layout/activity_cool_result_0", R.layout.activity_cool_result);
      sKeys.put("layout/activity_debug_0", R.layout.activity_debug);
      sKeys.put("layout/activity_deep_clean_0", R.layout.activity_deep_clean);
      sKeys.put("layout/activity_deep_clean_detail_0", R.layout.activity_deep_clean_detail);
      sKeys.put("layout/activity_lock_0", R.layout.activity_lock);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_net_accelerate_deatil_0", R.layout.activity_net_accelerate_deatil);
      sKeys.put("layout/activity_net_accelerate_pre_0", R.layout.activity_net_accelerate_pre);
      // This entry keeps the activity_net_deatil spelling used in the layout name and in its
      // switch case; all three must match for the tag to resolve.
      sKeys.put("layout/activity_net_deatil_0", R.layout.activity_net_deatil);
      sKeys.put("layout/activity_net_detection_0", R.layout.activity_net_detection);
      sKeys.put("layout/activity_net_detection_detail_0", R.layout.activity_net_detection_detail);
      sKeys.put("layout/activity_net_speed_0", R.layout.activity_net_speed);
      sKeys.put("layout/activity_norm_result_0", R.layout.activity_norm_result);
      sKeys.put("layout/activity_permission_set_0", R.layout.activity_permission_set);
      sKeys.put("layout/activity_permission_setting_0", R.layout.activity_permission_setting);
      sKeys.put("layout/activity_policy_0", R.layout.activity_policy);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_rub_net_0", R.layout.activity_rub_net);
      sKeys.put("layout/activity_rubish_0", R.layout.activity_rubish);
      sKeys.put("layout/activity_test_speed_detail_0", R.layout.activity_test_speed_detail);
      sKeys.put("layout/activity_wifi_connect_0", R.layout.activity_wifi_connect);
      sKeys.put("layout/base_bar_0", R.layout.base_bar);
      sKeys.put("layout/fragment_debug_0", R.layout.fragment_debug);
      sKeys.put("layout/fragment_mnews_0", R.layout.fragment_mnews);
      sKeys.put("layout/fragment_net_accelerate_post_0", R.layout.fragment_net_accelerate_post);
      sKeys.put("layout/fragment_net_accelerate_pre_0", R.layout.fragment_net_accelerate_pre);
      sKeys.put("layout/fragment_net_speed_0", R.layout.fragment_net_speed);
      sKeys.put("layout/fragment_net_speedtest_detail_0", R.layout.fragment_net_speedtest_detail);
      sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
      sKeys.put("layout/fragment_news_sub_0", R.layout.fragment_news_sub);
      sKeys.put("layout/fragment_newstab_0", R.layout.fragment_newstab);
      sKeys.put("layout/fragment_newwifi_list_0", R.layout.fragment_newwifi_list);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/home_grid_view_0", R.layout.home_grid_view);
      sKeys.put("layout/home_header_view_0", R.layout.home_header_view);
      sKeys.put("layout/home_wifilist_view_0", R.layout.home_wifilist_view);
      sKeys.put("layout/include_rubnet_animal_0", R.layout.include_rubnet_animal);
      sKeys.put("layout/layout_net_check_0", R.layout.layout_net_check);
      sKeys.put("layout/layout_net_detail_0", R.layout.layout_net_detail);
      sKeys.put("layout/layout_new_wifi_scan_item_0", R.layout.layout_new_wifi_scan_item);
      sKeys.put("layout/result_reader_0", R.layout.result_reader);
      // Last entry, for title_bar; with it every one of the 45 layouts in viewIdToLayout has a tag
      // entry.
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
    }
  }
}
