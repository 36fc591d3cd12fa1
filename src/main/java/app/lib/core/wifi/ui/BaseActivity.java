/*
 * Logs each page's name on creation, then hands the page its content setup.
 */
package app.lib.core.wifi.ui;

import android.os.Bundle;
import android.util.Log;

/**
 * Base of the tool pages: each names its page and builds its content in setupContent. A restored
 * page finds no KEY_RESTORE_FLAG in its bundle (nothing writes it), so it goes to its result.
 */
public abstract class BaseActivity extends app.shared.lib.ui.home.BaseActivity {

    public static final String KEY_RESTORE_FLAG = "key_restore_flag";

    public abstract String getPageName();

    public abstract void setupContent(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("BaseActivity", "page " + getPageName());
        // Runs after the parent onCreate so the base setup is done first. It passes the saved
        // bundle on so subclasses can tell a restore.
        setupContent(savedInstanceState);
    }
}
