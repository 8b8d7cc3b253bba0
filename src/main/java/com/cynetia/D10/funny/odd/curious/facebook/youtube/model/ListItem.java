/*
 * Plain holder for one server entry, filled either by HttpClient from the children of an item
 * element or by ContentRepository from its columns. Each String property has a setter whose name
 * HttpClient derives from the element name. A detail carries its rows in a list that is created
 * with the item and appended to in place.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.model;

import java.util.LinkedList;

/**
 * One entry of the server's lists: a content item, a comment or an app, each using the fields it
 * carries. A detail also holds its rows in items.
 */
public class ListItem {
	private String id;
	private String title;
	private String content;
	private String imageUrl;
	private String videoUrl;
	private String date;
	/**
	 * Count text as received; it is saved with the stored lists and shown on content rows, while
	 * commentNum is not saved.
	 */
	private String commentCount;
	/** "0" until the server gives it, so a detail with no answer reads as no comments. */
	private String commentNum = "0";
	private String type;
	private String linkUrl;
	private String icon;
	private String thumbnail;
	private String appId;
	private String appUrl;
	private String linkFlag;
	private String contentId;
	private String userType;
	private String userId;
	private String name;
	/**
	 * Created with each item and never replaced, so rows are added straight to the list getItems
	 * returns.
	 */
	private LinkedList<ContentItem> items = new LinkedList<ContentItem>();
	/** Whether this content is held in the favourites list. */
	private boolean cacheHit;

	public String getId() {
		return id;
	}

	/**
	 * Setter names matter beyond this class: an element named id in a server item reaches this
	 * field only because setId exists, and renaming a setter makes HttpClient fail on that
	 * element.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public String getLinkFlag() {
		return linkFlag;
	}

	public void setLinkFlag(String linkFlag) {
		this.linkFlag = linkFlag;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LinkedList<ContentItem> getItems() {
		return items;
	}

	public void setCacheHit(boolean cacheHit) {
		this.cacheHit = cacheHit;
	}

	/**
	 * Reads the flag that setCacheHit stores; nothing in this class computes it, so it stays false
	 * until a caller sets it.
	 */
	public boolean isFavorite() {
		return cacheHit;
	}
}
