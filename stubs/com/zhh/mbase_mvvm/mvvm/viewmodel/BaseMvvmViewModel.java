package com.zhh.mbase_mvvm.mvvm.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * Stand-in for the mbase_mvvm library's list view model (not served): it creates the page's
 * loader, runs it and publishes the rows; null rows mean the load failed.
 */
public abstract class BaseMvvmViewModel<L extends BaseMvvmViewModel.DataLoader<D>, D> extends ViewModel {

    /** Produces the page's rows. */
    public interface DataLoader<D> {
        List<D> load();
    }

    public final MutableLiveData<List<D>> dataList = new MutableLiveData<>();
    public L loader;

    public abstract L createLoader();

    public LiveData<List<D>> getDataList() {
        return dataList;
    }

    public L getLoader() {
        if (loader == null) loader = createLoader();
        return loader;
    }

    public void initData() {
        loadData();
    }

    public void loadData() {
        List<D> rows;
        try {
            rows = getLoader().load();
        } catch (RuntimeException e) {
            rows = null;
        }
        dataList.setValue(rows);
    }
}
