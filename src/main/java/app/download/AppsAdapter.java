/*
 * Binds a list of AppItem entries to RecyclerView rows, each showing a Picasso-loaded image, a
 * name and a rating. Rows are inflated from one layout, and the holder looks up their views once.
 * A click on a row goes to an AppClickListener built from this adapter and the row position.
 */
package app.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.textures.mc.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.AppViewHolder> {
    public final ArrayList<AppItem> items;
    public final Context context;

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.recycler_apps_list_item, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        // The image arrives asynchronously; the null callback means there is no success or error
        // hook.
        Picasso.get().load(this.items.get(position).imageUrl).into(holder.image, null);
        holder.name.setText(this.items.get(position).name);
        holder.rating.setText(this.items.get(position).rating);

        // Each bind attaches a new listener, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new AppClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public AppsAdapter(ArrayList<AppItem> items, Context context) {
        super();
        this.items = items;
        this.context = context;

    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView rating;
        public final ImageView image;

        public AppViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.app_ad_image);
            this.name = view.findViewById(R.id.app_ad_name);
            this.rating = view.findViewById(R.id.app_ad_rating);
        }
    }

}
