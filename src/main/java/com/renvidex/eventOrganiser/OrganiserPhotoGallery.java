/*
 * Full-screen pager activity showing ThreeFieldInfo photos passed in its starting intent. onCreate
 * reads the "orgPhotoList" and "position" extras and builds an adapter that creates one
 * PhotoPageFragment per photo. It then jumps straight to the start position. The home and close
 * menu items both go back, and onStart swaps the up arrow for a clear icon.
 */
package com.renvidex.eventOrganiser;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvidex.R;
import com.renvidex.model.ThreeFieldInfo;
import com.renvidex.views.HackyViewPager;
import com.renvidex.views.ScalePageTransformer;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class OrganiserPhotoGallery extends AppCompatActivity {

    private HackyViewPager viewPager;
    private ArrayList<ThreeFieldInfo> photoList = new ArrayList<>();
    private int startPosition = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // setStatusBarColor exists only from API 21, and it takes effect only once the
        // system-bar-backgrounds flag is set.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorAccentDark));
        }
        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // Passing true makes the pager draw pages from last to first while ScalePageTransformer
        // transforms them.
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        if (getIntent() != null) {
            // photoList is assigned only for a non-empty extra. Otherwise it keeps its empty
            // default.
            if (getIntent().getParcelableArrayListExtra("orgPhotoList") != null && getIntent().getParcelableArrayListExtra("orgPhotoList").size() > 0) {
                photoList = getIntent().getParcelableArrayListExtra("orgPhotoList");
            }
            // getIntExtra returns 0 for a missing key, so without a "position" extra the pager starts
            // at the first photo.
            startPosition = getIntent().getIntExtra("position", 0);
        }


        viewPager.setAdapter(new OrganiserPhotoPagerAdapter(this, getSupportFragmentManager(), photoList));
        // false skips the scroll animation. ViewPager clamps an index past the end to the last
        // page, and with an empty list there is nothing to show.
        viewPager.setCurrentItem(startPosition, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItem = item.getItemId();
        switch (menuItem) {
            // The up arrow and the close item both leave the screen the same way.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.close:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The action bar can be absent, depending on the theme, hence the null check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.clear);
        }
    }


    /**
     * FragmentStatePagerAdapter saves and destroys the fragments that leave the offscreen range,
     * so only pages near the current one stay in memory.
     */
    static class OrganiserPhotoPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
        private ArrayList<ThreeFieldInfo> photos;
        private Context context;

        public OrganiserPhotoPagerAdapter(OrganiserPhotoGallery photoGallery, FragmentManager fm, ArrayList<ThreeFieldInfo> photos) {
            super(fm);
            // Keeps the caller's list reference, so getCount follows that list's current size.
            this.photos = photos;
            this.context = photoGallery;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the whole list plus its own index. Example: page 2 of 5 bundles all
            // five entries with "position" 2.
            Fragment fragment = new PhotoPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putParcelableArrayList("orgPhotoList", photos);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        // Pages are always rebuilt when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
       }
    }
}
