package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.net.URI;

/**
 * Stand-in for the HtmlTextView library's image getter (the library is not served): each image of
 * the HTML starts empty, Picasso loads it from its URL (resolved against baseUrl when one is given)
 * off the main thread, and the text is laid out again when it arrives, as wide as the view when
 * matchParentWidth is set.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView view, String baseUrl, boolean matchParentWidth) {
        this.view = view;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        // Loads through Picasso, unlike the library, which fetches the image with its own
        // background task. A failed load leaves the transparent placeholder in place.
        Picasso.get().load(baseUrl == null ? source : URI.create(baseUrl).resolve(source).toString()).into(drawable);
        return drawable;
    }

    /** Held by the text's image span, so Picasso's weak reference to the target stays alive. */
    private final class UrlDrawable extends DrawableWrapper implements Target {
        UrlDrawable() {
            super(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            int width = matchParentWidth && view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
            setDrawable(new BitmapDrawable(view.getResources(), bitmap));
            setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
            view.setText(view.getText());
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
