/*
 * Holds a background image, a title, a RecyclerView and one extra view. inflate creates the layout
 * without attaching it and finds each view by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galmevo.tarotspread.tarotkawaii.R;

/** Views of the article list layout (content). */
public final class ContentBinding {
    public final RelativeLayout root;
    public final ImageView backgroundImage;
    public final TextView titleText;
    /**
     * extraView is typed as plain View, so any widget under content_extra binds without a cast.
     * Code that needs that widget's own methods must cast it itself.
     */
    public final View extraView;
    public final RecyclerView recyclerView;

    public ContentBinding(RelativeLayout root, ImageView backgroundImage, TextView titleText, View extraView,
            RecyclerView recyclerView) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.extraView = extraView;
        this.recyclerView = recyclerView;
    }

    /** Inflates the layout without attaching it to the container. */
    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.content, container, false);
        // Ids map in constructor order: content_background, content_title, content_extra, then
        // content_list. A missing id leaves that field null. A widget of the wrong type throws
        // ClassCastException here, except for content_extra, which accepts any View.
        return new ContentBinding((RelativeLayout) view, view.findViewById(R.id.content_background),
                view.findViewById(R.id.content_title), view.findViewById(R.id.content_extra),
                view.findViewById(R.id.content_list));
    }
}
