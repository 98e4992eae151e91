/*
 * Full-screen photo gallery that pages through media items handed over in the launching intent,
 * opening at a given position. onCreate tints the status bar, reads the list and the start
 * position, and builds a PhotoPagerAdapter whose pages are PhotoZoomFragment instances. Each page
 * receives the whole list plus its own index rather than a single item. The close image gets a
 * GalleryBackClickListener bound to this activity.
 */
package com.renvidex.home;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvidex.R;
import com.renvidex.model.MediaItem2;
import com.renvidex.views.HackyViewPager;
import com.renvidex.views.ScalePageTransformer;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class EventPhotoGallery extends AppCompatActivity {
    private HackyViewPager viewPager;
    private ArrayList<MediaItem2> placeList = new ArrayList<>();
    private int position;
    private ImageView closeButton;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private boolean fullscreen = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // The status bar colour can only be set from API 21 onwards, so older devices keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the status bar background so its colour can be set
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.edit_text_color));
        }
        viewPager = findViewById(R.id.view_pager);
        closeButton = findViewById(R.id.img_close);
        // Every page change runs through ScalePageTransformer; true asks the pager to draw pages
        // in reverse order.
        viewPager.setPageTransformer(true, new ScalePageTransformer());
        if (getIntent() != null) {
            // placeList is replaced only when the extra holds at least one item, so a missing or
            // empty extra leaves the empty list and the pager shows no pages.
            if (getIntent().getParcelableArrayListExtra("placeList") != null
                    && getIntent().getParcelableArrayListExtra("placeList").size() > 0) {
                placeList = getIntent().getParcelableArrayListExtra("placeList");
            }
            // getInt returns 0 for a missing position extra, so the gallery then opens on the
            // first photo.
            position = getIntent().getExtras().getInt("position") != 0 ? getIntent().getExtras().getInt("position") : 0;
        }
        viewPager.setAdapter(new PhotoPagerAdapter(this, getSupportFragmentManager(), placeList));
        viewPager.setCurrentItem(position, true);
        closeButton.setOnClickListener(new GalleryBackClickListener(this));
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    /**
     * The state adapter drops fragments of pages that leave the pager's window and saves their
     * state, and getItem builds a new fragment each time a page is needed.
     */
    class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<MediaItem2> photos;
        private Context context;

        public PhotoPagerAdapter(EventPhotoGallery context, FragmentManager supportFragmentManager, ArrayList<MediaItem2> photos) {
            super(supportFragmentManager);
            this.photos = photos;
            this.context = context;
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment selectedFragment = new PhotoZoomFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            bundle.putParcelableArrayList("photoList", photos);
            // assign bundle params to selectedFragment
            selectedFragment.setArguments(bundle);
            return selectedFragment;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as changed, so after notifyDataSetChanged
            // all pages are rebuilt through getItem.
            return POSITION_NONE;
        }
    }
}
