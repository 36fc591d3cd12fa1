/*
 * Keeps a camera preview surface on screen through static state shared with its controller. The
 * controller sets surfaceView before launching; onCreate puts it into a 1×1 frame, and
 * killActivity or forceClose end the activity through the static current reference.
 */
package com.v1.ability.resident.ledlight;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Hosts LedLightCamera's preview surface: a see-through activity that shows the static
 * surfaceView, so that its surface is created and the camera preview (and with it the torch) runs.
 * The controller finishes it after the first preview frame (killActivity) or on release
 * (forceClose).
 */
public class LedLightCameraActivity extends Activity {

    /**
     * Once forceClose sets this, every later launch finishes at once; this class never clears it.
     */
    public static boolean closed;
    public static SurfaceView surfaceView;
    private static LedLightCameraActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a surface, or after a forced close, there is nothing to show, so the activity
        // ends before registering itself.
        if (closed || surfaceView == null) {
            finish();
            return;
        }
        current = this;
        FrameLayout content = new FrameLayout(this);
        // A 1×1 size keeps the surface almost invisible but still attached, so its surface is
        // still created.
        content.addView(surfaceView, new FrameLayout.LayoutParams(1, 1));
        setContentView(content);
    }

    @Override
    protected void onDestroy() {
        // Only clears the reference if it still points here, so an older instance's destroy cannot
        // drop a newer one.
        if (current == this) {
            current = null;
        }
        // The static view outlives this activity; it is detached here because a view with a parent
        // cannot be added to the next instance's frame.
        if (surfaceView != null && surfaceView.getParent() instanceof ViewGroup) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        super.onDestroy();
    }

    public static void killActivity() {
        if (current != null) {
            current.finish();
        }
    }

    public static void forceClose() {
        closed = true;
        killActivity();
    }
}
