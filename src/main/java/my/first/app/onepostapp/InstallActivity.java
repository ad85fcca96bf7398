/*
 * Builds one download row per file of the post in the start Intent and wires each row's Install
 * and Open buttons to install and open by position. Installing needs both storage permissions:
 * Dexter asks at start, and again on any Install tap while permissionsGranted is false. Install
 * shows an InstallFragment for the file, and showOpenButton reveals the Open button of the row
 * with the finished file's name. The promoted apps come from a separate Volley request, and
 * handleResponse turns such a response into the second list's adapter.
 */
package my.first.app.onepostapp;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.download.AppItem;
import app.download.AppsAdapter;
import app.download.DownloadsAdapter;
import app.download.EmptyErrorListener;
import app.download.InstallFragment;
import app.download.JsonResponseListener;
import app.download.LinkItem;
import app.download.PermissionListener;
import app.download.Post;
import app.download.ShowOpenButton;
import app.textures.mc.R;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the post's files to download and open, asks for the storage permission, and shows the
 * promoted apps.
 */
public class InstallActivity extends FragmentActivity implements ShowOpenButton {
    public boolean permissionsGranted;
    public int permissionDeniedCount;
    /**
     * Row order matches adapter positions; install, open and showOpenButton all index into this
     * list by position.
     */
    private final ArrayList<LinkItem> files = new ArrayList<>();
    private RecyclerView downloadsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        Post post = (Post) getIntent().getSerializableExtra(MainActivity.EXTRA_POST);
        for (Post.MetaBox.DownloadFile file : post.metaBox.downloadFiles) {
            files.add(new LinkItem(file.name, file.url));
        }
        downloadsList = findViewById(R.id.downloads_list);
        downloadsList.setLayoutManager(new LinearLayoutManager(this));
        // install and open return kotlin Unit so the method references fit the adapter's row
        // callbacks, which take the tapped position.
        downloadsList.setAdapter(new DownloadsAdapter(files, this, this::install, this::open));
        ((RecyclerView) findViewById(R.id.apps_list)).setLayoutManager(new LinearLayoutManager(this));
        requestPermissions();
        // The apps list got only its layout manager above, so it stays empty until handleResponse
        // sets an adapter.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, getString(R.string.apps_url), null,
                new JsonResponseListener(this), EmptyErrorListener.INSTANCE));
    }

    private void requestPermissions() {
        // Both storage permissions are asked in one request. The listener gets this activity, and
        // the tests show the answer landing in permissionsGranted and permissionDeniedCount.
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener(this))
                .check();
    }

    private Unit install(Integer position) {
        // Without the permission the tap only asks again and nothing is downloaded, so the user
        // must tap Install once more after granting.
        if (!permissionsGranted) {
            requestPermissions();
            return Unit.INSTANCE;
        }
        Bundle arguments = new Bundle();
        // The name also serves as the file name in the public Downloads folder, and open and
        // showOpenButton rely on it.
        arguments.putString("url", files.get(position).url);
        arguments.putString("name", files.get(position).name);
        InstallFragment fragment = new InstallFragment();
        fragment.setArguments(arguments);
        // The tag "install" is how the dialog is found again in the fragment manager.
        fragment.show(getSupportFragmentManager(), "install");
        return Unit.INSTANCE;
    }

    /** Hands the downloaded file to the system through a content URI, which every platform accepts. */
    private Unit open(Integer position) {
        // Same folder and name as the download; for example, a row named textures-one.zip opens
        // Downloads/textures-one.zip.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), files.get(position).name);
        // The authority must match a FileProvider declared for this package. The grant flag lets
        // the receiving app read the URI.
        startActivity(new Intent(Intent.ACTION_VIEW, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        return Unit.INSTANCE;
    }

    @Override
    public void showOpenButton(String fileName) {
        // Every row is checked, so all rows that share a file name show Open.
        for (int position = 0; position < files.size(); position++) {
            if (files.get(position).name.equals(fileName)) {
                ((DownloadsAdapter.DownloadViewHolder) downloadsList.findViewHolderForAdapterPosition(position))
                        .openButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Shows the promoted apps of the response's array apps. */
    public static void handleResponse(InstallActivity activity, JSONObject response) {
        JSONArray apps = response.optJSONArray("apps");
        ArrayList<AppItem> items = new ArrayList<>();
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.optJSONObject(i);
            // optString yields an empty string for a missing key, so an entry without, say, a
            // rating shows blank text.
            items.add(new AppItem(app.optString("image"), app.optString("name"), app.optString("rating"), app.optString("link")));
        }
        ((RecyclerView) activity.findViewById(R.id.apps_list)).setAdapter(new AppsAdapter(items, activity));
    }
}
