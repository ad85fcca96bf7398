/*
 * Shows LinkItem names as RecyclerView rows, each with an install button and an open button. Both
 * buttons pass the row position to Kotlin function callbacks given at construction, so the caller
 * decides what install and open do with the item at that index.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.textures.mc.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DownloadsAdapter
        extends
        RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder> {
    /**
     * Holds whichever holder was bound last; every bind overwrites it, so it does not track any
     * particular row.
     */
    public DownloadViewHolder holder;
    public final List<LinkItem> items;
    public final Context context;
    /**
     * These callbacks are read when a button is clicked, not at bind time, so replacing one later
     * also affects rows already on screen.
     */
    public Function1<? super Integer, Unit> callbackInstall;
    public Function1<? super Integer, Unit> callbackOpen;

    @Override
    public final DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_download, parent, false);
        return new DownloadViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(DownloadViewHolder holder, final int position) {

        this.holder = holder;
        // A null name would throw here, because toString is called on it.
        this.holder.fileName.setText(this.items.get(position).name.toString());
        this.holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The captured position is the index at bind time; when a recycled row is rebound,
                // it gets new listeners that carry the new index.
                callbackInstall.invoke(position);
            }
        });
        this.holder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                callbackOpen.invoke(position);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }


    public DownloadsAdapter(List<LinkItem> items, Context context, Function1<? super Integer, Unit> callbackInstall, Function1<? super Integer, Unit> callbackOpen) {
        super();
        this.items = items;
        this.context = context;
        this.callbackInstall = callbackInstall;
        this.callbackOpen = callbackOpen;

    }

    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public final TextView fileName;
        public final Button installButton;
        public final Button openButton;

        public DownloadViewHolder(View view) {
            super(view);
            this.fileName = view.findViewById(R.id.file_name);
            this.installButton = view.findViewById(R.id.install);
            this.openButton = view.findViewById(R.id.open);
        }
    }

}
