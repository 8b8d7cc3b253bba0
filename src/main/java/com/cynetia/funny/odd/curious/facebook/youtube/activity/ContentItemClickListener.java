package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;

/**
 * Type 4 opens url with ACTION_VIEW, but only when url is not empty. All other types open
 * CynetiaDetailImage with imagePath as an extra.
 */
class ContentItemClickListener implements View.OnClickListener
{
	final DetailContentLoadTask loader;
	private final String url;
	private final int type;
	private final String imagePath;

	ContentItemClickListener(DetailContentLoadTask loader, int type, String url, String imagePath)
	{
		this.loader = loader;
		this.type = type;
		this.url = url;
		this.imagePath = imagePath;
	}
	
	@Override
	public void onClick(View v)
	{
		// for advertisement (type 4), opening url link
		if (type == 4)
		{
			if(!DeviceUtils.isPathEmpty(url))
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				loader.detailActivity.startActivity(intent);
			}
		}
		// for image, open image view
		else
		{
			Intent intent = new Intent();
			intent.setClass(loader.detailActivity, CynetiaDetailImage.class);
			intent.putExtra(IntentExtras.EXTRA_IMAGE_PATH, imagePath);
			loader.detailActivity.startActivity(intent);
		}
	}
}
