package h5.game.service;

import androidx.appcompat.app.AlertDialog;

import com.cyvaza.gamesdk.activity.H5GameActivity;

import h5.game.api.H5GameConfig;

/** The player's score and rank in this game, as the handler gives them. */
public class RankDialog {

    private final H5GameActivity activity;
    private final H5GameService service;
    private final H5GameConfig config;

    public RankDialog(H5GameActivity activity, H5GameService service, H5GameConfig config, int mode, String key) {
        this.activity = activity;
        this.service = service;
        this.config = config;
    }

    public void show() {
        config.getGameHandler().getUserScoreRank(H5GameService.getGameId(service), info -> {
            if (AppUtil.isFinishing(activity)) return;
            new AlertDialog.Builder(activity).setTitle("排行榜")
                    .setMessage("分数：" + info.getScore() + "\n排名：" + info.getRank())
                    .setPositiveButton("确定", null).show();
        });
    }
}
