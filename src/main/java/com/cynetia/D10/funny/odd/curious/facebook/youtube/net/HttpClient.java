/*
 * Fetches one server answer over HttpURLConnection and turns its RSS document into a ListSummary.
 * fetch checks the status and hands the stream to parse, which walks the channel's children and
 * calls parseItem for each item. The result reaches the caller only through the wrapper.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.net;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ContentItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListSummary;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the server's RSS answers: rss/channel holds an optional newCount and one item element per
 * entry. Each child element of an item sets the ListItem field of its name; its row elements
 * (attribute type, optional attribute url, text content) are the rows of a detail.
 */
public class HttpClient {

	public static void fetch(URL url, ResultWrapper wrapper, boolean useCache) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setUseCaches(useCache);
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try {
			int code = connection.getResponseCode();
			// Any code other than 200 throws, even another 2xx, and the wrapper then keeps what it
			// held before.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new ResponseException(url + " answered " + code);
			}
			InputStream in = connection.getInputStream();
			try {
				wrapper.setResult(parse(in));
			} finally {
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	static ListSummary parse(InputStream in) throws Exception {
		Element channel = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getDocumentElement().getElementsByTagName("channel").item(0);
		ListSummary summary = new ListSummary();
		// Only element children count, so whitespace text between tags is skipped; a later
		// newCount overwrites an earlier one.
		for (Node node = channel.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			if ("newCount".equals(node.getNodeName())) {
				summary.setNewCount(node.getTextContent());
			} else if ("item".equals(node.getNodeName())) {
				summary.getItems().add(parseItem((Element) node));
			}
		}
		return summary;
	}

	private static ListItem parseItem(Element element) throws Exception {
		ListItem item = new ListItem();
		NodeList fields = element.getChildNodes();
		for (int i = 0; i < fields.getLength(); i++) {
			if (!(fields.item(i) instanceof Element)) {
				continue;
			}
			Element field = (Element) fields.item(i);
			String name = field.getNodeName();
			if ("row".equals(name)) {
				ContentItem row = new ContentItem();
				// getAttribute gives an empty string, not null, when the attribute is absent, so a
				// row with no url attribute gets url "".
				row.setType(field.getAttribute("type"));
				row.setUrl(field.getAttribute("url"));
				row.setContent(field.getTextContent());
				item.getItems().add(row);
			} else {
				// Any other element name becomes a setter call: imageUrl maps to setImageUrl with
				// the element text. A name with no such String setter makes getMethod throw
				// NoSuchMethodException, which ends the whole fetch.
				ListItem.class.getMethod("set" + Character.toUpperCase(name.charAt(0)) + name.substring(1), String.class)
						.invoke(item, field.getTextContent());
			}
		}
		return item;
	}
}
