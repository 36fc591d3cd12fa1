/*
 * Sets up a page in a fixed order on creation: first the subclass's content, then the title text
 * and the back icon's click handler, both found in that content. Either view may be missing, in
 * which case its step is skipped.
 */
package app.ui.titlebar;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.wifiassit.R;

/**
 * Base of the pages with a title bar that run one piece of work and then move on: the subclass
 * sets its content, the base shows the title and sends the bar's back icon to the back key.
 */
public abstract class BaseTitleActivity extends AppCompatActivity {

    public abstract String getPageTitle();

    /** The StateChecker key marked when the work is done; null for none. */
    public abstract String getCheckKey();

    /** Sets the content view. */
    public abstract void setupContent();

    /** Moves on once the work is done. */
    public abstract void setProceed(boolean isFinish);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the lookups below, since findViewById searches the content this call
        // sets.
        setupContent();
        TextView title = findViewById(R.id.title_view);
        if (title != null) {
            title.setText(getPageTitle());
        }
        View back = findViewById(R.id.back_icon);
        if (back != null) {
            // The event passed is null, so an onKeyDown reached from this click gets no KeyEvent.
            back.setOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
        }
    }
}
