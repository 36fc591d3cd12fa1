/*
 * Four public LiveData fields that the page writes and observes directly. None holds a value until
 * it is first set, so observers receive nothing before then.
 */
package app.tools.core.ui.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.tools.core.ui.account.data.AccountModel;

/**
 * The network detection page's state: the network's details and the scan's steps.
 */
public class SettingsModel extends ViewModel {
    public final MutableLiveData<AccountModel> wifiInfoData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> scanFinished = new MutableLiveData<>();
    public final MutableLiveData<Boolean> firstStepDone = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondStepDone = new MutableLiveData<>();
}
