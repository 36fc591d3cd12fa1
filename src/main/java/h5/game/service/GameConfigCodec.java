package h5.game.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import h5.game.api.H5GameConfig;
import h5game.sdk.api.H5GameListener;

/**
 * A game set-up as text, to outlive the process: the handler is kept by its class name and made
 * again (it has a no-arg constructor) when read back.
 */
public class GameConfigCodec {

    public static String encode(H5GameConfig config) {
        JsonObject json = new JsonObject();
        json.addProperty("handler", config.getGameHandler().getClass().getName());
        json.addProperty("useMemoryGameData", config.isUseMemoryGameData());
        return json.toString();
    }

    public static H5GameConfig decode(String text) {
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        try {
            H5GameListener handler = (H5GameListener) Class.forName(json.get("handler").getAsString())
                    .getDeclaredConstructor().newInstance();
            return new H5GameConfig(handler, json.get("useMemoryGameData").getAsBoolean());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("无效的游戏配置：" + text, e);
        }
    }
}
