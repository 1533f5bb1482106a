/*
 * Pages through a list of images in a ViewPager, building each page from the image preview layout
 * with a zoomable PhotoView and a loading spinner. The drawablePhoto flag decides how every string
 * is read: as a numeric drawable resource id or as a value passed directly to Glide. The spinner
 * is tinted with the accent colour, shown when the page is built, and hidden when Glide reports
 * either success or failure.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;

import java.util.ArrayList;

//custom adapter class extends PagerAdapter
public class SlideshowViewPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<String> images;
    /**
     * When true, every entry must be a decimal integer string, since Integer.parseInt throws
     * NumberFormatException otherwise; for example, "123" is loaded as resource id 123.
     */
    private boolean drawablePhoto;

    // constructor
    public SlideshowViewPagerAdapter(Context context, ArrayList<String> images, boolean drawablePhoto) {
        this.context = context;
        this.images = images;
        this.drawablePhoto = drawablePhoto;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_image_preview, container, false);

        PhotoView imageView = view.findViewById(R.id.dialog_image_preview_pv_image);

        ProgressBar progressBar = view.findViewById(R.id.dialog_image_preview_loading_progress);
        // The tint is applied to each new page's spinner drawable before it becomes visible.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.color_accent), PorterDuff.Mode.SRC_IN);

        String image = images.get(position);

        progressBar.setVisibility(View.VISIBLE);

        if(drawablePhoto){
            GlideApp.with(context)
                    .load(Integer.parseInt(image))
                    .error(R.drawable.placeholder_newsfeed)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still applies its own result: the
                        // error placeholder on failure and the loaded image on success.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
        }else{
            // Same request and listener as above, except the string is handed to Glide unchanged.
            GlideApp.with(context)
                    .load(image)
                    .error(R.drawable.placeholder_newsfeed)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(imageView);
        }

        // The page is added to the container here. The view itself is returned as the page key,
        // which isViewFromObject compares by identity and destroyItem removes.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
