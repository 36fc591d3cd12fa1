package h5.game.service;

/** Where the page wants its banner: horizontal and vertical anchors, each "0", "0.5" or "1". */
public class BannerConfig {

    public String horizontal;
    public String vertical;

    public String getHorizontal() {
        return horizontal;
    }

    public String getVertical() {
        return vertical;
    }
}
