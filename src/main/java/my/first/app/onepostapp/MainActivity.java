/*
 * Loads the stored age, then fetches the site's posts with a PostsRequest whose response goes to
 * PostsResponseListener; the tests show that listener filling post and the screen. The change-age
 * button reuses SplashActivity's age dialog with an AgePickerClickListener, and the how-to-install
 * button hands post to the guide. parseResponse turns a raw posts body into a JSONArray result.
 */
package my.first.app.onepostapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import app.download.AgePickerClickListener;
import app.download.ErrorLogListener;
import app.download.Post;
import app.download.PostsRequest;
import app.download.PostsResponseListener;
import app.textures.mc.R;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the first post of the site, lets the user change the age and opens the install guide.
 */
public class MainActivity extends Activity {
    /** The Intent extra that carries the shown post to the guide and the install screen. */
    public static final String EXTRA_POST = "post";

    public int age;
    public final String ageKey = "age";
    /**
     * Stays null until the posts response arrives; the tests wait for it before opening the guide.
     */
    public Post post;
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 0 means no age stored yet, the same value the dialog treats as no choice.
        age = PreferenceManager.getDefaultSharedPreferences(this).getInt(ageKey, 0);
        findViewById(R.id.change_age).setOnClickListener(view -> {
            // The picker opens at the current age. The tests show the listener refusing 0 with a
            // toast, and otherwise storing the value and closing the dialog.
            Dialog dialog = SplashActivity.ageDialog(this, age);
            dialog.findViewById(R.id.age_ok).setOnClickListener(
                    new AgePickerClickListener(this, dialog.findViewById(R.id.age_picker), dialog));
            dialog.show();
        });
        findViewById(R.id.how_to_install).setOnClickListener(view ->
                startActivity(new Intent(this, HowToInstallActivity.class).putExtra(EXTRA_POST, post)));
        Volley.newRequestQueue(this).add(new PostsRequest(this, "posts", Request.Method.GET, getString(R.string.posts_url),
                null, new PostsResponseListener(this), ErrorLogListener.INSTANCE));
    }

    /** Looks a view up once and keeps it. */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        // A view that is not found is stored as null, which reads back as a miss, so it is looked
        // up again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** The body as a JSONArray with Volley's cache headers, or a parse error on bad JSON. */
    public static Response<JSONArray> parseResponse(MainActivity activity, NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, or utf-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // A body that is a JSON object, such as "{}", makes the JSONArray constructor throw,
            // and that becomes the ParseError below.
            return Response.success(new JSONArray(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
