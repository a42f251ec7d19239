/*
 * Robolectric tests for AdA's detail, web and popup screens, launched through CAdA. A local HTTP
 * server serves an image, an apk body of three bytes and, when a test asks for it, a related-ad
 * list. Ads are written to main.ad in the SDK directory before launch. Loader threads deliver
 * results through main-looper handlers, so tests poll with waitFor, which idles the looper between
 * checks.
 */
package com.weltevex.adpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.weltevex.ad.CAdA;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AdATest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Maps a request path to its response body; paths not in the map get a 404 with no body.
	 */
	private final Map<String, byte[]> pages = new HashMap<>();
	private HttpServer server;
	private String base;

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = pages.get(exchange.getRequestURI().getPath());
			// A length of -1 means the response has no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// A real PNG from assets, so downloaded images decode to bitmaps.
		try (InputStream in = app.getAssets().open("line.png")) {
			pages.put("/img", in.readAllBytes());
		}
		// Three bytes, so a saved apk of length 3 shows a download finished.
		pages.put("/apk", "APK".getBytes());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Builds one ad's JSON. Every image URL, meaning the icon and each of the shots screenshots,
	 * is base plus image, so an unserved path makes all of them fail together.
	 */
	private String ad(String pkg, String image, int shots) throws Exception {
		JSONArray screenshots = new JSONArray();
		for (int i = 0; i < shots; i++) {
			screenshots.put(base + image);
		}
		return new JSONObject().put("pkg", pkg).put("name", "N" + pkg).put("icon", base + image)
				.put("version", "1.0").put("size", "2M").put("summary", "S" + pkg).put("detail", "<b>D</b>")
				.put("screenshots", screenshots).put("list", base + "/list").put("url", base + "/apk").toString();
	}

	/**
	 * Serves /list as an array of ads for the given packages, each without screenshots.
	 */
	private void list(String... pkgs) throws Exception {
		JSONArray array = new JSONArray();
		for (String pkg : pkgs) {
			array.put(new JSONObject(ad(pkg, "/img", 0)));
		}
		pages.put("/list", array.toString().getBytes());
	}

	private AdA open(String json, boolean localFile) throws Exception {
		// The ad is saved as main.ad in the SDK directory; with localfile true and pkg main, the
		// screen is expected to show it.
		try (FileWriter out = new FileWriter(new File(u.a(app), "main.ad"))) {
			out.write(json);
		}
		Intent intent = new Intent("ShowWebApp").setClass(app, CAdA.class).putExtra("localfile", localFile)
				.putExtra("pkg", "main").putExtra("adurl", base + "/page").putExtra("title", "T");
		return Robolectric.buildActivity(CAdA.class, intent).setup().get();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls up to 100 rounds of 50 ms, about five seconds. Idling the main looper each round
		// runs handler messages posted by loader threads, and the final assert fails the test if
		// the condition never held.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private File saved(String pkg) {
		return new File(u.a(app), pkg + ".apk");
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	// 相关广告一行里的内容：图标、文字、下载按钮
	private static ViewGroup row(ViewGroup layout, int i) {
		// Each child of a column wraps the actual row as its first child.
		return (ViewGroup) ((ViewGroup) layout.getChildAt(i)).getChildAt(0);
	}

	@Test
	public void detailScreenShowsTheSavedAdAndItsRelatedAds() throws Exception {
		// Three related ads split as two left and one right, since (3 + 1) / 2 = 2.
		list("p1", "p2", "p3");
		AdA ada = open(ad("main", "/img", 2), true);
		assertEquals("Nmain", text(ada.titleText));
		assertEquals("版本 1.0", text(ada.versionText));
		assertEquals("大小 2M", text(ada.sizeText));
		assertEquals("Smain", text(ada.summaryText));
		// The detail is HTML, so <b>D</b> is shown as D.
		assertEquals("D", text(ada.detailText).trim());
		// Opening the detail screen is expected to log adclick under this tag.
		assertTrue(ShadowLog.getLogsForTag("DydsAdPush").stream().anyMatch(log -> log.msg.equals("adclick")));
		waitFor(() -> ada.leftLayout.getChildCount() == 2 && ada.rightLayout.getChildCount() == 1
				&& ada.iconImage.getDrawable() != ada.placeholderDrawable
				&& ada.screenshotImage1.getDrawable() != ada.placeholderDrawable
				&& ada.screenshotImage2.getDrawable() != ada.placeholderDrawable);
		// The row's second child holds p3's name and summary texts.
		ViewGroup texts = (ViewGroup) row(ada.rightLayout, 0).getChildAt(1);
		assertEquals("Np3", text(texts.getChildAt(0)));
		assertEquals("Sp3", text(texts.getChildAt(1)));
	}

	@Test
	public void buttonsDownloadShowAnotherAdAndClose() throws Exception {
		list("p1");
		AdA ada = open(ad("main", "/img", 0), true);
		// The click is expected to save main.apk from /apk; the wait also covers the one-ad
		// related list arriving.
		ada.downloadButton.performClick();
		waitFor(() -> saved("main").length() == 3 && ada.leftLayout.getChildCount() == 1);
		ViewGroup row = row(ada.leftLayout, 0);
		// Child 2 is the row's download button, which saves p1.apk; clicking the row itself then
		// shows p1 in place.
		row.getChildAt(2).performClick();
		waitFor(() -> saved("p1").length() == 3);
		row.performClick();
		assertEquals("Np1", text(ada.titleText));
		ada.cancelButton.performClick();
		assertTrue(ada.isFinishing());
	}

	@Test
	public void missingImagesAndListLeavePlaceholdersAndNoRows() throws Exception {
		// /none and /list are not served, so downloads fail, no handler message arrives and the
		// placeholders stay. A fixed wait is used because the expected state is the unchanged one.
		AdA ada = open(ad("main", "/none", 1), true);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(ada.placeholderDrawable, ada.iconImage.getDrawable());
		assertSame(ada.placeholderDrawable, ada.screenshotImage1.getDrawable());
		assertSame(ada.placeholderDrawable, ada.screenshotImage2.getDrawable());
		assertEquals(0, ada.leftLayout.getChildCount() + ada.rightLayout.getChildCount());
		// 没有保存的广告：界面照样打开
		Intent intent = new Intent("ShowWebApp").setClass(app, CAdA.class).putExtra("localfile", true)
				.putExtra("pkg", "none");
		// There is no adurl and no none.ad file, yet the screen still opens, with an empty title.
		AdA none = Robolectric.buildActivity(CAdA.class, intent).setup().get();
		assertEquals("", text(none.titleText));
	}

	@Test
	public void webAdLoadsShowsFollowsLinksAndGoesBack() throws Exception {
		// Web mode with an empty saved ad: the title extra and adurl are used directly, and the
		// WebView stays invisible until onPageFinished.
		AdA ada = open("", false);
		ShadowWebView web = shadowOf(ada.webView);
		assertEquals("T", ada.getTitle());
		assertEquals(base + "/page", web.getLastLoadedUrl());
		assertEquals(View.INVISIBLE, ada.webView.getVisibility());
		web.getWebViewClient().onPageFinished(ada.webView, base + "/page");
		assertEquals(View.VISIBLE, ada.webView.getVisibility());
		assertEquals(View.GONE, ada.webProgressBar.getVisibility());

		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(ada.webView, "load://T%202;pkg;" + base + "/2"));
		assertEquals(base + "/2", web.getLastLoadedUrl());
		assertEquals("T 2", ada.getTitle());
		web.getDownloadListener().onDownloadStart(base + "/apk", null, null, null, 3);
		waitFor(() -> saved("pkg").length() == 3);

		// With history, back goes back once and keeps the screen; without history, a back press
		// (down then up) finishes it.
		web.setCanGoBack(true);
		ada.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(ada.isFinishing());
		web.setCanGoBack(false);
		ada.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ada.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ada.isFinishing());
	}

	@Test
	public void loadUrlsSetPackageTitleAndStartTheDownload() throws Exception {
		AdA ada = open("", false);
		assertEquals("http://x/1", ada.parseLoadUrl("load://p2;http://x/1"));
		assertEquals("p2", ada.packageName);
		assertEquals("http://x/2", ada.parseLoadUrl("load://A%20B;p4;http://x/2;" + base + "/apk"));
		assertEquals("A B", ada.title);
		assertEquals("p4", ada.packageName);
		waitFor(() -> saved("p4").length() == 3);
		assertEquals("http://x/3", ada.parseLoadUrl("http://x/3"));
	}

	@Test
	public void popupListsAdsShowsATappedOneAndCloses() throws Exception {
		list("p1", "p2");
		AdA ada = open(ad("main", "/img", 0), true);
		View parent = ada.getWindow().getDecorView();
		// Opening the popup starts a background fetch of the current ad's list, which holds two
		// ads here.
		ada.showWindow(parent);
		assertTrue(ada.popupWindow.isShowing());
		waitFor(() -> ada.popupAdapter.getCount() == 2);
		// The more button reloads the list; the count stays at 2 because a's message 2 replaces
		// the list contents rather than appending.
		ada.popupActionView.performClick();
		assertEquals(View.VISIBLE, ada.popupProgressBar.getVisibility());
		waitFor(() -> ada.popupProgressBar.getVisibility() == View.GONE);
		assertEquals(2, ada.popupAdapter.getCount());
		// Position 1 is the second ad; tapping it closes the popup and shows p2.
		ada.popupListView.performItemClick(null, 1, 1);
		assertFalse(ada.popupWindow.isShowing());
		assertEquals("Np2", text(ada.titleText));

		ada.showWindow(parent);
		// The close image, found by its fixed ID from ai, and the back key each dismiss the popup.
		ada.popupContentView.findViewById(573855360).performClick();
		assertFalse(ada.popupWindow.isShowing());
		ada.showWindow(parent);
		ada.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(ada.popupWindow.isShowing());
	}

	@Test
	public void popupWithAFailingListStaysEmpty() throws Exception {
		// With no /list page the fetch fails, aw posts an empty list and a's handler removes the
		// footer.
		AdA ada = open(ad("main", "/img", 0), true);
		ada.showWindow(ada.getWindow().getDecorView());
		waitFor(() -> ada.popupListView.getFooterViewsCount() == 0);
		assertEquals(0, ada.popupAdapter.getCount());
	}
}
