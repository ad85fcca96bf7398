/*
 * Moves the how-to pager forward on each Next click and changes the button text to download once
 * the last page is reached. A click while already on the last page opens a DownloadFragment. The
 * page index and the last-page flag live on HowToInstallActivity.
 */
package app.download;

import android.view.View;

import app.textures.mc.R;

import java.util.ArrayList;

import my.first.app.onepostapp.HowToInstallActivity;

public final class NextButtonListener implements View.OnClickListener {
    public final HowToInstallActivity activity;
    public final ArrayList items;

    @Override
    public final void onClick(View v) {
        // This check runs before the page moves. With three items, the click from page 1 to page 2
        // sets the flag, and only the next click shows the fragment.
        if (this.activity.isLastPage) {
            new DownloadFragment().show(this.activity.getSupportFragmentManager(), "1");
        }

        activity.currentPosition = activity.screenPager.getCurrentItem();

        if (this.activity.currentPosition < this.items.size() - 1) {
            activity.screenPager.setCurrentItem(++activity.currentPosition);
        }

        if (activity.currentPosition == items.size() - 1) {
            activity.isLastPage = true;
        }

        if (activity.isLastPage) {
            activity.buttonNext.setText(activity.getResources().getString(R.string.download));
        }
    }

    public NextButtonListener(HowToInstallActivity activity, ArrayList items) {
        super();
        this.activity = activity;
        this.items = items;
    }
}
