/*
 * Fragment that shows the result of a three-card reading. onCreateView inflates the layout, looks
 * up every required child and stores them in a DiarioResultBinding. onViewCreated reads the first
 * three entries of CardPicker.pickedCards and sets each card's image and title from resources
 * named after the card number. It then picks one of the diario strings by counting how many picks
 * fall in a fixed set of numbers against how many don't. A 0-or-1 value picks within each pair.
 * That value is random, or taken from MainActivity.bonusCount when the screen was opened from a
 * deep link, and the same holder is handed to the share listener.
 */
package galmevo.tarotspread.tarotkawaii;

import app.tarot.handlers.ShareClickListener;

import bindings.DiarioResultBinding;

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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import runtime.NullCheck;
import runtime.ProgressRef;

import listeners.ResultClickListener;

import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class DiarioTarotResult extends Fragment {
    /**
     * Set in onCreateView. onViewCreated reads it after that and requires it to be non-null.
     */
    public DiarioResultBinding binding;

    /**
     * Resolves a string resource by name in the app's package, so "card5title" returns that
     * entry's text. An unknown name makes getIdentifier return 0, and getString then throws
     * Resources.NotFoundException.
     */
    public final String getLocalizedString(String name) {
        NullCheck.checkParameter(name, "name");
        Resources resources = getResources();
        Resources resources2 = getResources();
        Context activity = getActivity();
        String packageName;
        if (activity != null) {
            packageName = activity.getPackageName();
        } else {
            packageName = null;
        }
        String string = resources.getString(resources2.getIdentifier(name, "string", packageName));
        NullCheck.checkExpression(string, "getString(...)");
        return string;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        NullCheck.checkParameter(layoutInflater, "inflater");
        // attachToRoot is false: the container supplies only layout parameters, and the fragment
        // framework adds the view itself.
        View inflate = layoutInflater.inflate(R.layout.diario_result, viewGroup, false);
        // Before each lookup, id is set to the view about to be checked, so a failed lookup
        // reports exactly the first missing one. The two RelativeLayouts and the ScrollView are
        // only tested for presence and are not stored in the binding.
        int id = 2131296400;
        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296400)) != null) {
            id = 2131296505;
            if (((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296505)) != null) {
                id = 2131296564;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131296564);
                if (imageView != null) {
                    id = 2131296565;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296565);
                    if (imageView2 != null) {
                        id = 2131296566;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296566);
                        if (imageView3 != null) {
                            id = 2131296631;
                            if (((ScrollView) ViewBindings.findChildViewById(inflate, 2131296631)) != null) {
                                id = 2131296772;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131296772);
                                if (textView != null) {
                                    id = 2131296819;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, 2131296819);
                                    if (imageView4 != null) {
                                        id = 2131296935;
                                        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131296935);
                                        if (button != null) {
                                            id = 2131296938;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131296938);
                                            if (textView2 != null) {
                                                id = 2131296939;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131296939);
                                                if (textView3 != null) {
                                                    id = 2131296940;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131296940);
                                                    if (textView4 != null) {
                                                        // The inflated root itself must be a RelativeLayout,
                                                        // otherwise this cast throws ClassCastException.
                                                        RelativeLayout root = (RelativeLayout) inflate;
                                                        this.binding = new DiarioResultBinding(root, imageView, imageView2, imageView3, textView, imageView4, button, textView2, textView3, textView4);
                                                        NullCheck.checkExpression(root, "getRoot(...)");
                                                        return root;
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
        // Reached only when a lookup returned null. The message names the resource of the id that
        // failed.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        NullCheck.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // One holder is shared with the share listener below, so both read the same value.
        ProgressRef progressRef = new ProgressRef();
        // The value is 0 or 1, picked at random. Later code only tests it for zero.
        progressRef.value = RangesKt.random(new IntRange(0, 1), Random.Default);
        // The deep-link flag is cleared after one use, so the next creation goes back to the
        // random pick. bonusCount must be non-null here or checkNotNull throws. Any non-zero count
        // takes the same branches as 1.
        if (MainActivity.fromDeepLink) {
            MainActivity.fromDeepLink = false;
            Integer num = MainActivity.bonusCount;
            NullCheck.checkNotNull(num);
            progressRef.value = num.intValue();
        }
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.share_click);
        DiarioResultBinding diarioResultBinding = this.binding;
        NullCheck.checkNotNull(diarioResultBinding);
        ((ImageView) diarioResultBinding.clickImage).setOnClickListener(new ShareClickListener(this, loadAnimation, progressRef, 6));
        String packageName = null;
        int index = 0;
        // Drawables are named "carta" plus the card number, so card 7 uses "carta7". pickedCards
        // must hold at least three entries, or the indexing below throws.
        Object[] drawableArgs0 = {"carta" + CardPicker.pickedCards[0]};
        Resources resources = getResources();
        Context activity = getActivity();
        if (activity != null) {
            packageName = activity.getPackageName();
        }
        int identifier = resources.getIdentifier((String) drawableArgs0[0], "drawable", packageName);
        DiarioResultBinding diarioResultBinding2 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding2);
        ((ImageView) diarioResultBinding2.cardImage0).setImageResource(identifier);
        DiarioResultBinding diarioResultBinding3 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding3);
        ((TextView) diarioResultBinding3.cardTitle0).setText(getLocalizedString("card" + CardPicker.pickedCards[0] + "title"));
        // The second and third picks repeat the first card's image and title lookup with indexes 1
        // and 2.
        Object[] drawableArgs1 = {"carta" + CardPicker.pickedCards[1]};
        Resources resources2 = getResources();
        Context activity2 = getActivity();
        int identifier2 = resources2.getIdentifier((String) drawableArgs1[0], "drawable", activity2 != null ? activity2.getPackageName() : null);
        DiarioResultBinding diarioResultBinding4 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding4);
        ((ImageView) diarioResultBinding4.cardImage1).setImageResource(identifier2);
        DiarioResultBinding diarioResultBinding5 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding5);
        ((TextView) diarioResultBinding5.cardTitle1).setText(getLocalizedString("card" + CardPicker.pickedCards[1] + "title"));
        Object[] drawableArgs2 = {"carta" + CardPicker.pickedCards[2]};
        Resources resources3 = getResources();
        Context activity3 = getActivity();
        int identifier3 = resources3.getIdentifier((String) drawableArgs2[0], "drawable", activity3 != null ? activity3.getPackageName() : null);
        DiarioResultBinding diarioResultBinding6 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding6);
        ((ImageView) diarioResultBinding6.cardImage2).setImageResource(identifier3);
        DiarioResultBinding diarioResultBinding7 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding7);
        ((TextView) diarioResultBinding7.cardTitle2).setText(getLocalizedString("card" + CardPicker.pickedCards[2] + "title"));
        DiarioResultBinding diarioResultBinding8 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding8);
        ((Button) diarioResultBinding8.cardButton).setOnClickListener(new ResultClickListener());
        DiarioResultBinding diarioResultBinding9 = this.binding;
        NullCheck.checkNotNull(diarioResultBinding9);
        ((Button) diarioResultBinding9.cardButton).bringToFront();
        // Count the picked cards that belong to the listed set and those that don't
        int listedCount = 0;
        int otherCount = 0;
        // Only the first three picks are counted, matching the three cards shown above.
        while (index < 3) {
            int card = CardPicker.pickedCards[index];
            // Example: picks {3, 5, 11} give listedCount 2 and otherCount 1. Picks {1, 4, 9} give
            // 1 and 2.
            if (card != 1 && card != 19 && card != 17 && card != 20 && card != 14 && card != 21 && card != 3 && card != 7 && card != 11) {
                otherCount++;
            } else {
                listedCount++;
            }
            index++;
        }
        // More listed picks show diario1 when the value is 0 and diario2 otherwise. More other
        // picks show diario3 or diario4 the same way.
        if (listedCount > otherCount) {
            if (progressRef.value == 0) {
                DiarioResultBinding diarioResultBinding10 = this.binding;
                NullCheck.checkNotNull(diarioResultBinding10);
                ((TextView) diarioResultBinding10.resultText).setText(getLocalizedString("diario1"));
                // Returning here only skips the remaining branches, which would not run anyway.
                return;
            }
            DiarioResultBinding diarioResultBinding11 = this.binding;
            NullCheck.checkNotNull(diarioResultBinding11);
            ((TextView) diarioResultBinding11.resultText).setText(getLocalizedString("diario2"));
        } else if (listedCount < otherCount) {
            if (progressRef.value == 0) {
                DiarioResultBinding diarioResultBinding12 = this.binding;
                NullCheck.checkNotNull(diarioResultBinding12);
                ((TextView) diarioResultBinding12.resultText).setText(getLocalizedString("diario3"));
                return;
            }
            DiarioResultBinding diarioResultBinding13 = this.binding;
            NullCheck.checkNotNull(diarioResultBinding13);
            ((TextView) diarioResultBinding13.resultText).setText(getLocalizedString("diario4"));
        } else if (progressRef.value == 0) {
            DiarioResultBinding diarioResultBinding14 = this.binding;
            NullCheck.checkNotNull(diarioResultBinding14);
            ((TextView) diarioResultBinding14.resultText).setText(getLocalizedString("diario5"));
        } else {
            DiarioResultBinding diarioResultBinding15 = this.binding;
            NullCheck.checkNotNull(diarioResultBinding15);
            ((TextView) diarioResultBinding15.resultText).setText(getLocalizedString("diario6"));
        }
    }
}
