package h5.game.api;

/** The app's player as the game platform logs them in. */
public class GameUser {

    private final String userId;
    private final String nickname;
    private final String avatarUrl;

    public GameUser(String userId, String nickname, String avatarUrl) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
