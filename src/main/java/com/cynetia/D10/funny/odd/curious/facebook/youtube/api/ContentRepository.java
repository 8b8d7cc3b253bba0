package com.cynetia.D10.funny.odd.curious.facebook.youtube.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;

import java.util.LinkedList;

/**
 * The lists kept on the device: 1 All, 2 weekly hot, 3 monthly hot (each the last first page
 * fetched online) and 4 the favourites. Pages are 15 items long. Each call closes the database
 * again, as the screens make a repository for each use.
 */
public class ContentRepository extends SQLiteOpenHelper {
	private static final String[] COLUMNS = { "id", "title", "content", "image_url", "video_url", "date",
			"comment_count", "type", "link_url", "thumbnail" };
	private static final int PAGE_SIZE = 15;

	public ContentRepository(Context context) {
		super(context, "content.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE content (list_type INTEGER NOT NULL, position INTEGER NOT NULL, id TEXT, title TEXT,"
				+ " content TEXT, image_url TEXT, video_url TEXT, date TEXT, comment_count TEXT, type TEXT,"
				+ " link_url TEXT, thumbnail TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Replaces list type with the items.
	 */
	public synchronized void saveList(LinkedList items, int type) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("content", "list_type = ?", new String[] { String.valueOf(type) });
			for (int i = 0; i < items.size(); i++) {
				insert(db, (ListItem) items.get(i), type, i);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			close();
		}
	}

	/**
	 * Page (from 1) of list type, in the order the items were saved.
	 */
	public synchronized LinkedList loadList(int type, int page) {
		LinkedList<ListItem> items = new LinkedList<ListItem>();
		Cursor cursor = getReadableDatabase().query("content", COLUMNS, "list_type = ?",
				new String[] { String.valueOf(type) }, null, null, "position",
				((page - 1) * PAGE_SIZE) + "," + PAGE_SIZE);
		try {
			while (cursor.moveToNext()) {
				ListItem item = new ListItem();
				item.setId(cursor.getString(0));
				item.setTitle(cursor.getString(1));
				item.setContent(cursor.getString(2));
				item.setImageUrl(cursor.getString(3));
				item.setVideoUrl(cursor.getString(4));
				item.setDate(cursor.getString(5));
				item.setCommentCount(cursor.getString(6));
				item.setType(cursor.getString(7));
				item.setLinkUrl(cursor.getString(8));
				item.setThumbnail(cursor.getString(9));
				items.add(item);
			}
		} finally {
			cursor.close();
			close();
		}
		return items;
	}

	/**
	 * Whether the content is held in list type. The lookup is the same whatever prepare says.
	 */
	public synchronized boolean prepareContentCache(String id, int type, boolean prepare) {
		Cursor cursor = getReadableDatabase().query("content", new String[] { "id" }, "list_type = ? AND id = ?",
				new String[] { String.valueOf(type), id }, null, null, null);
		try {
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
			close();
		}
	}

	/**
	 * Adds the content to the end of the favourites.
	 */
	public synchronized void saveFavorite(ListItem item) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(position) + 1, 0) FROM content WHERE list_type = ?", new String[] { "4" });
		try {
			cursor.moveToFirst();
			insert(db, item, 4, cursor.getInt(0));
		} finally {
			cursor.close();
			close();
		}
	}

	/**
	 * Removes the content from the favourites; false when it was not one.
	 */
	public synchronized boolean deleteFavorite(String id) {
		try {
			return getWritableDatabase().delete("content", "list_type = ? AND id = ?", new String[] { "4", id }) > 0;
		} finally {
			close();
		}
	}

	private void insert(SQLiteDatabase db, ListItem item, int type, int position) {
		ContentValues values = new ContentValues();
		values.put("list_type", type);
		values.put("position", position);
		String[] fields = { item.getId(), item.getTitle(), item.getContent(), item.getImageUrl(), item.getVideoUrl(),
				item.getDate(), item.getCommentCount(), item.getType(), item.getLinkUrl(), item.getThumbnail() };
		for (int i = 0; i < COLUMNS.length; i++) {
			values.put(COLUMNS[i], fields[i]);
		}
		db.insert("content", null, values);
	}
}
