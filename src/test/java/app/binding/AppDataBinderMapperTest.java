/*
 * Checks the generated data binding mapper against the real layouts. Each key in
 * InnerLayoutIdLookup.sKeys is inflated through DataBindingUtil. The test then checks the
 * binding's class name, derived from the layout name or taken from RENAMED. assertViews requires
 * every declared view and nested binding field to be non-null. A second test checks that
 * getDataBinder refuses a view whose tag names another layout, or that has no tag.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import app.ui.binding.ActivityNetDetectionBinding;
import app.ui.binding.MainScreenBinding;

@RunWith(RobolectricTestRunner.class)
public class AppDataBinderMapperTest {
    /** The mapper's classes whose names do not follow their layout's. */
    static final Map<String, String> RENAMED = Map.of("activity_net_deatil", "AnimatedDialogBinding",
            "base_bar", "TitleCardBinding", "home_grid_view", "OptionListBinding", "home_header_view", "ActionCardItemBinding");

    @Test
    public void everyMapperLayoutInflatesIntoItsBindingWithItsViews() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        FrameLayout parent = new FrameLayout(activity);
        for (Map.Entry<String, Integer> entry : AppDataBinderMapper.InnerLayoutIdLookup.sKeys.entrySet()) {
            // For example, "layout/activity_main_0" becomes "activity_main": the prefix is cut and
            // the last two characters ("_0") are dropped.
            String layout = entry.getKey().substring("layout/".length(), entry.getKey().length() - 2);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, entry.getValue(), parent, false);
            String name = RENAMED.getOrDefault(layout, camel(layout) + "Binding");
            assertEquals(layout, "app.ui.binding." + name, binding.getClass().getName());
            // Evaluates the binding expressions once, so an expression that throws fails this
            // layout's check.
            binding.executePendingBindings();
            assertViews(layout, binding);
        }
        // The detection page inflates its layout by the literal id in MainScreenBinding.
        MainScreenBinding detection = MainScreenBinding.inflate(inflater);
        assertEquals(ActivityNetDetectionBinding.class, detection.getClass());
        assertEquals(R.layout.activity_net_detection, AppDataBinderMapper.InnerLayoutIdLookup.sKeys.get("layout/activity_net_detection_0").intValue());
    }

    @Test
    public void aLayoutWithoutItsTagIsRefused() {
        AppDataBinderMapper mapper = new AppDataBinderMapper();
        View view = new View(Robolectric.buildActivity(AppCompatActivity.class).get());
        view.setTag("layout/activity_cool_0");
        // A tag naming a different layout must give IllegalArgumentException; a missing tag only
        // has to give some RuntimeException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main));
        view.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main));
    }

    /** Every view (and included binding) the binding declares was found in its layout. */
    static void assertViews(String layout, ViewDataBinding binding) throws IllegalAccessException {
        // Walks from the concrete class up to, but not including, ViewDataBinding, so fields
        // declared on the generated base class and its subclass are both checked. Static fields
        // and fields that are neither View nor binding are skipped. Nested bindings are checked
        // recursively under a dotted path such as "layout.field".
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                boolean view = View.class.isAssignableFrom(f.getType());
                if (Modifier.isStatic(f.getModifiers()) || !view && !ViewDataBinding.class.isAssignableFrom(f.getType())) {
                    continue;
                }
                Object value = f.get(binding);
                assertNotNull(layout + "." + f.getName(), value);
                if (!view) {
                    assertViews(layout + "." + f.getName(), (ViewDataBinding) value);
                }
            }
        }
    }

    /**
     * Turns "home_grid_view" into "HomeGridView"; an empty segment, as from a double underscore,
     * would throw at charAt(0).
     */
    static String camel(String layout) {
        StringBuilder s = new StringBuilder();
        for (String part : layout.split("_")) {
            s.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return s.toString();
    }
}
