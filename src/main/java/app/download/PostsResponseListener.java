package app.download;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.textures.mc.R;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import my.first.app.onepostapp.MainActivity;

import org.json.JSONArray;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Parses the posts array and shows the first post on the main screen. Then it hides the spinner
 * and reveals the content.
 */
public final class PostsResponseListener<T> implements f.a.b.q.b {

    @Override
    public void a(Object result) {
        JSONArray response = (JSONArray) result;
        Gson gson = new Gson();
        Type type = new PostListTypeToken().b;
        String json = response.toString();
        Object parsed;
        if (json == null) {
            parsed = null;
        } else {
            // Reads the array leniently like Gson.fromJson and checks the whole document was consumed
            f.d.b.x.a reader = new f.d.b.x.a(new StringReader(json));
            boolean lenient = gson.g;
            reader.b_3 = lenient;
            // Lenient reading is forced on regardless of the Gson setting. The finally block
            // restores the saved value.
            reader.b_3 = true;
            // Stays true only if the input has no token at all, so empty input yields null rather
            // than an error.
            boolean isEmpty = true;
            try {
                reader.T();
                isEmpty = false;
                parsed = gson.b(new f.d.b.w.a<>(type)).a(reader);
            } catch (EOFException e) {
                // EOF after the first token means the JSON was cut short, so it is an error.
                if (!isEmpty) {
                    throw new f.d.b.q(e);
                }
                parsed = null;
            } catch (IllegalStateException e) {
                throw new f.d.b.q(e);
            } catch (IOException e) {
                throw new f.d.b.q(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.b_3 = lenient;
            }
            if (parsed != null) {
                try {
                    // Any token after the array counts as trailing data and is rejected.
                    if (reader.T() != f.d.b.x.b.END_DOCUMENT) {
                        throw new f.d.b.j_2("JSON document was not fully consumed.");
                    }
                } catch (f.d.b.x.d_2 e) {
                    throw new f.d.b.q(e);
                } catch (IOException e) {
                    throw new f.d.b.j_2(e);
                }
            }
        }
        List posts = (ArrayList) parsed;
        // Only the first post is shown, so at least one is required. An empty array throws here.
        if (posts.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }


        activity.post = (Post) posts.get(0);
        TextView titleView = (TextView) activity.findCachedViewById(ViewIds.post_title);
        Post.RenderedText title = activity.post.title;
        // A missing title or content object renders as an empty string.
        titleView.setText(title == null ? "" : title.rendered);
        HtmlTextView prettyTextView = (HtmlTextView) activity.findCachedViewById(ViewIds.post_content);
        Post.RenderedText content = activity.post.content;
        prettyTextView.setHtml(content != null ? content.rendered : "",
                new k.a.a.c_2((HtmlTextView) activity.findCachedViewById(ViewIds.post_content), null, true));

        String imageUrl = activity.post.featuredMediaUrl;
        // A null or empty image URL falls back to the bundled placeholder.
        if (imageUrl != null && imageUrl.length() != 0) {
            f.e.a.u.d().e(this.activity.post.featuredMediaUrl).a((ImageView) this.activity.findCachedViewById(ViewIds.post_image), null);
        } else {
            ((ImageView) this.activity.findCachedViewById(ViewIds.post_image)).setImageDrawable(this.activity.getResources().getDrawable(R.drawable.placeholder));
        }

        ProgressBar spinKit = (SpinKitView) this.activity.findCachedViewById(ViewIds.spin_kit);
        // 8 is View.GONE; the 0 below is View.VISIBLE.
        spinKit.setVisibility(8);
        LinearLayout layout = (LinearLayout) this.activity.findCachedViewById(ViewIds.linear_layout_view);
        layout.setVisibility(0);
    }

    public final MainActivity activity;

    public PostsResponseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }
}
