/*
 * Pages through the install steps read from a string array, one centered TextView per page, while
 * a NextButtonListener built with the same list drives the Next button. The post arrives in the
 * start Intent and is passed on unchanged: when the download dialog finishes, run starts
 * InstallActivity with it. isLastPage and currentPosition are never written in this class.
 */
package my.first.app.onepostapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.download.LoadCallback;
import app.download.NextButtonListener;
import app.textures.mc.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The install guide: one page a step, then the download dialog, then the install screen.
 */
public class HowToInstallActivity extends FragmentActivity implements LoadCallback {
    public boolean isLastPage;
    public ViewPager screenPager;
    public int currentPosition;
    public Button buttonNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_install);
        // One list is shared by the pager and the button listener, so both see the same page
        // count.
        ArrayList<String> items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.guide_pages)));
        screenPager = findViewById(R.id.screen_pager);
        screenPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object page) {
                // Each page's key object is its own TextView, so the view and the key match by
                // identity.
                return view == page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(HowToInstallActivity.this);
                page.setText(items.get(position));
                page.setGravity(Gravity.CENTER);
                page.setTextSize(22);
                // instantiateItem must add the page itself, and destroyItem removes it again when
                // the pager drops pages that are out of range.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object page) {
                container.removeView((View) page);
            }
        });
        buttonNext = findViewById(R.id.button_next);
        buttonNext.setOnClickListener(new NextButtonListener(this, items));
    }

    /** Called by the download dialog's Install button: opens the install screen with the post. */
    @Override
    public void run() {
        // The post extra is copied from this activity's own Intent; if it was missing, the install
        // screen gets null.
        startActivity(new Intent(this, InstallActivity.class)
                .putExtra(MainActivity.EXTRA_POST, getIntent().getSerializableExtra(MainActivity.EXTRA_POST)));
    }
}
