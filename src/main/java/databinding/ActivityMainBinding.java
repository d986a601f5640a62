/*
 * Inflates activity_main and keeps fifty of its views in final fields: the root plus one view for
 * each id looked up in inflate. The constructor only stores what it is given, and inflate passes
 * each argument in parameter order. The field list, the parameter list and the chain of lookups
 * must therefore change together.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;

import galmevo.tarotspread.tarotkawaii.R;
import galmevo.tarotspread.tarotkawaii.RotateLoading;

/** Views of MainActivity's layout (activity_main). */
public final class ActivityMainBinding {
    /**
     * The layout's root element, cast in inflate; if activity_main's root were not a
     * RelativeLayout, inflate would throw ClassCastException.
     */
    public final RelativeLayout root;
    /**
     * Typed fields such as this one take their type from the matching parameter, and that type
     * decides the cast findViewById makes.
     */
    public final LinearLayout contentLayout;
    /**
     * Most fields are plain View, so no cast can fail for them, but callers get only View methods
     * unless they cast.
     */
    public final View popupLayout;
    public final View popupBackground;
    public final View premiumBuy;
    public final View premiumClose;
    public final View exitLayout;
    /**
     * A native-ad TemplateView looked up from exit_ad_template, and the only field of that type.
     */
    public final TemplateView exitAdTemplate;
    public final View exitButton;
    public final View exitCancel;
    /**
     * firstImage and secondImage come from first_image and second_image and are the only fields
     * typed ImageView.
     */
    public final ImageView firstImage;
    public final ImageView secondImage;
    /**
     * The views from menu_overlay through menu_close are seven separate fields, in the same order
     * as their lookups.
     */
    public final View menuOverlay;
    public final View menuCards;
    public final View menuArticles;
    public final View menuWallpapers;
    public final View menuDaily;
    public final View menuRate;
    public final View menuClose;
    /**
     * One of two RotateLoading fields; this one comes from progress_view, and the other,
     * loadingSpinner, from loading_spinner.
     */
    public final RotateLoading progressView;
    public final View actionButton;
    /**
     * ratePanel through rateClose are ten consecutive parameters, filled from rate_panel through
     * rate_close.
     */
    public final View ratePanel;
    public final View rateBackground;
    /**
     * The five stars are separate ImageButton fields, filled in order from rate_star_1 to
     * rate_star_5, so code that treats them as a row must list them itself.
     */
    public final ImageButton rateStar1;
    public final ImageButton rateStar2;
    public final ImageButton rateStar3;
    public final ImageButton rateStar4;
    public final ImageButton rateStar5;
    public final View rateSubmit;
    public final View rateLater;
    public final View rateClose;
    /**
     * togglePanel is the only FrameLayout field; its id, toggle_panel, sits between rate_close and
     * hint_view in the lookup chain.
     */
    public final FrameLayout togglePanel;
    public final View hintView;
    public final View noticeView;
    public final View noticePrivacy;
    public final View noticeClose;
    public final View menuButton;
    public final View rateButton;
    public final View premiumButton;
    public final View shareButton;
    /**
     * sharePanel is followed by seven share views ending with shareClose, and their lookups run in
     * the same order.
     */
    public final View sharePanel;
    public final View shareTelegram;
    public final View shareSnapchat;
    public final View shareMore;
    public final View shareWhatsapp;
    public final View shareMessenger;
    public final View shareInstagram;
    public final View shareClose;
    /**
     * The last two parameters, filled by the last two lookups, loading_layout and loading_spinner.
     */
    public final View loadingLayout;
    public final RotateLoading loadingSpinner;

