package com.cynetia.D10.funny.odd.curious.facebook.youtube.model;

/**
 * Names of the extras the lists hand to the detail screen, and the detail to its image view.
 */
public final class IntentExtras {
	public static final String EXTRA_ID = "id";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_CONTENT = "content";
	public static final String EXTRA_IMAGE_URL = "imageUrl";
	public static final String EXTRA_VIDEO_URL = "videoUrl";
	public static final String EXTRA_DATE = "date";
	public static final String EXTRA_COMMENT_COUNT = "commentCount";
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_IMAGE_PATH = "imagePath";

	private IntentExtras() {
	}
}
