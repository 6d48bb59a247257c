package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in server (test code): a small working replacement for the app's backend, which can't be had.
 * One HTTP server on 127.0.0.1:80 for every host the app names (stubs/hosts points them here);
 * answers are computed from the in-memory {@link Store}, seeded from seed.json.
 */
public class StubServer {
	private static StubServer running;
	public volatile Store store;
	private final Gson gson = new Gson();

	/**
	 * Binds 127.0.0.1:80 once per JVM. The HttpServer is kept in the system properties, so that each
	 * Robolectric sandbox (own class loader, own StubServer) reuses it and points it at its own store.
	 */
	public static synchronized StubServer start() {
		try {
			if (running == null) running = new StubServer();
			HttpServer http = (HttpServer) System.getProperties().get("stubserver.http");
			if (http == null) {
				http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("app.freight.example"), 80), 50);
				http.setExecutor(Executors.newCachedThreadPool());
				http.start();
				System.getProperties().put("stubserver.http", http);
			} else {
				http.removeContext("/");
			}
			http.createContext("/", running::serve);
			return running;
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server: cannot bind port 80 of app.freight.example", e);
		}
	}

	public static void main(String[] args) {
		start();
		System.out.println("[stub] stand-in server runs on 127.0.0.1:80 (hosts: stubs/hosts)");
	}

	private StubServer() {
		System.setProperty("java.awt.headless", "true");
		store = Store.load();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
			String path = ex.getRequestURI().getRawPath();
			System.out.println("[stub] " + ex.getRequestMethod() + " " + host + ex.getRequestURI());
			byte[] body = ex.getRequestBody().readAllBytes();
			Map<String, String> params = new LinkedHashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			byte[] file = null;
			if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.ISO_8859_1), params);
			if (type.startsWith("multipart/form-data")) file = multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params);
			if (host.equals("app.freight.example")) app(ex, path, params, file);
			else if (host.equals("dl.freight.example") && path.equals("/app_agent/version.xml"))
				send(ex, 200, "text/xml; charset=utf-8", ("<update><version>" + store.versionCode + "</version><name>" + store.versionName
						+ "</name><url>http://dl.freight.example/app_agent/" + store.apkName + "</url></update>").getBytes(StandardCharsets.UTF_8));
			else if (host.equals("dl.freight.example") && path.equals("/app_agent/" + store.apkName))
				send(ex, 200, "application/vnd.android.package-archive", ("stand-in apk " + store.versionName).getBytes(StandardCharsets.UTF_8));
			else if (host.equals("api.logistics.example") && path.equals("/lpapi/appDataStatistics.htm")) {
				synchronized (store) {
					store.statistics.add(params);
				}
				json(ex, Api.ok());
			} else if ((host.equals("static.freight.example") || host.equals("static.cargo-portal.example")) && path.startsWith("/www/uploadfile/"))
				image(ex, path.substring("/www/uploadfile".length()));
			else send(ex, 404, "text/plain", "not found".getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private void app(HttpExchange ex, String path, Map<String, String> params, byte[] file) throws IOException {
		switch (path) {
			case "/lp/steel56":
				json(ex, Api.handle(store, params, null));
				return;
			case "/lp/steel56PhotoCustApp": {
				String name = null;
				if (file != null && file.length > 0) {
					name = "/head/" + params.get("userId") + "_" + System.currentTimeMillis() + ".png";
					synchronized (store) {
						store.files.put(name, file);
					}
				}
				json(ex, Api.handle(store, params, name));
				return;
			}
			case "/lp/AuthImage/uuId.htm": {
				String id = UUID.randomUUID().toString().replace("-", "");
				store.issueImageCode(id);
				Map<String, Object> r = Api.ok();
				r.put("uuId", id);
				r.put("imageURL", "AuthImage/image.htm");
				json(ex, r);
				return;
			}
			case "/lp/AuthImage/image.htm": {
				String id = String.valueOf(params.get("uuId")), code;
				synchronized (store) {
					code = store.imageCodes.get(id);
					if (code == null) code = store.issueImageCode(id);
				}
				send(ex, 200, "image/png", png(120, 44, new Color(0xF4F1E8), code, true));
				return;
			}
			case "/lp/steel56/cautionMoneyHelp.jsp":
			case "/lp/steel56/brokerageHelp.jsp": {
				boolean c = path.contains("caution");
				StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(c ? "保证金规则" : "代理费规则")
						.append("</title></head><body><h3>").append(c ? "保证金规则" : "代理费规则").append("</h3><ol>");
				for (String line : store.rules.get(c ? "cautionMoneyHelp" : "brokerageHelp")) b.append("<li>").append(line).append("</li>");
				html(ex, b.append("</ol></body></html>").toString());
				return;
			}
			case "/lp/inlineApp/specialExplain.htm":
				html(ex, special());
				return;
			default:
				send(ex, 404, "text/plain", "not found".getBytes());
		}
	}

	/** The special-requirements page: ticks lines of store.specials and hands them to window.SpecialObj. */
	private String special() {
		List<Store.Special> l;
		synchronized (store) {
			l = new ArrayList<>(store.specials);
		}
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>特殊要求</title></head><body>");
		if (l.isEmpty()) return b.append("<script>window.SpecialObj.noSpecial('暂无可选的特殊要求');</script></body></html>").toString();
		for (int i = 0; i < l.size(); i++)
			b.append("<p><label><input type=\"checkbox\" id=\"s").append(i).append("\">").append(l.get(i).desc).append(" ￥")
					.append(l.get(i).value).append(" <small>").append(l.get(i).remark).append("</small></label></p>");
		return b.append("<button id=\"ok\" onclick=\"done()\">确定</button><script>var items=").append(gson.toJson(l)).append(";\n")
				.append("function done(){var o=window.SpecialObj,t=[],u='';for(var i=0;i<items.length;i++){")
				.append("if(!document.getElementById('s'+i).checked)continue;var x=items[i];o.setParam(x.key,x.value,x.desc,x.remark,x.type);")
				.append("t.push(x.desc);u+='&spec_'+x.key+'='+x.value;}o.setText(t.join(','));o.setUrl(u);o.webClose();}</script></body></html>")
				.toString();
	}

	private void image(HttpExchange ex, String path) throws IOException {
		byte[] f;
		synchronized (store) {
			f = store.files.get(path);
		}
		if (f != null) {
			send(ex, 200, "image/png", f);
			return;
		}
		String[] kinds = {"/banner/", "/head/", "/track/", "/receipt/"};
		int[][] sizes = {{640, 240}, {120, 120}, {480, 360}, {360, 480}};
		Color[] colours = {new Color(0x2E6FD8), new Color(0x3AA757), new Color(0xE8833A), new Color(0x8E44AD)};
		for (int i = 0; i < kinds.length; i++)
			if (path.startsWith(kinds[i]) && path.endsWith(".png")) {
				send(ex, 200, "image/png", png(sizes[i][0], sizes[i][1], colours[i], path.substring(kinds[i].length(), path.length() - 4), false));
				return;
			}
		send(ex, 404, "text/plain", "not found".getBytes());
	}

	/** A PNG in one colour showing a label (the captcha text when code is true). */
	static byte[] png(int w, int h, Color bg, String label, boolean code) throws IOException {
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(bg);
		g.fillRect(0, 0, w, h);
		if (code) {
			g.setColor(new Color(0xB0A890));
			g.setStroke(new BasicStroke(1.5f));
			for (int i = 0; i < 4; i++) g.drawLine(0, (i * 13 + label.charAt(i % label.length())) % h, w, (i * 29 + 7) % h);
			g.setColor(new Color(0x1F2A44));
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 28));
			for (int i = 0; i < label.length(); i++) g.drawString(label.substring(i, i + 1), 12 + i * 26, 32 + (i % 2) * 4);
		} else {
			g.setColor(Color.WHITE);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, h / 8)));
			g.drawString(label, 8, h - 10);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		return out.toByteArray();
	}

	/** Query or form text (%-escaped UTF-8) into params. */
	static void parse(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) return;
		for (String kv : raw.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			into.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** Text parts into params; returns the bytes of the first file part, or null. */
	static byte[] multipart(byte[] body, String boundary, Map<String, String> into) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		byte[] file = null;
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h), data = part.substring(h + 4);
			if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
			String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=")) {
				if (file == null) file = data.getBytes(StandardCharsets.ISO_8859_1);
			} else {
				into.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return file;
	}

	private void json(HttpExchange ex, Object o) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	private static void html(HttpExchange ex, String s) throws IOException {
		send(ex, 200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}
}
