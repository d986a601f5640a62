/*
 * Deferred task that reveals one of the activity's two images: index 0 targets firstImage and any
 * other index targets secondImage. The view is made visible before the animation passed at
 * construction starts on it, so the animation plays on a shown view.
 */
package app.tarot.handlers;

import android.view.View;
import android.view.animation.Animation;

import galmevo.tarotspread.tarotkawaii.MainActivity;

public final class ImageFadeRunnable implements Runnable {
    public final MainActivity activity;
    public final Animation animation;
    public final int index;
    public ImageFadeRunnable(MainActivity activity, Animation animation, int index) {
        this.index = index;
        this.activity = activity;
        this.animation = animation;
    }
    @Override
    public void run() {
        switch (index) {
            case 0:
                activity.binding.firstImage.setVisibility(View.VISIBLE);
                activity.binding.firstImage.startAnimation(animation);
                break;
            default:
                activity.binding.secondImage.setVisibility(View.VISIBLE);
                activity.binding.secondImage.startAnimation(animation);
                break;
        }
    }
}
