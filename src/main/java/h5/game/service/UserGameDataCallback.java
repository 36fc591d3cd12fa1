/*
 * Sends the fetched user game data to the page under the consumer's key; on failure only a long
 * toast is shown and the page gets no reply.
 */
package h5.game.service;

import android.widget.Toast;

import h5game.sdk.api.H5GameListener;

public class UserGameDataCallback implements H5GameListener.GameDataCallback {
    public final UserGameDataConsumer consumer;

    public UserGameDataCallback(UserGameDataConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(H5GameService.getActivity(this.consumer.service), "获取用户游戏数据失败：" + message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(String data) {
        this.consumer.service.dispatchUserGameData(consumer.key, data);
    }
}
