/*
 * Supplies images for Html.fromHtml text shown in a TextView: each img source gets an empty
 * placeholder drawable at once, and Glide loads the bitmap into that placeholder. When a
 * placeholder, error image or bitmap arrives, the placeholder sizes it from the optional fixed
 * height and the TextView's measured width, optionally tints it, and re-sets the TextView's text
 * so the new bounds are laid out. setHeight and setColor are read each time an image arrives, not
 * when it is requested.
 */
package kr.co.velvavo.catchmetv.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView textView;
    /**
     * Any value of 0 or less keeps the image's own size.
     */
    private int imageHeight = -1;
    private boolean enableImageColor = false;
    private int imageColor = -1;

    public GlideImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before loading finishes; it draws nothing and has no bounds until setDrawable
        // runs.
        BitmapDrawablePlaceholder mDrawable = new BitmapDrawablePlaceholder();
        Glide.with(context).asBitmap().load(source).fitCenter().into(mDrawable);
        return mDrawable;
    }

    public GlideImageGetter setHeight(int _height) {
        imageHeight = _height;
        return this;
    }

    public GlideImageGetter setColor(int _color) {
        enableImageColor = true;
        imageColor = _color;
        return this;
    }

    @SuppressWarnings("deprecation")
    private class BitmapDrawablePlaceholder extends BitmapDrawable implements Target<Bitmap> {
        protected Drawable drawable;

        @Override
        public void draw(final Canvas canvas) {

            if (drawable != null)
                drawable.draw(canvas);
        }

        private void setDrawable(Drawable _drawable) {
            drawable = _drawable;

            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            // With integer division, a 200x100 image and height 50 becomes 100x50; if the TextView
            // is 80 wide, the cap below turns it into 80x40.
            if(imageHeight > 0) {
                w = (imageHeight * w / h);
                h = imageHeight;
            }
            int screenWidth = textView.getMeasuredWidth();
            if(w > screenWidth) {
                h = screenWidth * h / w;
                drawable.setBounds(0, 0, screenWidth, h);
                setBounds(0, 0, screenWidth, h);
            } else {
                drawable.setBounds(0, 0, w, h);
                setBounds(0, 0, w, h);
            }
            // SRC_IN keeps the image's alpha shape and fills it with the single colour.
            if(enableImageColor)
                drawable.setColorFilter(imageColor, PorterDuff.Mode.SRC_IN);
            // Setting the same text again makes the TextView lay out its spans anew and pick up
            // the changed bounds.
            textView.setText(textView.getText());
        }

        public BitmapDrawablePlaceholder() {
            // BitmapDrawable needs a bitmap, so a 1x1 one is passed; draw is overridden, so it is
            // never shown.
            super(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            if (placeholder != null)
                setDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (errorDrawable != null)
                setDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            setDrawable(new BitmapDrawable(context.getResources(), resource));
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (placeholder != null)
                setDrawable(placeholder);
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // The size is read in a posted task rather than now, so it is taken after work already
            // queued on the view, such as layout; Glide uses it as the box fitCenter scales into.
            textView.post(() -> cb.onSizeReady(textView.getWidth(), textView.getHeight()));
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public Request getRequest() {
            return null;
        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {

        }

        @Override
        public void setRequest(Request request) {

        }
    }
}
