package h5.game.service;

import android.widget.Toast;

import h5game.sdk.api.H5GameListener;

public class UserGameDataCallback implements H5GameListener.GameDataCallback {
    public final UserGameDataConsumer obj;

    public UserGameDataCallback(UserGameDataConsumer obj) {
        this.obj = obj;
    }

    @Override
    public void onFailure(String str) {
        Toast.makeText(H5GameService.getActivity(this.obj.service), "获取用户游戏数据失败：" + str, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String str) {
        this.obj.service.dispatchUserGameData(obj.key, str);
    }
}