    /**
     * Fifty parameters in field order; since most share the type View, swapping two still compiles
     * but stores the wrong view.
     */
    public ActivityMainBinding(RelativeLayout root, LinearLayout contentLayout, View popupLayout, View popupBackground,
            View premiumBuy, View premiumClose, View exitLayout, TemplateView exitAdTemplate,
            View exitButton, View exitCancel, ImageView firstImage, ImageView secondImage,
            View menuOverlay, View menuCards, View menuArticles, View menuWallpapers, View menuDaily,
            View menuRate, View menuClose, RotateLoading progressView, View actionButton, View ratePanel,
            View rateBackground, ImageButton rateStar1, ImageButton rateStar2, ImageButton rateStar3,
            ImageButton rateStar4, ImageButton rateStar5, View rateSubmit, View rateLater, View rateClose,
            FrameLayout togglePanel, View hintView, View noticeView, View noticePrivacy, View noticeClose,
            View menuButton, View rateButton, View premiumButton, View shareButton, View sharePanel,
            View shareTelegram, View shareSnapchat, View shareMore, View shareWhatsapp,
            View shareMessenger, View shareInstagram, View shareClose, View loadingLayout,
            RotateLoading loadingSpinner) {
        // Plain assignments with no checks: a lookup whose id is missing stores null in its field.
        this.root = root;
        this.contentLayout = contentLayout;
        this.popupLayout = popupLayout;
        this.popupBackground = popupBackground;
        this.premiumBuy = premiumBuy;
        this.premiumClose = premiumClose;
        this.exitLayout = exitLayout;
        this.exitAdTemplate = exitAdTemplate;
        this.exitButton = exitButton;
        this.exitCancel = exitCancel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.menuOverlay = menuOverlay;
        this.menuCards = menuCards;
        this.menuArticles = menuArticles;
        this.menuWallpapers = menuWallpapers;
        this.menuDaily = menuDaily;
        this.menuRate = menuRate;
        this.menuClose = menuClose;
        this.progressView = progressView;
        this.actionButton = actionButton;
        this.ratePanel = ratePanel;
        this.rateBackground = rateBackground;
        this.rateStar1 = rateStar1;
        this.rateStar2 = rateStar2;
        this.rateStar3 = rateStar3;
        this.rateStar4 = rateStar4;
        this.rateStar5 = rateStar5;
        this.rateSubmit = rateSubmit;
        this.rateLater = rateLater;
        this.rateClose = rateClose;
        this.togglePanel = togglePanel;
        this.hintView = hintView;
        this.noticeView = noticeView;
        this.noticePrivacy = noticePrivacy;
        this.noticeClose = noticeClose;
        this.menuButton = menuButton;
        this.rateButton = rateButton;
        this.premiumButton = premiumButton;
        this.shareButton = shareButton;
        this.sharePanel = sharePanel;
        this.shareTelegram = shareTelegram;
        this.shareSnapchat = shareSnapchat;
        this.shareMore = shareMore;
        this.shareWhatsapp = shareWhatsapp;
        this.shareMessenger = shareMessenger;
        this.shareInstagram = shareInstagram;
        this.shareClose = shareClose;
        this.loadingLayout = loadingLayout;
        this.loadingSpinner = loadingSpinner;
    }

    /**
     * Returns a new binding on each call, with a fresh view tree each time.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the tree comes back unattached and
        // nothing here adds it to a window.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // Each findViewById result is cast to its parameter's type, so an id whose view has
        // another class throws ClassCastException here, while an id absent from the layout passes
        // null into its field.
        return new ActivityMainBinding((RelativeLayout) view,
                view.findViewById(R.id.content_layout),
                view.findViewById(R.id.popup_layout),
                view.findViewById(R.id.popup_background),
                view.findViewById(R.id.premium_buy),
                view.findViewById(R.id.premium_close),
                view.findViewById(R.id.exit_layout),
                view.findViewById(R.id.exit_ad_template),
                view.findViewById(R.id.exit_button),
                view.findViewById(R.id.exit_cancel),
                view.findViewById(R.id.first_image),
                view.findViewById(R.id.second_image),
                view.findViewById(R.id.menu_overlay),
                view.findViewById(R.id.menu_cards),
                view.findViewById(R.id.menu_articles),
                view.findViewById(R.id.menu_wallpapers),
                view.findViewById(R.id.menu_daily),
                view.findViewById(R.id.menu_rate),
                view.findViewById(R.id.menu_close),
                view.findViewById(R.id.progress_view),
                view.findViewById(R.id.action_button),
                view.findViewById(R.id.rate_panel),
                view.findViewById(R.id.rate_background),
                view.findViewById(R.id.rate_star_1),
                view.findViewById(R.id.rate_star_2),
                view.findViewById(R.id.rate_star_3),
                view.findViewById(R.id.rate_star_4),
                view.findViewById(R.id.rate_star_5),
                view.findViewById(R.id.rate_submit),
                view.findViewById(R.id.rate_later),
                view.findViewById(R.id.rate_close),
                view.findViewById(R.id.toggle_panel),
                view.findViewById(R.id.hint_view),
                view.findViewById(R.id.notice_view),
                view.findViewById(R.id.notice_privacy),
                view.findViewById(R.id.notice_close),
                view.findViewById(R.id.menu_button),
                view.findViewById(R.id.rate_button),
                view.findViewById(R.id.premium_button),
                view.findViewById(R.id.share_button),
                view.findViewById(R.id.share_panel),
                view.findViewById(R.id.share_telegram),
                view.findViewById(R.id.share_snapchat),
                view.findViewById(R.id.share_more),
                view.findViewById(R.id.share_whatsapp),
                view.findViewById(R.id.share_messenger),
                view.findViewById(R.id.share_instagram),
                view.findViewById(R.id.share_close),
                view.findViewById(R.id.loading_layout),
                view.findViewById(R.id.loading_spinner));
    }
}
