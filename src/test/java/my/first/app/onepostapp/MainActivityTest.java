/*
 * Checks the main screen: the first post rendered from the local site, the placeholder when a post
 * has no image, the parse error for a body that is not a JSON array, and changing the age through
 * the shared dialog, with 0 refused.
 */
package my.first.app.onepostapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.download.PostsResponseListener;
import app.textures.mc.R;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsTheFirstPostOfTheSite() throws Exception {
        Host.startSite();
        MainActivity main = Host.start(MainActivity.class, null);
        ImageView image = main.findViewById(R.id.post_image);
        // Waiting for the image covers both the post request and the image load, which run in the
        // background.
        Host.runUntil(() -> image.getDrawable() != null);

        assertEquals("Green Hills Texture Pack", ((TextView) main.findViewById(R.id.post_title)).getText().toString());
        // The content is shown as styled text, so its links survive as URLSpans; the first one
        // points to the post's page.
        Spanned content = (Spanned) ((TextView) main.findViewById(R.id.post_content)).getText();
        assertTrue(content.toString().contains("A bright texture pack for hills and forests."));
        assertEquals("http://localhost:8089/posts/101", content.getSpans(0, content.length(), URLSpan.class)[0].getURL());
        // A bitmap of the served width shows that the real image was decoded rather than the
        // placeholder.
        assertEquals(160, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The spinner hides and the content shows once the post is in.
        assertEquals(View.GONE, main.findViewById(R.id.spin_kit).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_layout_view).getVisibility());
    }

    @Test
    public void aPostWithoutImageShowsThePlaceholder() throws Exception {
        MainActivity main = Host.start(MainActivity.class, null);
        // The listener is called directly with an empty image URL, so no site is needed.
        new PostsResponseListener(main).onResponse(new JSONArray("[{\"jetpack_featured_media_url\":\"\"}]"));
        ImageView image = main.findViewById(R.id.post_image);
        assertEquals(R.drawable.placeholder, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aBodyThatIsNoJsonArrayIsAParseError() {
        // The activity argument is null because the parse does not read it. A NetworkResponse
        // built from bytes alone has no headers, so utf-8 applies.
        Response<JSONArray> response = MainActivity.parseResponse(null, new NetworkResponse("{}".getBytes()));
        assertTrue(response.error instanceof ParseError);
    }

    @Test
    public void theAgeCanBeChangedOnTheMainScreen() {
        // commit writes synchronously, so the activity started next reads 20.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("age", 20).commit();
        MainActivity main = Host.start(MainActivity.class, null);
        main.findViewById(R.id.change_age).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.age_picker);
        assertEquals(20, picker.getValue());

        // 0 is refused: a toast asks for the age and the dialog stays open.
        picker.setValue(0);
        dialog.findViewById(R.id.age_ok).performClick();
        assertEquals(main.getString(R.string.choose_your_age), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        picker.setValue(35);
        dialog.findViewById(R.id.age_ok).performClick();
        assertFalse(dialog.isShowing());
        // 35 is stored under the same key the activity reads at start.
        assertEquals(35, PreferenceManager.getDefaultSharedPreferences(main).getInt(main.ageKey, 0));
    }
}
