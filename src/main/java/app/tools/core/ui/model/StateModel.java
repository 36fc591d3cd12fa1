/*
 * The title is a public field with a bindable getter. Only setTitle notifies the binding, so
 * assigning the field directly does not refresh the view.
 */
package app.tools.core.ui.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * A page's state shown by its binding: the title.
 */
public class StateModel extends BaseObservable {
    public String title;

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        // 15 is BR "title".
        notifyPropertyChanged(15);
    }
}
