package app.ad.callback;

/**
 * AdListener 广告的一些状态回调
 * <p>
 * 用于广告的外部页面状态
 */
public interface AdListener extends AdLifecycle {

    /**
     * 广告的显示
     */
    void onAdShow();

    /**
     * 广告的点击
     */
    void onAdClick();
}
