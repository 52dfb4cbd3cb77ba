/*
 * Supplies a ViewPager with one ImageView per FrameModel in the given list, creating and
 * discarding pages as the pager asks. Each page's tap handler captures its position, saves it,
 * then opens the gallery.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.talbenix.waterfallpotoframedtr.bndlav.WaterfallGallery;

import java.util.ArrayList;

/**
 * One frame a page. Tapping a frame stores its index as "framepos" in "MyPref", where
 * WaterfallEdit reads it, and opens WaterfallGallery.
 */
public class FramePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference, not copied; the page count follows the list's current size.
     */
    private final ArrayList<FrameModel> frames;

    public FramePagerAdapter(Context context, ArrayList<FrameModel> frames) {
        this.context = context;
        this.frames = frames;
    }

    @Override
    public int getCount() {
        return frames.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison
        // matches a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView image = new ImageView(context);
        image.setImageResource(frames.get(position).getImageResource());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the zero-based list index; apply writes to disk in the background,
                // but readers in this process see the new value at once.
                context.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putInt("framepos", position).apply();
                context.startActivity(new Intent(context, WaterfallGallery.class));
            }
        });
        // The pager expects the page to be added to the container here; destroyItem removes that
        // same view.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
