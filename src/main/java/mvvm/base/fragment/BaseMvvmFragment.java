package mvvm.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zhh.mbase_mvvm.mvvm.viewmodel.BaseMvvmViewModel;

import java.util.List;

/**
 * A list page: inflates its layout through data binding, creates its view model and hands the
 * view model's rows to showWifiList (isSuc false when the load failed).
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseMvvmViewModel<?, D>, D> extends Fragment {
    public V binding;
    public VM viewModel;

    public abstract String getPageName();

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public abstract void initView();

    public abstract void showWifiList(List<D> data, boolean isSuc);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        viewModel.getDataList().observe(getViewLifecycleOwner(), data -> showWifiList(data, data != null));
        initView();
    }
}
