/*
 * Process-wide singleton that forwards flashlight toggles to FlashLightController and, when a
 * toggle reports false, schedules an unbind step 5 seconds later on its handler. A toggle
 * reporting true cancels any pending unbind, and each new schedule replaces the previous one. The
 * unbind step itself only logs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class UnbindScheduler {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile UnbindScheduler instance = null;
    public final Context context;
    public Handler handler;

    public UnbindScheduler(Context context){
        this.context = context;
        // Bound to the looper of the thread that first calls getInstance, so that thread must have
        // one.
        this.handler = new Handler();
    }

    /**
     * Only the context from the first call is kept; later contexts are ignored.
     */
    public static UnbindScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (UnbindScheduler.class) {
                if ( instance == null) {
                    instance = new UnbindScheduler(context);
                }
            }
        }
        return instance;
    }

    public static boolean isSupported(Context context) {
        // Returns false for every context.
        return false;
    }

    public final void unbind(){
        Log.d("ability-framework","doUnbind: ");
    }

    public static void runUnbind(UnbindScheduler scheduler) {
        scheduler.unbind();
    }

    public boolean toggle(int status) {
        try {
            // False from toggleFlashLight starts or restarts the 5000 ms countdown, true cancels
            // it; this method returns false only when the toggle throws.
            if (!FlashLightController.getInstance(context).toggleFlashLight(status)) {
                this.scheduleUnbind();
            } else {
                this.handler.removeCallbacks(this.unbindTask);
            }
            return true;
        } catch (Throwable e) {
            Log.e("ability-framework","toggle: ",e);
            return false;
        }
    }
    public Runnable unbindTask = new Runnable() {
        @Override
        public void run() {
            UnbindScheduler.runUnbind(UnbindScheduler.this);
        }
    };
    /**
     * Removing first keeps at most one pending unbind, so repeated calls push it to 5 seconds
     * after the last call.
     */
    public final void scheduleUnbind() {
        handler.removeCallbacks(unbindTask);
        handler.postDelayed(unbindTask,5000);
    }

}
