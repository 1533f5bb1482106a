/*
 * Shows one image full screen in a zoomable PhotoView, with a progress bar while it loads.
 * newInstance puts the URL in the arguments and onCreate reads it back. onCreateView finds both
 * views before loadImage starts a Glide request, because the request's listener and target use
 * those fields. The progress bar is hidden on both success and failure, and a failed load shows
 * the placeholder drawable.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;

public class ImageDetailsDialog extends DialogFragment {

  private static final String ARG_NEWS_FEED_IMAGE = "arg_news_feed_image";
  /**
   * Starts as an empty string so loadImage simply returns when no arguments were given. A missing
   * key can still set it to null, which TextUtils.isEmpty also treats as empty.
   */
  private String imageUrl = "";
  private PhotoView photoView;
  private ProgressBar loadingProgress;

  public ImageDetailsDialog() {
    // required
  }

  public static ImageDetailsDialog newInstance(String imageUrl) {
    Bundle bundle = new Bundle();
    bundle.putString(ARG_NEWS_FEED_IMAGE, imageUrl);
    ImageDetailsDialog dialog = new ImageDetailsDialog();
    dialog.setArguments(bundle);
    return dialog;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);

    if (getArguments() != null) {
      imageUrl = getArguments().getString(ARG_NEWS_FEED_IMAGE);
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_image_preview, container);

    init(view);
    loadImage();
    return view;
  }

  private void init(View view) {
    photoView = view.findViewById(R.id.dialog_image_preview_pv_image);
    loadingProgress = view.findViewById(R.id.dialog_image_preview_loading_progress);
  }

  private void loadImage() {
    // For an empty URL or a fragment with no activity, no request starts and the progress bar
    // keeps whatever visibility the layout gives it.
    if (TextUtils.isEmpty(imageUrl)) return;
    if (getActivity() == null) return;

    // The URL is trimmed before loading, so stray spaces around it do not change the request.
    GlideApp.with(getActivity())
        .load(imageUrl.trim())
        .error(R.drawable.placeholder_newsfeed)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            loadingProgress.setVisibility(View.GONE);
            // Returning false lets Glide go on to show the error drawable in the PhotoView.
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            loadingProgress.setVisibility(View.GONE);
            // Returning false lets Glide set the loaded drawable on the PhotoView itself.
            return false;
          }
        })
        .into(photoView);
  }
}
