/*
 * Hosts an H5 game and hands nearly every activity event to one H5GameService created in onCreate:
 * touches, back presses, window lookups, permission results and teardown. The service receives
 * this activity both when it is built and in initGame. It can call superDispatchTouchEvent to
 * reach the default touch handling.
 */
package com.cyvaza.gamesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import h5.game.service.H5GameService;

/**
 * The game page: the game service lays it out, loads the game and takes its touches, back
 * presses, window, permission results and end.
 */
public class H5GameActivity extends Activity {

    public H5GameService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new H5GameService(this);
        service.initGame(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The service is still null while super.onCreate runs and before it, so touches arriving
        // then take the default path.
        return service == null ? super.dispatchTouchEvent(event) : service.handleTouchEvent(event);
    }

    public boolean superDispatchTouchEvent(MotionEvent event) {
        // Gives the service the plain Activity dispatch, skipping the override above, which would
        // hand the event back to the service.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Window getWindow() {
        // Same null guard as for touches, since the framework may look up the window during
        // super.onCreate.
        return service == null ? super.getWindow() : service.guardWindow(super.getWindow());
    }

    @Override
    public void onBackPressed() {
        service.handleBackPress(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        service.onRequestPermissionsResult(grantResults);
    }

    @Override
    protected void onDestroy() {
        // The service is torn down first, then the configured game handler is told the game
        // closed, and only then does the Activity finish its own teardown.
        service.destroy();
        if (H5GameService.memoryGameConfig != null) {
            H5GameService.memoryGameConfig.getGameHandler().onCloseGame();
        }
        super.onDestroy();
    }
}
