/* Stand-in for the AgentWeb library's WebViewClient (not served by any registry): the plain
   android.webkit.WebViewClient under the name the app subclasses. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
