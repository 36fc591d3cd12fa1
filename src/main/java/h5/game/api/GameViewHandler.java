package h5.game.api;

import android.content.Context;
import android.view.View;

/** A game handler that adds a view of its own over the game page (null for none). */
public interface GameViewHandler {
    View createView(Context context);
}
