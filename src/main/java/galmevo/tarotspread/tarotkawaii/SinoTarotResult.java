/*
 * Fragment that shows a three-card result screen. onCreateView inflates the layout, checks that
 * each required child view exists and stores the views in a binding. onViewCreated then fills
 * three card images and titles from CardPicker.pickedCards by building resource names, and picks a
 * yes or no heading from how many picked cards fall in a fixed set. onStart and onStop start and
 * stop the star animation with the fragment. onDestroyView clears the binding, so every binding
 * use must happen while the view exists.
 */
package galmevo.tarotspread.tarotkawaii;

import app.tarot.handlers.ClickHandler;

import binding.SinoResultBinding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.sofakingforever.stars.AnimatedStarsView;

import listeners.ResultClickListener;

public final class SinoTarotResult extends Fragment {
    /**
     * Set in onCreateView and nulled in onDestroyView; the lifecycle methods below dereference it
     * without a null check.
     */
    public SinoResultBinding binding;

    /**
     * Resolves a string resource by name in the activity's package, passing a null package when no
     * activity is attached; an unknown name yields id 0, and getString then throws
     * Resources.NotFoundException.
     */
    public final String resolveString(String name) {
        Resources resources = getResources();
        Context context = getActivity();
        int resId = resources.getIdentifier(name, "string", context != null ? context.getPackageName() : null);
        String string = getResources().getString(resId);
        return string;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.sino_result, container, false);
        // i always holds the id currently being checked, so the failure path can name it; e.g. if
        // card_sino2 is absent, the message reports card_sino2.
        int i = R.id.bg_result;
        // bg_result, buttonBack and buttonLeaderboard are only checked for presence and are not
        // kept in the binding.
        if (((RelativeLayout) ViewBindings.findChildViewById(root, R.id.bg_result)) != null) {
            i = R.id.buttonBack;
            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.buttonBack)) != null) {
                // The layout's root must itself be a RelativeLayout, or this cast throws
                // ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) root;
                i = R.id.buttonLeaderboard;
                if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.buttonLeaderboard)) != null) {
                    i = R.id.card_sino1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.card_sino1);
                    if (imageView != null) {
                        i = R.id.card_sino2;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(root, R.id.card_sino2);
                        if (imageView2 != null) {
                            i = R.id.card_sino3;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(root, R.id.card_sino3);
                            if (imageView3 != null) {
                                i = R.id.es_result;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root, R.id.es_result);
                                if (imageView4 != null) {
                                    i = R.id.estrellas_result;
                                    AnimatedStarsView animatedStarsView = (AnimatedStarsView) ViewBindings.findChildViewById(root, R.id.estrellas_result);
                                    if (animatedStarsView != null) {
                                        i = R.id.heading_result;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.heading_result);
                                        if (textView != null) {
                                            i = R.id.imageButtonRevealResult;
                                            Button button = (Button) ViewBindings.findChildViewById(root, R.id.imageButtonRevealResult);
                                            if (button != null) {
                                                i = R.id.textView23;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.textView23);
                                                if (textView2 != null) {
                                                    i = R.id.textView24;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.textView24);
                                                    if (textView3 != null) {
                                                        i = R.id.textView25;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(root, R.id.textView25);
                                                        if (textView4 != null) {
                                                            // Reached only when all thirteen lookups succeeded;
                                                            // the root and ten of the views go into the binding.
                                                            this.binding = new SinoResultBinding(relativeLayout, imageView, imageView2, imageView3, imageView4, animatedStarsView, textView, button, textView2, textView3, textView4);
                                                            return relativeLayout;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here and throws with the resource name of the last id
        // tried.
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone; later binding use before a new
        // onCreateView would throw.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        SinoResultBinding b = this.binding;
        // Starts the star animation each time the fragment becomes visible.
        b.starsView.onStart();
    }

    @Override
    public final void onStop() {
        SinoResultBinding b = this.binding;
        // Stops the animation before the superclass stop.
        b.starsView.onStop();
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the shared deep-link flag so it is consumed only once.
        if (MainActivity.fromDeepLink) {
            MainActivity.fromDeepLink = false;
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.share_click);
        SinoResultBinding b = this.binding;
        // The click handler receives this fragment, the loaded animation and the value 8.
        b.resultImage.setOnClickListener(new ClickHandler(this, loadAnimation, 8));
        Resources resources = getResources();
        // Must hold at least three entries or indexing throws; e.g. card 5 maps to drawable
        // "carta5" and string "card5title".
        int[] cards = CardPicker.pickedCards;
        Context activity = getActivity();
        // Like resolveString, passes a null package when no activity is attached; an unknown name
        // gives id 0.
        int img0 = resources.getIdentifier("carta" + cards[0], "drawable", activity != null ? activity.getPackageName() : null);
        Resources resources2 = getResources();
        Context activity2 = getActivity();
        int img1 = resources2.getIdentifier("carta" + cards[1], "drawable", activity2 != null ? activity2.getPackageName() : null);
        Resources resources3 = getResources();
        Context activity3 = getActivity();
        int img2 = resources3.getIdentifier("carta" + cards[2], "drawable", activity3 != null ? activity3.getPackageName() : null);
        SinoResultBinding b2 = this.binding;
        b2.cardImage1.setImageResource(img0);
        SinoResultBinding b3 = this.binding;
        b3.cardTitle1.setText(resolveString("card" + cards[0] + "title"));
        SinoResultBinding b4 = this.binding;
        b4.cardImage2.setImageResource(img1);
        SinoResultBinding b5 = this.binding;
        b5.cardTitle2.setText(resolveString("card" + cards[1] + "title"));
        SinoResultBinding b6 = this.binding;
        b6.cardImage3.setImageResource(img2);
        SinoResultBinding b7 = this.binding;
        b7.cardTitle3.setText(resolveString("card" + cards[2] + "title"));
        // count the picked cards that belong to the listed set
        int majors = 0;
        // Only the first three picked cards are examined.
        for (int i = 0; i < 3; i++) {
            int card = cards[i];
            // The set holds nineteen card numbers; any card outside it leaves the count unchanged.
            if (card == 0 || card == 1 || card == 2 || card == 3 || card == 5 || card == 7 || card == 16 || card == 19 || card == 22 || card == 27 || card == 29 || card == 9 || card == 10 || card == 24 || card == 25 || card == 31 || card == 32 || card == 34 || card == 35) {
                majors++;
            }
        }
        // Two of three is enough: cards {0, 4, 9} match 0 and 9, count 2, so sino_yes; {4, 6, 9}
        // give count 1, so sino_no.
        if (majors >= 2) {
            SinoResultBinding b8 = this.binding;
            b8.headingText.setText(getString(R.string.sino_yes));
        } else {
            SinoResultBinding b9 = this.binding;
            b9.headingText.setText(getString(R.string.sino_no));
        }
        // Records "sino" as the pending spread on the menu fragment's companion.
        MenuFragment.Companion.setPendingSpread("sino");
        SinoResultBinding b10 = this.binding;
        b10.revealButton.setOnClickListener(new ResultClickListener());
        SinoResultBinding b11 = this.binding;
        // Raises the reveal button above its siblings so it is drawn on top and receives touches.
        b11.revealButton.bringToFront();
    }
}
