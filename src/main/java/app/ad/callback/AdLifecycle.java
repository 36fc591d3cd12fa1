package app.ad.callback;

/**
 * AdLifecycle 广告声明周期回调
 * <p>
 * 广告在加载的过程中
 */
public interface AdLifecycle {
    /**
     * 广告的开始
     * <p>
     * 一般用于广告布局显示之前的操作
     */
    public void start();

    /**
     * 广告的结束
     * <p>用于广告的退出
     */
    public void release();
}
