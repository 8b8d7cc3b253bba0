package com.cynetia.D10.funny.odd.curious.facebook.youtube.model;

/**
 * One row of a content detail: 1 text, 2 image, 3 video, 4 advertisement. The content is the text,
 * the image folder or the video url; url is the advertisement's link.
 */
public class ContentItem {
	private String type;
	private String content;
	private String url;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
