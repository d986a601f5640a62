/*
 * Holds the views of the article screen as final fields. inflate builds the layout and looks up
 * each view by id. Article keeps the result from onCreateView until onDestroyView sets it to null.
 * The constructor only stores its arguments, so a view whose id is missing from the layout ends up
 * as a null field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import galmevo.tarotspread.tarotkawaii.R;

/** Views of the article layout (article). */
public final class ArticleBinding {
    public final RelativeLayout root;
    public final ImageView articleImage;
    public final TextView articleTitle;
    public final TextView articleBody;
    /** Plays or pauses the music and narration. */
    public final ImageView playButton;
    /** Shown while the audio plays. */
    public final LinearLayout playerLayout;
    /** Shown while the audio files download. */
    public final ContentLoadingProgressBar loadingView;

    public ArticleBinding(RelativeLayout root, ImageView articleImage, TextView articleTitle, TextView articleBody,
            ImageView playButton, LinearLayout playerLayout, ContentLoadingProgressBar loadingView) {
        this.root = root;
        this.articleImage = articleImage;
        this.articleTitle = articleTitle;
        this.articleBody = articleBody;
        this.playButton = playButton;
        this.playerLayout = playerLayout;
        this.loadingView = loadingView;
    }

    public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the caller returns this view from onCreateView and the
        // fragment framework adds it to the container. With true, inflate would return the
        // container instead of the layout's root, and the cast below would fail.
        View view = inflater.inflate(R.layout.article, container, false);
        // The root cast and the target type inferred for each findViewById are checked here. A
        // layout whose root is not a RelativeLayout, or whose id names a different widget, fails
        // with ClassCastException at inflate time.
        return new ArticleBinding((RelativeLayout) view, view.findViewById(R.id.article_image),
                view.findViewById(R.id.article_title), view.findViewById(R.id.article_body),
                view.findViewById(R.id.article_play), view.findViewById(R.id.article_player),
                view.findViewById(R.id.article_loading));
    }
}
