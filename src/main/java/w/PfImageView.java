/*
 * Turns setImageURI into an asynchronous Glide load bound to this view. Every outcome goes through
 * setImageDrawable: the loaded image, the error drawable, or the placeholder on clear. The
 * override of setImageDrawable tells the listener after each change.
 */
package w;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image view that loads its image from a URL and tells a listener each time the image
 * changed.
 */
public class PfImageView extends ImageView {

    public interface ImageChangeListener {
        void onImageChanged(ImageView view);
    }

    private ImageChangeListener imageChangeListener;

    public PfImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageChangeListener(ImageChangeListener listener) {
        imageChangeListener = listener;
    }

    /**
     * Loads the image of an http(s), file or content URL.
     */
    @Override
    public void setImageURI(Uri uri) {
        // The call returns at once; the image arrives later through the target's callbacks.
        Glide.with(getContext()).load(uri).into(new CustomViewTarget<PfImageView, Drawable>(this) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                // When the request is cleared, the view swaps to the placeholder, which may be
                // null, so it stops holding the cleared resource.
                setImageDrawable(placeholder);
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Fires for every drawable set, null and error drawables included, not only for loaded
        // images.
        if (imageChangeListener != null) {
            imageChangeListener.onImageChanged(this);
        }
    }
}
