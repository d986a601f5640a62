/*
 * Routes a click to one of eighteen numbered actions or the default, chosen by the fixed index
 * given at construction; each branch reads and writes state only on the activity it holds. The
 * actions cover leaving the app, the premium purchase flow, closing the menu, picking a star
 * rating, closing or submitting the rating panel, showing an interstitial before the premium
 * screen, consent-form loading and hiding notices. Rating outcomes are written through
 * putFloatPref under the keys rated or lastrated, and case 11 reads activity.selectedIndex, which
 * none of these cases write.
 */
package app.tarot.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.google.android.gms.internal.play_billing.zzco;

import galmevo.tarotspread.tarotkawaii.MainActivity;
import galmevo.tarotspread.tarotkawaii.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

// Click listener for MainActivity's views; `index` selects the action.
public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public MainActivityClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                // Exit the app.
                activity.moveTaskToBack(true);
                // exit does not return normally, so the throw that follows only keeps control from
                // falling through into case 1 if it ever did.
                System.exit(-1);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 1:
                // Buy the premium product unless it is already owned.
                if (!MainActivity.isPremium) {
                    // connector.h must already be set when this case runs, or the RuntimeException
                    // below ends the click.
                    t2.c_2 connector = activity.billingConnector;
                    String sku = activity.premiumSku;
                    l0.d_2 billingService = (l0.d_2) connector.h;
                    if (billingService == null) {
                        throw new RuntimeException("Call IapConnector to initialize billing service");
                    }
                    // When e(sku) is false, only f is called with a message: no callback is
                    // created and nothing else happens.
                    if (!billingService.e(sku)) {
                        billingService.f("buy. Google billing service is not ready yet. (SKU is not ready yet -1)");
                    } else {
                        // This one callback object is used by all three later paths: cached
                        // details, the product query and the not-ready path.
                        PurchaseCallback callback = new PurchaseCallback(billingService, activity, 4);
                        a1.a_2 client = (a1.a_2) billingService.k;
                        if (client != null && client.c()) {
                            // billingService.l is used as a LinkedHashMap keyed by SKU; a hit
                            // calls the callback directly and skips the product query.
                            a1.i_2 details = (a1.i_2) ((LinkedHashMap) billingService.l).get(sku);
                            if (details != null) {
                                callback.onProductDetails(details);
                            } else {
                                // Query the product details before buying.
                                ArrayList list = new ArrayList<>();
                                for (int position = 0; position < sku.length(); position++) {
                                    char ch = sku.charAt(position);
                                    D.g_2 product = new D.g_2(15, false);
                                    product.i = String.valueOf(ch);
                                    product.j_2 = "inapp";
                                    list.add(product.g());
                                }
                                B2.b_2 params = new B2.b_2(12, false);
                                params.v(list);
                                a1.a_2 queryClient = (a1.a_2) billingService.k;
                                // The query is sent only if params.i is non-null after v(list);
                                // otherwise IllegalArgumentException is thrown and no query is
                                // made.
                                if ((zzco) params.i == null) {
                                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                                }
                                queryClient.e(new L0.k_2(params), new M1.a_2(billingService, callback, sku, 4));
                            }
                        } else {
                            billingService.f("buy. Google billing service is not ready yet.(mBillingClient is not ready yet - 001)");
                            // Unlike the e(sku) failure above, this path still calls the callback,
                            // passing null details.
                            callback.onProductDetails(null);
                        }
                    }
                }
                break;
            case 2:
                // Clearing the animation before hiding makes the overlay disappear at once instead
                // of finishing an animation in progress.
                activity.binding.menuOverlay.clearAnimation();
                activity.binding.menuOverlay.setVisibility(View.GONE);
                activity.hideMenuAnimated();
                break;
            case 3:
                // Cases 3 to 7 pass rating index minus 2; for example, index 5 selects rating 3.
                activity.selectRating(1);
                break;
            case 4:
                activity.selectRating(2);
                break;
            case 5:
                activity.selectRating(3);
                break;
            case 6:
                activity.selectRating(4);
                break;
            case 7:
                activity.selectRating(5);
                break;
            case 8:
                // Case 8 stores 1.0 under rated, while case 9 stores the current time under
                // lastrated; both then hide the panel the same way.
                activity.putFloatPref(1.0F, "rated");
                activity.binding.ratePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                activity.binding.rateBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rate_background_out));
                // Each fade animation is started before its view is made INVISIBLE, so the exit
                // animation still plays on the hiding view.
                activity.binding.ratePanel.setVisibility(View.INVISIBLE);
                activity.binding.rateBackground.setVisibility(View.INVISIBLE);
                break;
            case 9:
                activity.putFloatPref(System.currentTimeMillis(), "lastrated");
                activity.binding.ratePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                activity.binding.rateBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rate_background_out));
                activity.binding.ratePanel.setVisibility(View.INVISIBLE);
                activity.binding.rateBackground.setVisibility(View.INVISIBLE);
                break;
            case 10:
                // Show the interstitial if one is loaded, otherwise go straight on.
                if (activity.secondInterstitialAd != null) {
                    // The close callback is attached before show() so that it is in place for the
                    // whole time the ad is displayed.
                    activity.secondInterstitialAd.setFullScreenContentCallback(
                            new AdCloseCallback(activity, 0));
                    if (activity.secondInterstitialAd != null) {
                        activity.secondInterstitialAd.show(activity);
                    }
                } else {
                    activity.showPremiumUi();
                }
                break;
            case 11:
                // High ratings are sent to the store page.
                if (activity.selectedIndex >= 4) {
                    activity.binding.ratePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                    // Set only on the store path; the low-rating branch leaves it untouched.
                    activity.shareDialogPending = true;
                    activity.binding.rateBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rate_background_out));
                    // This branch hides with GONE, while the low-rating branch uses INVISIBLE.
                    activity.binding.ratePanel.setVisibility(View.GONE);
                    activity.binding.rateBackground.setVisibility(View.GONE);
                    // The listing URI is built from the running package name, so it always names
                    // the installed package.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                } else {
                    Toast.makeText(activity, activity.getString(R.string.rate_low_toast), Toast.LENGTH_SHORT).show();
                    activity.binding.ratePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                    activity.binding.rateBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rate_background_out));
                    activity.binding.ratePanel.setVisibility(View.INVISIBLE);
                    activity.binding.rateBackground.setVisibility(View.INVISIBLE);
                }
                // Written after either branch, so rated ends up as 1.0 whether or not the store
                // was opened.
                activity.putFloatPref(1.0F, "rated");
                break;
            case 12:
                // The progress view is shown and started and the button hidden before
                // loadConsentForm(true), the only call in these files that passes true.
                activity.binding.progressView.setVisibility(View.VISIBLE);
                activity.binding.progressView.start();
                activity.binding.actionButton.setVisibility(View.GONE);
                activity.loadConsentForm(true);
                break;
            case 13:
                // Cases 13 and 14 behave the same.
                MainActivity.showRateDialog(activity);
                break;
            case 14:
                MainActivity.showRateDialog(activity);
                break;
            case 15:
                activity.loadConsentForm(false);
                break;
            case 16:
                activity.handleMenuClick();
                break;
            case 17:
                // Chooses by togglePanel's visibility at the moment of the click; hintView is
                // hidden after either branch.
                if (activity.binding.togglePanel.getVisibility() == View.VISIBLE) {
                    activity.loadBannerAds();
                } else {
                    activity.showRestartDialog();
                }
                activity.binding.hintView.setVisibility(View.GONE);
                break;
            default:
                // Every index above 17, and any negative index, ends here.
                activity.binding.noticeView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out));
                activity.binding.noticeView.setVisibility(View.GONE);
                break;
        }
    }
}
