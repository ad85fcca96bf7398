/*
 * Turns a Volley JSON array of posts into its first Post and shows that post on MainActivity. The
 * array is converted back to a string and parsed into an ArrayList of Post, using the same lenient
 * read and full-consumption check as Gson.fromJson. The first post's title, HTML content and
 * featured image then fill cached views, and the spinner gives way to the content layout.
 */
package app.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.textures.mc.R;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.squareup.picasso.Picasso;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import my.first.app.onepostapp.MainActivity;

import org.json.JSONArray;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class PostsResponseListener implements Response.Listener<JSONArray> {

    @Override
    public void onResponse(JSONArray response) {
        Gson gson = new Gson();
        // The subclass token fixes the element type, so the adapter builds Post objects rather
        // than generic maps.
        Type type = new PostListTypeToken().getType();
        String json = response.toString();
        Object parsed;
        if (json == null) {
            parsed = null;
        } else {
            // Reads the array leniently like Gson.fromJson and checks the whole document was consumed
            // Gson's own reader carries its lenient setting.
            JsonReader reader = gson.newJsonReader(new StringReader(json));
            // The earlier lenient setting is saved so the finally block can restore it after the
            // read.
            boolean lenient = reader.isLenient();
            reader.setLenient(true);
            boolean isEmpty = true;
            try {
                // peek forces the first token. An EOF at this point means an empty document, which
                // yields null instead of an error.
                reader.peek();
                isEmpty = false;
                parsed = gson.getAdapter(TypeToken.get(type)).read(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new JsonSyntaxException(e);
                }
                parsed = null;
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonSyntaxException(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.setLenient(lenient);
            }
            // Once a value has been read, any token other than END_DOCUMENT is trailing content
            // and fails the parse.
            if (parsed != null) {
                try {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonIOException("JSON document was not fully consumed.");
                    }
                } catch (MalformedJsonException e) {
                    throw new JsonSyntaxException(e);
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
        }
        List posts = (ArrayList) parsed;
        // An empty array stops here with NoSuchElementException, so only a response holding at
        // least one post reaches the views.
        if (posts.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }


        // Stored on the activity, and the lines below read it back from there.
        activity.post = (Post) posts.get(0);
        TextView titleView = (TextView) activity.findCachedViewById(R.id.post_title);
        Post.RenderedText title = activity.post.title;
        // A missing title shows an empty string instead of null.
        titleView.setText(title == null ? "" : title.rendered);
        HtmlTextView prettyTextView = (HtmlTextView) activity.findCachedViewById(R.id.post_content);
        Post.RenderedText content = activity.post.content;
        // Missing content renders as empty HTML. Images referenced in the HTML are fetched by an
        // HtmlHttpImageGetter bound to this view.
        prettyTextView.setHtml(content != null ? content.rendered : "",
                new HtmlHttpImageGetter(prettyTextView, null, true));

        String imageUrl = activity.post.featuredMediaUrl;
        // A null or empty featured URL falls back to the bundled placeholder drawable instead of
        // calling Picasso.
        if (imageUrl != null && imageUrl.length() != 0) {
            Picasso.get().load(this.activity.post.featuredMediaUrl).into((ImageView) this.activity.findCachedViewById(R.id.post_image), null);
        } else {
            ((ImageView) this.activity.findCachedViewById(R.id.post_image)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.placeholder));
        }

        // The swap happens only after every view is filled, so an exception thrown above leaves
        // the spinner showing.
        this.activity.findCachedViewById(R.id.spin_kit).setVisibility(View.GONE);
        this.activity.findCachedViewById(R.id.linear_layout_view).setVisibility(View.VISIBLE);
    }

    public final MainActivity activity;

    public PostsResponseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
