/*
 * Holds the wallpaper screen's views, and inflate builds them. They are a backdrop, a grid and a
 * carousel each in its own container, an unlock button with a loading indicator, and a blurred
 * preview with its image, action buttons and two choice icons. Fields reference the live views of
 * that one inflated layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

import galmevo.tarotspread.tarotkawaii.BlurView;
import galmevo.tarotspread.tarotkawaii.R;
import galmevo.tarotspread.tarotkawaii.RotateLoading;

/** Views of the wallpapers layout (wallpapers). */
public final class WallpapersBinding {
    public final RelativeLayout root;
    public final ImageView backgroundImage;
    /** Holds the grid of all wallpapers until one is chosen. */
    public final View emptyView;
    public final RecyclerView grid;
    /** The carousel of the chosen wallpaper and its unlock button. */
    public final View contentView;
    public final CarouselRecyclerview carousel;
    /** Unlocks the centred wallpaper and opens its preview. */
    public final Button actionButton;
    /**
     * A RotateLoading from the app's own package; its id is wallpaper_loading.
     */
    public final RotateLoading loadingIndicator;
    /** The preview's blurred backdrop. */
    public final BlurView blurView;
    /**
     * Like the other View-typed fields, previewContainer needs no cast, so any widget under
     * wallpaper_preview binds.
     */
    public final View previewContainer;
    /**
     * The preview's image; its id is wallpaper_preview_image.
     */
    public final ImageView previewImage;
    /** Saves the wallpaper to Pictures. */
    public final View viewButton;
    /**
     * shareButton is bound to wallpaper_share. Its neighbours viewButton and downloadButton are
     * bound to wallpaper_save and wallpaper_set, so their field names and ids do not match.
     */
    public final View shareButton;
    /** Sets the wallpaper. */
    public final View downloadButton;
    /** Chooses the home screen. */
    public final View primaryActionButton;
    /**
     * Paired with primaryActionButton through wallpaper_home_icon. secondaryActionIcon pairs the
     * same way with secondaryActionButton through wallpaper_lock_icon.
     */
    public final ImageView primaryActionIcon;
    /** Chooses the lock screen. */
    public final View secondaryActionButton;
    public final ImageView secondaryActionIcon;

    /**
     * 18 positional arguments. Eight are typed plain View, so order is the only thing keeping them
     * apart.
     */
    public WallpapersBinding(RelativeLayout root, ImageView backgroundImage, View emptyView, RecyclerView grid,
            View contentView, CarouselRecyclerview carousel, Button actionButton,
            RotateLoading loadingIndicator, BlurView blurView, View previewContainer,
            ImageView previewImage, View viewButton, View shareButton, View downloadButton,
            View primaryActionButton, ImageView primaryActionIcon, View secondaryActionButton,
            ImageView secondaryActionIcon) {
        // Assignments only; no view is checked or changed here.
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.emptyView = emptyView;
        this.grid = grid;
        this.contentView = contentView;
        this.carousel = carousel;
        this.actionButton = actionButton;
        this.loadingIndicator = loadingIndicator;
        this.blurView = blurView;
        this.previewContainer = previewContainer;
        this.previewImage = previewImage;
        this.viewButton = viewButton;
        this.shareButton = shareButton;
        this.downloadButton = downloadButton;
        this.primaryActionButton = primaryActionButton;
        this.primaryActionIcon = primaryActionIcon;
        this.secondaryActionButton = secondaryActionButton;
        this.secondaryActionIcon = secondaryActionIcon;
    }

    public static WallpapersBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the returned view is the layout's own root and the caller
        // decides where to add it. With true, inflate would return the container and the
        // RelativeLayout cast would be wrong.
        View view = inflater.inflate(R.layout.wallpapers, container, false);
        // Arguments follow the constructor order. A swap among the eight View-typed ids compiles
        // and even runs, binding the wrong widget. A typed id such as wallpaper_carousel throws
        // ClassCastException here if the layout holds a different widget.
        return new WallpapersBinding((RelativeLayout) view,
                view.findViewById(R.id.wallpaper_background),
                view.findViewById(R.id.wallpaper_empty),
                view.findViewById(R.id.wallpaper_grid),
                view.findViewById(R.id.wallpaper_content),
                view.findViewById(R.id.wallpaper_carousel),
                view.findViewById(R.id.wallpaper_unlock),
                view.findViewById(R.id.wallpaper_loading),
                view.findViewById(R.id.wallpaper_blur),
                view.findViewById(R.id.wallpaper_preview),
                view.findViewById(R.id.wallpaper_preview_image),
                view.findViewById(R.id.wallpaper_save),
                view.findViewById(R.id.wallpaper_share),
                view.findViewById(R.id.wallpaper_set),
                view.findViewById(R.id.wallpaper_home),
                view.findViewById(R.id.wallpaper_home_icon),
                view.findViewById(R.id.wallpaper_lock),
                view.findViewById(R.id.wallpaper_lock_icon));
    }
}
