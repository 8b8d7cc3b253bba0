/*
 * Answers HTTP on one loopback port, where every request goes to the instance last made by
 * start(), or gets 503 once stop() has detached it. handle() merges the query, the form body and
 * the OAuth Authorization header into one parameter map, then answer() picks the reply by path.
 * Content replies are read from the parsed data document, sorted, paged by pn and ps, and wrapped
 * in RSS. The instance keeps per-UUID seen ids, pending request tokens and posted statuses between
 * calls.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the servers the app talks to (see README, "Stand-ins"), on one loopback port:
 * <ul>
 * <li>the content server, http://c.app.example, answered from a data file (items with their rows
 * and comments, and apps) in the RSS format that the app's HttpClient reads;</li>
 * <li>the push server, http://gcm.example, which keeps the tokens sent to it;</li>
 * <li>Twitter's OAuth and REST calls as twitter4j makes them, for one stand-in account.</li>
 * </ul>
 * start() points the JVM's HTTP proxy and twitter4j's addresses at it. The port stays the same for
 * the life of the JVM, as twitter4j keeps the first addresses it reads; a stopped server answers
 * 503 until the next start, with fresh data.
 */
public class StubServer implements HttpHandler {
	private static HttpServer http;
	private static volatile StubServer current;

	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final String TWITTER_DATE = "Wed Dec 16 10:00:00 +0000 2026";

	/** Tokens the push server was sent. */
	public final Set<String> pushTokens = new HashSet<String>();
	/** Statuses posted to the Twitter stand-in, oldest first. */
	public final List<String> statuses = new ArrayList<String>();

	private final Document data;
	private final Map<String, Set<String>> seen = new HashMap<String, Set<String>>();
	/** Twitter: request token to its callback address and verifier. */
	private final Map<String, String[]> requestTokens = new HashMap<String, String[]>();
	private int tokenCount;

