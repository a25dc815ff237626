/*
 * Launches MainActivity under Robolectric, sends the root URL of the bridge's app to its local
 * server's request interceptor through a proxy request, and checks that the served page contains
 * the placeholder text.
 */
package br.gov.brilavex.sas;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.lang.reflect.Proxy;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchServesTheWebApp() throws Exception {
    var bridge = Robolectric.setupActivity(MainActivity.class).getBridge();
    var url = Uri.parse(bridge.getAppUrl() + "/");
    // The dynamic proxy returns the parsed root URL for getUrl and an empty map for every other
    // call, such as getRequestHeaders.
    var request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? url : Map.of());
    // The response body is read in full and decoded with the platform default charset.
    var page = new String(bridge.getLocalServer().shouldInterceptRequest(request).getData().readAllBytes());
    assertTrue(page.contains("Web app placeholder"));
  }
}
