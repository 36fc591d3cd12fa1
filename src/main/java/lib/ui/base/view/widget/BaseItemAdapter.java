package lib.ui.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A view that inflates its layout through data binding (attached to itself) and shows one data
 * object, set with setData.
 */
public abstract class BaseItemAdapter<B extends ViewDataBinding, D> extends FrameLayout {
    public B binding;
    public D data;

    public BaseItemAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), this, true);
        initListener(binding.getRoot());
    }

    public abstract int getLayoutId();

    public abstract void initListener(View view);

    public abstract void setDataToView(D data);

    public void setData(D data) {
        this.data = data;
        setDataToView(data);
    }
}