	private StubServer(InputStream dataFile) throws Exception {
		data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dataFile);
	}

	/**
	 * Starts the servers on a free loopback port, with the data file given, or the default one
	 * beside this class when it is null.
	 */
	public static synchronized StubServer start(String dataFile) throws Exception {
		try (InputStream in = dataFile != null ? new FileInputStream(dataFile) : StubServer.class.getResourceAsStream("data.xml")) {
			current = new StubServer(in);
		}
		if (http != null) {
			return current;
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", exchange -> {
			StubServer server = current;
			if (server != null) {
				server.handle(exchange);
			} else {
				send(exchange, 503, "text/plain", "stopped".getBytes(StandardCharsets.UTF_8));
			}
		});
		http.start();
		String base = "http://127.0.0.1:" + http.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
		System.setProperty("twitter4j.restBaseURL", base + "/1.1/");
		System.setProperty("twitter4j.oauth.requestTokenURL", base + "/oauth/request_token");
		System.setProperty("twitter4j.oauth.accessTokenURL", base + "/oauth/access_token");
		System.setProperty("twitter4j.oauth.authorizationURL", base + "/oauth/authorize");
		return current;
	}

	public void stop() {
		if (current == this) {
			current = null;
		}
	}

	@Override
	public synchronized void handle(HttpExchange exchange) {
		try {
			URI uri = exchange.getRequestURI();
			Map<String, String> params = decode(uri.getRawQuery());
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			exchange.getRequestBody().transferTo(body);
			params.putAll(decode(body.toString("UTF-8")));
			String oauth = exchange.getRequestHeaders().getFirst("Authorization");
			if (oauth != null) {
				// Twitter checks the oauth_signature and consumer key sent in this header; here
				// they are only copied into the parameters, so any signature is accepted.
				for (String part : oauth.substring(oauth.indexOf(' ') + 1).split(",\\s*")) {
					String[] pair = part.split("=", 2);
					params.put(pair[0], URLDecoder.decode(pair[1].replace("\"", ""), "UTF-8"));
				}
			}
			String path = uri.getPath();
			if (path.endsWith(".jpg")) {
				send(exchange, 200, "image/png", StubServer.class.getResourceAsStream("placeholder.png").readAllBytes());
			} else {
				String[] answer = answer(path, params);
				if (answer == null) {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, Integer.parseInt(answer[0]), answer[1], answer[2].getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	/** Status code, content type and body, or null for an unknown path. */
	private String[] answer(String path, Map<String, String> p) {
		switch (path) {
		case "/getContentList": {
			List<Element> items = elements(data.getDocumentElement(), "item");
			items.sort(Comparator.comparing((Element e) -> e.getAttribute("date")).reversed());
			List<Element> page = page(items, p);
			Set<String> known = seen.computeIfAbsent(p.get("UUID"), k -> new HashSet<String>());
			int newCount = 0;
			for (Element item : items) {
				newCount += known.contains(item.getAttribute("id")) ? 0 : 1;
			}
			for (Element item : page) {
				known.add(item.getAttribute("id"));
			}
			return rss("<newCount>" + newCount + "</newCount>" + items(page, false));
		}
		case "/getWeeklyHot":
			return rss(items(page(hot(7), p), false));
		case "/getMonthlyHot":
			return rss(items(page(hot(30), p), false));
		case "/getContent": {
			Element item = item(p.get("id"));
			return item == null ? rss("") : rss(items(Collections.singletonList(item), true));
		}
		case "/getCommentList": {
			Element item = item(p.get("id"));
			return rss(item == null ? "" : items(page(comments(item), p), false));
		}
		case "/addComment": {
			Element item = item(p.get("cid"));
			if (item != null && !p.getOrDefault("content", "").isEmpty()) {
				Element comment = data.createElement("comment");
				comment.setAttribute("userType", p.get("ut"));
				comment.setAttribute("userId", p.get("uid"));
				comment.setAttribute("name", p.get("name"));
				comment.setAttribute("icon", p.get("icon"));
				comment.setAttribute("date", LocalDateTime.now().format(DATE));
				comment.setTextContent(p.get("content"));
				item.appendChild(comment);
			}
			return new String[] { "200", "text/plain", String.valueOf(item != null) };
		}
		case "/getAppList":
			return rss(items(elements(data.getDocumentElement(), "app"), false));
		case "/register":
			pushTokens.add(p.get("regId"));
			return new String[] { "200", "text/plain", "true" };
		case "/twitter/callback":
			return new String[] { "200", "text/html", "<html><body>Signed in</body></html>" };
		case "/oauth/request_token": {
			String token = "request-" + (++tokenCount);
			requestTokens.put(token, new String[] { p.get("oauth_callback"), "verifier-" + tokenCount });
			return new String[] { "200", "text/plain",
					"oauth_token=" + token + "&oauth_token_secret=secret-" + tokenCount + "&oauth_callback_confirmed=true" };
		}
		case "/oauth/authorize": {
			String[] request = requestTokens.get(p.get("oauth_token"));
			if (request == null) {
				return new String[] { "401", "text/plain", "unknown request token" };
			}
			String back = request[0] + "?oauth_token=" + p.get("oauth_token") + "&oauth_verifier=" + request[1];
			// Twitter shows a sign-in page here; this returns at once a link back to the callback
			// with the verifier, with no sign-in step.
			return new String[] { "200", "text/html", "<html><body><a href=\"" + back + "\">Authorize</a></body></html>" };
		}
		case "/oauth/access_token": {
			String[] request = requestTokens.remove(p.get("oauth_token"));
			if (request == null || !request[1].equals(p.get("oauth_verifier"))) {
				return new String[] { "401", "text/plain", "bad request token or verifier" };
			}
			// Unlike Twitter, which gives each authorized user its own token secret and identity,
			// this always gives the secret "secret" and user 1, "reader".
			return new String[] { "200", "text/plain",
					"oauth_token=access-" + tokenCount + "&oauth_token_secret=secret&user_id=1&screen_name=reader" };
		}
		// Twitter's users/show returns the user named by screen_name or user_id; this ignores both
		// and always returns the one fixed account.
		case "/1.1/users/show.json":
			return new String[] { "200", "application/json", user() };
		case "/1.1/statuses/update.json":
			statuses.add(p.get("status"));
			return new String[] { "200", "application/json", "{\"id\":" + statuses.size() + ",\"text\":\""
					+ p.get("status").replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"created_at\":\"" + TWITTER_DATE
					+ "\",\"user\":" + user() + "}" };
		default:
			return null;
		}
	}

	private static String user() {
		return "{\"id\":1,\"name\":\"Reader\",\"screen_name\":\"reader\",\"created_at\":\"" + TWITTER_DATE
				+ "\",\"profile_image_url\":\"http://c.app.example/img/avatar/1.jpg\"}";
	}

	private Element item(String id) {
		for (Element item : elements(data.getDocumentElement(), "item")) {
			if (item.getAttribute("id").equals(id)) {
				return item;
			}
		}
		return null;
	}

	/** The comments of an item, newest first; of two at the same time, the later added. */
	private static List<Element> comments(Element item) {
		List<Element> comments = elements(item, "comment");
		Collections.reverse(comments);
		comments.sort(Comparator.comparing((Element e) -> e.getAttribute("date")).reversed());
		return comments;
	}

	/** Items dated within the days before the newest item, most commented first. */
	private List<Element> hot(int days) {
		List<Element> items = elements(data.getDocumentElement(), "item");
		String from = items.stream().map(e -> e.getAttribute("date")).max(String::compareTo).map(
				d -> LocalDateTime.parse(d, DATE).minusDays(days).format(DATE)).orElse("");
		items.removeIf(e -> e.getAttribute("date").compareTo(from) < 0);
		ToIntFunction<Element> count = e -> elements(e, "comment").size();
		items.sort(Comparator.comparingInt(count).reversed().thenComparing(
				Comparator.comparing((Element e) -> e.getAttribute("date")).reversed()));
		return items;
	}

	private static List<Element> page(List<Element> list, Map<String, String> p) {
		int size = Integer.parseInt(p.get("ps"));
		int from = Math.min(list.size(), (Integer.parseInt(p.get("pn")) - 1) * size);
		return list.subList(from, Math.min(list.size(), from + size));
	}

	/** Each element as an RSS item: its attributes, then for items their counts and rows. */
	private static String items(List<Element> list, boolean rows) {
		StringBuilder out = new StringBuilder();
		for (Element e : list) {
			out.append("<item>");
			NamedNodeMap attributes = e.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++) {
				field(out, attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
			}
			if ("comment".equals(e.getNodeName())) {
				field(out, "content", e.getTextContent());
			}
			if ("item".equals(e.getNodeName())) {
				field(out, "commentCount", String.valueOf(elements(e, "comment").size()));
			}
			if (rows) {
				field(out, "commentNum", String.valueOf(elements(e, "comment").size()));
				for (Element row : elements(e, "row")) {
					out.append("<row type=\"").append(escape(row.getAttribute("type"))).append("\" url=\"")
							.append(escape(row.getAttribute("url"))).append("\">").append(escape(row.getTextContent())).append("</row>");
				}
			}
			out.append("</item>");
		}
		return out.toString();
	}

	private static void field(StringBuilder out, String name, String value) {
		out.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String[] rss(String channel) {
		return new String[] { "200", "application/rss+xml",
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>" + channel + "</channel></rss>" };
	}

	private static List<Element> elements(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			list.add((Element) nodes.item(i));
		}
		return list;
	}

	private static Map<String, String> decode(String form) throws Exception {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				String[] kv = pair.split("=", 2);
				map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return map;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws java.io.IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
