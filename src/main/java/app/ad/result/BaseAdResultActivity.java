/*
 * Builds a result page from one shared layout whose texts and icons come from subclass getters.
 * Title-back and action clicks go to the subclass. The value given to setSource names the ad scene
 * used when the back key closes the page.
 */
package app.ad.result;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;

import app.shared.lib.ui.home.BaseActivity;
import app.ui.binding.ResultReaderBinding;

/**
 * Base of the result pages: the subclass gives the texts and icons, the base shows them (after
 * the subclass's onCreate, which sets the state they are read from), runs the action button and
 * closes after the back interstitial.
 */
public abstract class BaseAdResultActivity extends BaseActivity {

    public ResultReaderBinding binding;
    private String source = "";
    private boolean firstLaunch;

    public abstract String getToolbarTitle();

    public abstract int getHeaderIconRes();

    public abstract String getSubtitle();

    public abstract int getBodyIconRes();

    public abstract String getMainText();

    public abstract String getSummary();

    public abstract String getDescriptionHtml();

    public abstract String getButtonText();

    public abstract void onTitleBack();

    public abstract void onActionClick();

    public void setSource(String source) {
        this.source = source;
    }

    /** True on a fresh start, false when the page is re-created from saved state. */
    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a fresh start. The framework passes the saved bundle when it
        // re-creates the page, so isFirstLaunch lets subclasses skip one-time work then.
        firstLaunch = savedInstanceState == null;
        binding = DataBindingUtil.setContentView(this, R.layout.result_reader);
        binding.backIcon.setOnClickListener(v -> onTitleBack());
        binding.actionButton.setOnClickListener(v -> onActionClick());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        binding.titleText.setText(getToolbarTitle());
        binding.headerIcon.setImageResource(getHeaderIconRes());
        setText(binding.mainText, getMainText());
        setText(binding.summaryText, getSummary());
        setText(binding.descriptionText, getDescriptionHtml());
        setText(binding.subtitleText, getSubtitle());
        // A body icon of 0 means none, so the icon is hidden instead of being loaded from resource
        // 0.
        binding.bodyIcon.setVisibility(getBodyIconRes() == 0 ? View.GONE : View.VISIBLE);
        if (getBodyIconRes() != 0) {
            binding.bodyIcon.setImageResource(getBodyIconRes());
        }
        binding.actionButton.setText(getButtonText());
    }

    /**
     * Null or empty text hides the view. Other text is parsed as legacy HTML, so tags such as <b>
     * render and a literal < or & must be escaped.
     */
    private static void setText(TextView view, String html) {
        view.setVisibility(TextUtils.isEmpty(html) ? View.GONE : View.VISIBLE);
        view.setText(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // The scene name is the source plus "_back": "clean" gives "clean_back", and with no
        // source set it is just "_back". Returning true marks the key as handled here.
        finishAfterAd("ad_back_page", source + "_back");
        return true;
    }
}
