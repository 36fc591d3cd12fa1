/*
 * A data-binding mapper that has no layouts of its own and hands the real lookups to the
 * DataBinderMapperImpl returned by collectDependencies. Its tables are almost empty: no layout
 * tags, one binding id, and no layouts that need a tag. Both getDataBinder overloads return null
 * after the tag check.
 */
package app.ads;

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

public class DataBinder extends DataBinderMapper {
  
  public static class LayoutIds {
    /**
     * The map is empty, so getLayoutId returns 0 for every tag.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }

  public static class BrIds {
    public static final SparseArray<String> brIds = new SparseArray<>(1);
    static {
      // Id 0 maps to "_all"; convertBrIdToString gives null for any other id, because that is what
      // SparseArray.get returns for a missing key.
      brIds.put(0, "_all");
    }
  }

  /**
   * SparseIntArray.get returns 0 for a missing key, so the tag check below fires only for layouts
   * stored here with a positive value.
   */
  public static final SparseIntArray requiredTagIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (requiredTagIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    if (requiredTagIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the result meaning "no layout", both for a null tag and for an unknown one.
    if (tag == null) {
      return 0;
    }
    final Integer layoutId = LayoutIds.layoutIds.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIds.brIds.get(localId);
  }
}
