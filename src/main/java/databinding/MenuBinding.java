/*
 * Holds 28 views of the menu screen. There is no inflate method: whichever code looks the views up
 * passes them to the constructor. Alongside plain icons and buttons it carries two BlurView
 * fields, two RecyclerViews, a RotateLoading, text and several container layouts.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import galmevo.tarotspread.tarotkawaii.BlurView;
import galmevo.tarotspread.tarotkawaii.RotateLoading;

/** Views of the menu layout (MenuFragment), in the order MenuFragment looks them up. */
public final class MenuBinding {
    public final RelativeLayout root;
    public final ImageView tertiaryButton;
    /** Closes the deck selection overlay. */
    public final ImageView closeButton;
    /**
     * The numbered icon fields run from secondIcon to tenthIcon but are scattered through the
     * declarations. Their position in the constructor, not their number, decides which view each
     * one receives.
     */
    public final ImageView secondIcon, thirdIcon;
    public final RelativeLayout headerLayout;
    public final ImageView bannerImage;
    public final TextView bannerText;
    public final ImageView fourthIcon, fifthIcon, sixthIcon;
    public final ImageView extraButton;
    public final ImageView seasonalImage;
    public final ImageView seventhIcon;
    public final ImageView secondaryButton;
    public final RelativeLayout seasonalLayout;
    /** The deck selection overlay. */
    public final BlurView selectionBlurView;
    /**
     * appsRecycler and itemsRecyclerView are both RecyclerView and sit three parameters apart.
     * Passing them in swapped order compiles and fills the wrong list.
     */
    public final RecyclerView appsRecycler;
    public final ImageView eighthIcon, ninthIcon;
    /** The deck grid inside the selection overlay. */
    public final RecyclerView itemsRecyclerView;
    /** The loading overlay. */
    public final BlurView loadingBlurView;
    public final LinearLayout actionLayout;
    public final TextView infoText;
    public final RotateLoading rotateLoading;
    /** The selected deck's banner, which also confirms the choice. */
    public final LinearLayout bannerLayout;
    public final ImageView primaryButton;
    public final ImageView tenthIcon;

    /**
     * Every argument is stored as given, with no null check. 16 of the 28 parameters are
     * ImageView, so the compiler cannot catch two of them passed in each other's place. The two
     * BlurView parameters, selectionBlurView and loadingBlurView, carry the same risk.
     */
    public MenuBinding(RelativeLayout root, ImageView tertiaryButton, ImageView closeButton,
            ImageView secondIcon, ImageView thirdIcon, RelativeLayout headerLayout, ImageView bannerImage,
            TextView bannerText, ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon,
            ImageView extraButton, ImageView seasonalImage, ImageView seventhIcon, ImageView secondaryButton,
            RelativeLayout seasonalLayout, BlurView selectionBlurView, RecyclerView appsRecycler,
            ImageView eighthIcon, ImageView ninthIcon, RecyclerView itemsRecyclerView, BlurView loadingBlurView,
            LinearLayout actionLayout, TextView infoText, RotateLoading rotateLoading, LinearLayout bannerLayout,
            ImageView primaryButton, ImageView tenthIcon) {
        // Assignments follow the parameter list one to one. Adding a view means adding a field, a
        // parameter and an assignment at the same position the caller passes it.
        this.root = root;
        this.tertiaryButton = tertiaryButton;
        this.closeButton = closeButton;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.headerLayout = headerLayout;
        this.bannerImage = bannerImage;
        this.bannerText = bannerText;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.extraButton = extraButton;
        this.seasonalImage = seasonalImage;
        this.seventhIcon = seventhIcon;
        this.secondaryButton = secondaryButton;
        this.seasonalLayout = seasonalLayout;
        this.selectionBlurView = selectionBlurView;
        this.appsRecycler = appsRecycler;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.itemsRecyclerView = itemsRecyclerView;
        this.loadingBlurView = loadingBlurView;
        this.actionLayout = actionLayout;
        this.infoText = infoText;
        this.rotateLoading = rotateLoading;
        this.bannerLayout = bannerLayout;
        this.primaryButton = primaryButton;
        this.tenthIcon = tenthIcon;
    }
}
