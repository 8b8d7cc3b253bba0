/*
 * Fills the screen with a single WaterFallImageView and loads the intent's image path into it at
 * the display width. The image is fit-centred and has no status icon to hide.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.WaterFallImageView;

/**
 * Shows one image of a detail as wide as the screen.
 */
public class CynetiaDetailImage extends CynetiaBaseActivity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WaterFallImageView imageView = new WaterFallImageView(this);
		setContentView(imageView);
		// The height follows the image's aspect ratio. For example, an 800×600 image on a 480-wide
		// display is shown 480×360.
		imageView.loadImage(getIntent().getStringExtra(IntentExtras.EXTRA_IMAGE_PATH),
				getWindowManager().getDefaultDisplay().getWidth(), false, 0, ImageView.ScaleType.FIT_CENTER, null);
	}
}
