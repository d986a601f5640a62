package app.tarot.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableKt;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import galmevo.tarotspread.tarotkawaii.CaraDariaTarotResult;
import galmevo.tarotspread.tarotkawaii.R;
import galmevo.tarotspread.tarotkawaii.articles;
import galmevo.tarotspread.tarotkawaii.wallpapers;

// Image-load callback. `kind` selects what receives the loaded drawable:
// 0 = blurred background of CaraDariaTarotResult, 1 = a plain ImageView,
// 2 = blurred background of articles, anything else = blurred background of wallpapers.
public final class CardImageListener implements RequestListener<Drawable> {
    /**
     * Selects the branch in onResourceReady(); any value other than 0, 1 or 2 takes the wallpapers branch.
     */
    public final int kind;
    /**
     * Must match the type that kind expects, or the cast in onResourceReady() throws ClassCastException.
     */
    public final Object target;    // ImageView OR CaraDariaTarotResult OR articles OR wallpapers
    public CardImageListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> glideTarget, boolean isFirstResource) {
        // No action on this callback.
        return false;
    }
    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> glideTarget, DataSource dataSource,
            boolean isFirstResource) {
        switch (kind) {
            case 0: {
                // Blur the loaded card into the result screen's background.
                CaraDariaTarotResult result = (CaraDariaTarotResult) target;
                // The drawable is turned into a bitmap first because BlurHelper.blur works on
                // bitmaps.
                Bitmap originalBitmap = DrawableKt.toBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), null);
                // The result screen blurs with 1.4f, the other two backgrounds with 1f.
                Bitmap bitmapBlurred =
                        BlurHelper.blur(result.getActivity(), originalBitmap, 1.4f);
                result.binding.backgroundImage.setImageDrawable(
                        new BitmapDrawable(result.getResources(), bitmapBlurred));
                // The new background fades in with the same animation resource in all three
                // blurred branches.
                result.binding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(
                        result.requireContext(), R.anim.fade_in));
                break;
            }
            // Kind 1 shows the drawable as loaded, with no blur and no animation.
            case 1:
                ((ImageView) target).setImageDrawable((Drawable) resource);
                break;
            case 2: {
                // Blur the loaded image into the articles background.
                articles result2 = (articles) target;
                Bitmap originalBitmap = DrawableKt.toBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), null);
                Bitmap bitmapBlurred =
                        BlurHelper.blur(result2.getActivity(), originalBitmap, 1f);
                result2.binding.backgroundImage.setImageDrawable(
                        new BitmapDrawable(result2.getResources(), bitmapBlurred));
                result2.binding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(
                        result2.requireContext(), R.anim.fade_in));
                break;
            }
            default:
                // Blur the loaded image into the wallpapers background; errors are ignored.
                wallpapers result3 = (wallpapers) target;
                // Only this branch catches failures, so a failed blur or a detached screen leaves
                // the wallpapers background unchanged; cases 0 and 2 let such exceptions
                // propagate.
                try {
                    Bitmap originalBitmap = DrawableKt.toBitmap(resource, resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), null);
                    Bitmap bitmapBlurred =
                            BlurHelper.blur(result3.getActivity(), originalBitmap, 1f);
                    result3.binding.backgroundImage.setImageDrawable(
                            new BitmapDrawable(result3.getResources(), bitmapBlurred));
                    result3.binding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(
                            result3.requireContext(), R.anim.fade_in));
                } catch (Exception ignored) {
                }
                break;
        }
        return false;
    }
}
