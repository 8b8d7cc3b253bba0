/*
 * Builds query URLs for a content service, fetches and parses them through HttpClient into a
 * ResultWrapper, and hands the parsed items back to callers. Each query method fills the same URL
 * template pattern, appending the device UUID from DeviceUtils, and reads the parsed items from
 * the wrapper after the fetch returns. The list methods for category 1002 also derive a thumbnail
 * URL for each item from its icon path. Every method catches its own exceptions and logs them, so
 * callers get null, a partial result or false instead of an exception.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.api;

import android.util.Log;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.net.HttpClient;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.net.ResponseException;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.net.ResultWrapper;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.HttpUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ContentApi {
	/**
	 * Log tag shared by every method's error output.
	 */
	private static String TAG = "AppRssTrans";

	/**
	 * Returns the first parsed item for the given id, or null when the response has no items or
	 * any step throws.
	 */
	public static ListItem getContentDetail(String id) {
		ListItem contentItem = null;

		try {
			String url = "http://c.app.example/getContent?id={id}&UUID={UUID}"
					.replace("{id}", id).replace("{UUID}", DeviceUtils.getUuid());
			URL u = new URL(url);
			ResultWrapper wrapper = new ResultWrapper();
			HttpClient.fetch(u, wrapper, false);
			LinkedList<ListItem> content = wrapper.getResult().getItems();
			// An empty or null item list leaves contentItem null.
			if (content != null && content.size() > 0) {
				contentItem = content.get(0);
			}
			return contentItem;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Log.e(TAG, "getContentDetail():" + e.toString());
		} catch (ResponseException e) {
			e.printStackTrace();
			Log.e(TAG, "getContentDetail():" + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// The catch-all also covers a null result from the wrapper, since
			// getResult().getItems() would then throw a NullPointerException.
			Log.e(TAG, "getContentDetail():" + e.toString());
		}

		return null;
	}

	/**
	 * Returns a two-slot list: index 0 holds the wrapper's result object and index 1 its item list
	 * with thumbnails set. If a step throws, the list may hold neither slot or only the first, so
	 * callers must check its size before reading either slot.
	 */
	public static ArrayList getContentList(int page) {
		ArrayList resultList = new ArrayList();
		try {
			// The category is fixed at 1002 and the page size at 15, so page only picks which
			// 15-item block is requested.
			String url = "http://c.app.example/getContentList?cid={cid}&pn={pageIndex}&ps={pageSize}&UUID={UUID}"
					.replace("{cid}", String.valueOf(1002))
					.replace("{pageIndex}", String.valueOf(page))
					.replace("{pageSize}", String.valueOf(15))
					.replace("{UUID}", DeviceUtils.getUuid());
			URL u = new URL(url);
			ResultWrapper wrapper = new ResultWrapper();
			HttpClient.fetch(u, wrapper, false);
			resultList.add(wrapper.getResult());

			LinkedList<ListItem> data = wrapper.getResult().getItems();
			for (int i = 0; i < data.size(); i++) {
				ListItem item = data.get(i);
				String imgUrl = item.getIcon();
				if (imgUrl == null) {
					continue; // an item with no icon gets no thumbnail
				}
				if (!imgUrl.endsWith(File.separator)) {
					imgUrl += File.separator;
				}
				item.setThumbnail(imgUrl + "120x90.jpg");
			}
			resultList.add(data);

		} catch (MalformedURLException e) {
			e.printStackTrace();
			Log.e(TAG, "getContentList():" + e.toString());
		} catch (ResponseException e) {
			e.printStackTrace();
			Log.e(TAG, "getContentList():" + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "getContentList():" + e.toString());
		}

		return resultList;
	}

	/**
	 * Returns the parsed app list after removing entries whose app id is 10002, or null if the
	 * fetch fails before the list is read.
	 */
	public static LinkedList getAppList() {
		LinkedList appList = null;
		try {
			String url = "http://c.app.example/getAppList?t=1&UUID={UUID}".replace("{UUID}",
					DeviceUtils.getUuid());
			URL u = new URL(url);
			ResultWrapper wrapper = new ResultWrapper();
			HttpClient.fetch(u, wrapper, false);
			appList = wrapper.getResult().getItems();
			// Walking from the end keeps indices of unvisited items stable when remove(i) shifts
			// later elements left.
			for (int i = appList.size() - 1; i >= 0; i--) { // 再保险，去掉 id 为 10002 的应用
				ListItem item = (ListItem) appList.get(i);
				// A non-numeric or null app id throws here. The catch below then returns appList
				// as filtered so far, not null.
				if (Integer.parseInt(item.getAppId()) == 10002) {
					appList.remove(i);
				}
			}
			return appList;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Log.e(TAG, "getAppList():" + e.toString());
		} catch (ResponseException e) {
			e.printStackTrace();
			Log.e(TAG, "getAppList():" + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "getAppList():" + e.toString());
		}

		return appList;
	}

	/**
	 * Returns one 15-item page of comments for a content id, or null when any step throws before
	 * the list is read.
	 */
	public static LinkedList getCommentList(String id, int page) {
		LinkedList commentList = null;
		try {
			String url = "http://c.app.example/getCommentList?id={id}&pn={pageIndex}&ps={pageSize}&UUID={UUID}"
					.replace("{id}", id)
					.replace("{pageIndex}", String.valueOf(page))
					.replace("{pageSize}", String.valueOf(15))
					.replace("{UUID}", DeviceUtils.getUuid());
			URL u = new URL(url);
			ResultWrapper wrapper = new ResultWrapper();
			HttpClient.fetch(u, wrapper, false);
			commentList = wrapper.getResult().getItems();
			return commentList;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			Log.e(TAG, "getCommentList():" + e.toString());
		} catch (ResponseException e) {
			e.printStackTrace();
			Log.e(TAG, "getCommentList():" + e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "getCommentList():" + e.toString());
		}

		return commentList;
	}

	/**
	 * Posts a comment's fields as form parameters and reports whether the server accepted it. Any
	 * exception, including a null item, yields false without logging.
	 */
	public static boolean addComment(ListItem item) {
		try {
			String urlStr = "http://c.app.example/addComment?UUID={UUID}".replace("{UUID}",
					DeviceUtils.getUuid());
			List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			paramList.add(new BasicNameValuePair("cid", item.getContentId()));
			paramList.add(new BasicNameValuePair("ut", item.getUserType()));
			paramList.add(new BasicNameValuePair("uid", item.getUserId()));
			paramList.add(new BasicNameValuePair("name", item.getName()));
			paramList.add(new BasicNameValuePair("icon", item.getIcon()));
			paramList.add(new BasicNameValuePair("content", item.getContent()));
			// cf is always sent as 1.
			paramList
					.add(new BasicNameValuePair("cf", String.valueOf(1)));

			// 提交到服务器
			String result = HttpUtils.post(urlStr, paramList);
			// Success is a substring test: any response containing "true" counts, unless it is the
			// "NETWORKEXCEPTION" marker string returned by HttpUtils.post.
			if (result != null && !result.equals("NETWORKEXCEPTION")
					&& result.indexOf("true") != -1) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
	
    /**
     * Fetches one 15-item page of weekly hot items for category 1002 and sets thumbnails the same
     * way getContentList does. Returns null if the fetch fails.
     */
    public static LinkedList getWeeklyHot(int page){
        LinkedList<ListItem> data = null;

        try {
            String url = "http://c.app.example/getWeeklyHot?cid={cid}&pn={pageIndex}&ps={pageSize}&UUID={UUID}".replace("{cid}", String.valueOf(1002)).
                    replace("{pageIndex}", String.valueOf(page)).
                    replace("{pageSize}", String.valueOf(15)).
                    replace("{UUID}", DeviceUtils.getUuid());

            URL u = new URL(url);
            ResultWrapper wrapper = new ResultWrapper();
            HttpClient.fetch(u, wrapper, false);

            data = wrapper.getResult().getItems();
            // If a step inside this loop throws, the catch returns data with thumbnails set only
            // on the items before the failing one.
            for(int i = 0; i< data.size(); i++){
                ListItem item = data.get(i);
                String imgUrl = item.getIcon();
                if(imgUrl == null){
                    continue; // an item with no icon gets no thumbnail
                }
                if(!imgUrl.endsWith(File.separator)){
                    imgUrl += File.separator;
                }
                item.setThumbnail(imgUrl + "120x90.jpg");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // The logged method name differs from the Java method name, so a search for the text
            // in this log line will not match getWeeklyHot.
            Log.e(TAG, "getWeeklyHotData():" + e.toString());
        } catch (ResponseException e) {
            e.printStackTrace();
            Log.e(TAG, "getWeeklyHotData():" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getWeeklyHotData():" + e.toString());
        }
        return data;
    }

    /**
     * Same as getWeeklyHot but against the monthly endpoint, with the same null and
     * partial-thumbnail outcomes on failure.
     */
    public static LinkedList getMonthlyHot(int page){
        LinkedList<ListItem> data = null;

        try {
            String url = "http://c.app.example/getMonthlyHot?cid={cid}&pn={pageIndex}&ps={pageSize}&UUID={UUID}".replace("{cid}", String.valueOf(1002)).
                    replace("{pageIndex}", String.valueOf(page)).
                    replace("{pageSize}", String.valueOf(15)).
                    replace("{UUID}", DeviceUtils.getUuid());

            URL u = new URL(url);
            ResultWrapper wrapper = new ResultWrapper();
            HttpClient.fetch(u, wrapper, false);

            data = wrapper.getResult().getItems();
            for(int i = 0; i< data.size(); i++){
                ListItem item = data.get(i);
                String imgUrl = item.getIcon();
                if(imgUrl == null){
                    continue; // an item with no icon gets no thumbnail
                }
                // Appending the separator only when it is missing keeps the thumbnail path from
                // getting a doubled "/".
                if(!imgUrl.endsWith(File.separator)){
                    imgUrl += File.separator;
                }
                item.setThumbnail(imgUrl + "120x90.jpg");
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Log.e(TAG, "getMonthlyHotData():" + e.toString());
        } catch (ResponseException e) {
            e.printStackTrace();
            Log.e(TAG, "getMonthlyHotData():" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getMonthlyHotData():" + e.toString());
        }
        return data;
    }
}
