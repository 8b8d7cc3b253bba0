package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ContentItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentApi;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.WaterFallImageView;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.ArabicShaping;

import java.io.File;
import java.util.LinkedList;

/**
 * 用于加载一个详细信息类
 * 
 */
public class DetailContentLoadTask
extends AsyncTask
{
    /**
     * Loads one content detail in the background, then builds its text, image and video rows into
     * the activity's content layout.
     */
    final CynetiaDetailActivity detailActivity;
    boolean networkAvailable = false;
    /**
     * Running count of image and advertisement rows added so far. Each image row passes it to
     * loadImage.
     */
    private int imageIndex = 0;
    int screenWidth;
    int screenHeight;
    
	/**
     * Constructor for DetailContentLoadTask
     * Shows the loading progressbar and checks the network state
     */
    public DetailContentLoadTask(CynetiaDetailActivity detailActivity)
    {
    	this.detailActivity = detailActivity;
    	
    	// Screen size is read once here and used later to size embedded videos.
    	screenWidth = detailActivity.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = detailActivity.getWindowManager().getDefaultDisplay().getHeight();

		if(detailActivity.progressBar.getVisibility() == View.GONE)
    		detailActivity.progressBar.setVisibility(View.VISIBLE);
    	
		// Network state is sampled once, when the task is built. loadDetail and showDetail both
		// use this snapshot, so a change during loading is not seen.
		networkAvailable = NetworkUtil.isNetworkAvailable(detailActivity.getApplicationContext());
	}

	/**
	 * Builds an image row. If imagePath is empty, the inflated row is returned without an image or
	 * a click listener.
	 */
	private View createImageItem(String imagePath, int type, String url)
    {
    	LayoutInflater inflater = (LayoutInflater) detailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View contentItem = inflater.inflate(R.layout.item_content_image, null);
    	
    	WaterFallImageView imageView = (WaterFallImageView) contentItem.findViewById(R.id.item_content_image);
    	ImageView status = (ImageView) contentItem.findViewById(R.id.item_image_download);
    	
    	// load image to imageView
		if(!DeviceUtils.isPathEmpty(imagePath))
		{
			// concatenate file path and filename
			if(!imagePath.endsWith(File.separator))
				imagePath += File.separator;
			
			// Always loads the "480.jpg" file inside the given folder, e.g. "a/b" becomes
			// "a/b/480.jpg". The full path is also used as the tag and for the click target.
			imagePath += "480.jpg";
			imageView.setTag(imagePath);
			
			// screen width
			int width = detailActivity.getWindowManager().getDefaultDisplay().getWidth();
			
			// type 4: advertisement
			if(type == 4)
			{
				// Both branches request screen width minus 20, e.g. 460 on a 480-wide screen.
				// Advertisements also hide the status icon and pass null in its place.
				status.setVisibility(View.GONE);
				
				// set image into image view
				imageView.loadImage(imagePath, width - 20, false, imageIndex, ImageView.ScaleType.FIT_XY, null);
			}
			else
			{
				// set image into image view
				imageView.loadImage(imagePath, width - 20, false, imageIndex, ImageView.ScaleType.FIT_XY, status);
			}
			
			imageView.invalidate();
			// On click, type 4 opens the url and other types open the image path.
			imageView.setOnClickListener(new ContentItemClickListener(this, type, url, imagePath));
		}
		
		return contentItem;
    }
    
    /**
     * Text gets its Arabic letters shaped. On ArabicShapingException the unshaped text is shown.
     */
    private TextView createTextItem(String text)
    {
    	LayoutInflater inflater = (LayoutInflater) detailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	TextView textView = (TextView) inflater.inflate(R.layout.item_content_text, null);
   	
    	try
    	{
    		text = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
    	}
    	catch (ArabicShapingException e)
    	{
    		e.printStackTrace();
    	}
    	textView.setText(text);
    	
    	return textView;
    }
    
    /**
     * The type arrives as a string, so a non-numeric type throws NumberFormatException. Numbers
     * outside 1 to 4 add no row.
     */
    private void addContentItem(ContentItem contentItem)
    {
    	View itemView = null;
    	int type = Integer.parseInt(contentItem.getType());
    	
    	// 1: text, 2: image, 4: advertisement, 3: video
    	switch (type)
    	{
    	case 1:
    		itemView = createTextItem(contentItem.getContent());
    		detailActivity.contentLayout.addView(itemView);
    		break;
    	case 2:
    		itemView = createImageItem(contentItem.getContent(), 2, contentItem.getUrl());
    		detailActivity.contentLayout.addView(itemView);
    		// Only image and advertisement rows advance imageIndex. Text and video rows do not.
    		imageIndex++;
    		break;
    	case 4:
    		itemView = createImageItem(contentItem.getContent(), 4, contentItem.getUrl());
    		detailActivity.contentLayout.addView(itemView);
    		imageIndex++;
    		break;
    	case 3:
    		itemView = createVideoItem(contentItem.getContent());
    		detailActivity.contentLayout.addView(itemView);
    		break;
    	}
    }
    
    /**
     * The content string is the video url, embedded as an iframe. A null url becomes an empty src.
     */
    private WebView createVideoItem(String url)
    {
    	LayoutInflater inflater = (LayoutInflater) detailActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	WebView webView = (WebView) inflater.inflate(R.layout.item_content_video, null);
    	webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
    	WebSettings webViewSettings = webView.getSettings();
    	webViewSettings.setJavaScriptEnabled(true);
    	webViewSettings.setPluginsEnabled(true);
    	webViewSettings.setPluginState(WebSettings.PluginState.ON);
    	// The iframe width and height come from the screen size read in the constructor.
    	int videoSize[] = DeviceUtils.getVideoSize(screenWidth,screenHeight);
    	String videoDivTemplate = "<HTML><BODY><DIV>"
    			+"<div align=\"center\">"
    			+"<iframe src=\"" +TextUtils.htmlEncode(url == null ? "" : url)+"\" width="+videoSize[0] +" height="+videoSize[1]+" style=\"border:0px solid #FF0000;\"  scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\" allowfullscreen></iframe>"
    			+"</div></DIV></BODY></HTML>";
    	// Every "?" in the whole page is replaced, including any in the url, e.g. "x?v=1" becomes
    	// "x%3fv=1".
    	videoDivTemplate = videoDivTemplate.replace("?", "%3f");
    	webView.loadDataWithBaseURL( null, videoDivTemplate,"text/html", "utf-8", null );
    	
    	webView.setWebChromeClient(new DetailWebChromeClient(this));
    	webView.setWebViewClient(new DetailWebViewClient(this));
    	
    	// Every video WebView created is also kept in the activity's webViews list.
    	detailActivity.webViews.add(webView);
		 
    	return webView;
    }
    
    
    /**
     * Load the detail data in background
     */
    // Store the return value of cacheHit for further usage
	private boolean cacheHit;
	
	protected ListItem loadDetail(String... param)
    {
		ContentRepository contentRepo = new ContentRepository(detailActivity.getApplicationContext());
		// The cache is prepared on every load, online or not. Its result is copied onto whichever
		// detail is returned.
		cacheHit = contentRepo.prepareContentCache(detailActivity.contentId, 4, true );
		
    	ListItem detail = new ListItem();
    	
		// Offline, or when the API returns null, an empty ListItem carrying only cacheHit is
		// returned. This method never returns null.
		if (networkAvailable) {
    		ListItem loaded = ContentApi.getContentDetail( detailActivity.contentId);
    		if (loaded != null) {
	    		loaded.setCacheHit(cacheHit);
    			return loaded;
    		}
    	}
    	
    	detail.setCacheHit(cacheHit);
		return detail;
    }
    
    protected void updateProgress(Integer... progress)
    {
    }
    
    /**
     * Show the article detail (content part)
     */
    protected void showDetail(final ListItem detail)
    {
        if(detail!=null)
        {
        	// Stored before the network check, so the offline path still keeps the detail and sets
        	// the favourite button.
        	detailActivity.detail = detail;
        	
        	// if favorite, change button image.
			if(detail.isFavorite())
				detailActivity.favorButton.setImageResource(R.drawable.button_favor_cancel);
			else
				detailActivity.favorButton.setImageResource(R.drawable.button_favor);
        	
        	// Offline, the method returns here, so no content rows or comments are shown.
        	if(!networkAvailable)
        	{
				// while network is unavailable,
				// gone all elements of content layout
        		if(detailActivity.progressBar.getVisibility() == View.VISIBLE)
        			detailActivity.progressBar.setVisibility(View.GONE);
				
        		if(detailActivity.contentLayout.getVisibility() == View.VISIBLE)
        			detailActivity.contentLayout.setVisibility(View.GONE);
				
				// and show the offline page instead
				detailActivity.offlineView.setVisibility(View.VISIBLE);
				
				return;
        	}

        	// add all content items to the content layout
			if(detail.getItems() != null && detail.getItems().size() > 0)
			{
				LinkedList<ContentItem> items = detail.getItems();
				for(int i = 0; i< items.size(); i++) {
					addContentItem(items.get(i));
				}
			}
			
			// comment count
			detailActivity.commentNum = Integer.parseInt(detail.getCommentNum());
			
        	// if no comment, only hide indicator and comment layout
        	if(detailActivity.commentNum == 0)
        	{
        		detailActivity.commentLayout.setVisibility(View.GONE);

        		// The progress bar is hidden here only when there are no comments. Otherwise it is
        		// left as it is while DetailCommentLoadTask loads comment page 0.
        		if(detailActivity.progressBar.getVisibility() == View.VISIBLE)
        			detailActivity.progressBar.setVisibility(View.GONE);
        	}
        	else
        	{
        		// The format string must contain "{num}", e.g. 12 comments turns "{num}" into "12"
        		// before conversion.
        		String commentTodayFormat = detailActivity.getResources().getString(R.string.detail_comment_num);
				
				// put comment number into format string
				String commentTotalNum = commentTodayFormat.replace("{num}", String.valueOf(detailActivity.commentNum));
				
				try
				{
					// On ArabicShapingException the unshaped count text is shown.
					commentTotalNum = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(commentTotalNum);
				}
				catch (ArabicShapingException e)
				{
					e.printStackTrace();
				}
				detailActivity.commentCountView.setText(commentTotalNum);
				
				// and show the comment layout
				detailActivity.commentLayout.setVisibility(View.VISIBLE);
				
				// Load the comment
				new DetailCommentLoadTask(detailActivity, 0).execute(new String[0]);
        	}
       }
    }
    
    // ================================================= AsyncTask overrides
	@Override
	protected Object doInBackground(Object... param) {
		// execute must be given a String array, as with new String[0]. A bare execute() passes an
		// Object[] and this cast throws ClassCastException.
		return loadDetail((String[])param);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread with the ListItem returned from loadDetail.
		showDetail((ListItem) result );
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[])values);
	}
}
