package com.quatanix.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/**
 * WebViewActivity runs on a plain Application, so DtApplication and its container are never
 * started here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebViewActivityTest {
    private ServerSocket page;
    private String url;

    /** A local page the URL extra points at. */
    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port, and the URL is built from it.
        page = new ServerSocket(0);
        url = "http://127.0.0.1:" + page.getLocalPort() + "/index.html";
        Thread server = new Thread(() -> {
            // Every connection gets the same page until accept fails, which happens once tearDown
            // closes the socket.
            while (true) {
                try (Socket s = page.accept(); OutputStream out = s.getOutputStream()) {
                    // The response has no Content-Length, so closing the socket marks the end of
                    // the body.
                    out.write("HTTP/1.1 200 OK\r\nContent-Type: text/html\r\n\r\n<title>Local</title>".getBytes(StandardCharsets.ISO_8859_1));
                } catch (IOException e) {
                    return;
                }
            }
        });
        // A daemon thread, so a thread still blocked in accept cannot keep the JVM alive.
        server.setDaemon(true);
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        page.close();
    }

    private static ActivityController<WebViewActivity> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // Without a URL the extra is left out entirely, not set to null.
        if (url != null) {
            intent.putExtra("URL", url);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private static WebView webView(WebViewActivity activity) {
        return (WebView) activity.findViewById(app.sshtproject.lite.R.id.webview);
    }

    @Test
    public void urlLoadsUnderTheToolbarAndTheTitleFollowsThePage() {
        WebViewActivity activity = start(url).get();
        WebView webView = webView(activity);
        ShadowWebView shadow = shadowOf(webView);
        // ShadowWebView only records the URL it was asked to load and does not fetch the page.
        assertEquals(url, shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        Toolbar toolbar = (Toolbar) activity.findViewById(app.sshtproject.lite.R.id.toolbar);
        // Until a title arrives, the toolbar shows the URL.
        assertEquals(url, toolbar.getTitle().toString());

        // The title callback is invoked here, since no page is actually loaded.
        shadow.getWebChromeClient().onReceivedTitle(webView, "Local");
        assertEquals("Local", toolbar.getTitle().toString());
    }

    @Test
    public void noUrlLeavesThePageBlank() {
        WebViewActivity activity = start(null).get();
        assertNull(shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void backWalksTheHistoryThenCloses() {
        WebViewActivity activity = start(url).get();
        ShadowWebView shadow = shadowOf(webView(activity));
        // With history present, back steps back once and keeps the activity open.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyIsSavedAndRestored() {
        ActivityController<WebViewActivity> controller = start(url);
        ShadowWebView shadow = shadowOf(webView(controller.get()));
        // Two entries, so after recreate there is one to go back to and the current item is the
        // second.
        shadow.pushEntryToHistory(url);
        shadow.pushEntryToHistory(url + "?next");
        // recreate saves and restores the instance state, so the WebView history has to survive
        // the saved bundle.
        controller.recreate();
        WebView restored = webView(controller.get());
        assertTrue(restored.canGoBack());
        assertEquals(url + "?next", restored.copyBackForwardList().getCurrentItem().getUrl());
    }
}
