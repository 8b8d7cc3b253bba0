package com.cynetia.D10.funny.odd.curious.facebook.youtube.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.ImageCallback;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.ImageLoader;

/**
 * An image view that loads its picture from a url, sized to a given width.
 */
public class WaterFallImageView extends ImageView {

	public WaterFallImageView(Context context) {
		super(context);
	}

	public WaterFallImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads the image off the main thread and shows it width pixels wide, keeping its aspect. The
	 * status view, when given, is hidden once the image shows. The flag and the index are not used
	 * by this view.
	 */
	public void loadImage(String url, final int width, boolean flag, int index, final ScaleType scaleType,
			final ImageView status) {
		ImageLoader.load(url, new ImageCallback() {
			@Override
			public void onImageLoaded(Drawable imageDrawable, String url) {
				setScaleType(scaleType);
				setImageDrawable(imageDrawable);
				ViewGroup.LayoutParams params = getLayoutParams();
				if (params != null && imageDrawable.getIntrinsicWidth() > 0) {
					params.width = width;
					params.height = width * imageDrawable.getIntrinsicHeight() / imageDrawable.getIntrinsicWidth();
					setLayoutParams(params);
				}
				if (status != null) {
					status.setVisibility(View.GONE);
				}
			}
		});
	}
}
