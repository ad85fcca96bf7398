/*
 * Turns a tap on a promoted-app row into a view Intent. The item is looked up in the adapter's
 * list when the tap happens, using the position stored at construction.
 */
package app.download;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the promoted app at the row's position.
 */
public final class AppClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(position).link)));
    }

    public AppClickListener(AppsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
