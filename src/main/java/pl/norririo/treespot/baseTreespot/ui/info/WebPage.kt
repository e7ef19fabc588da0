package pl.norririo.treespot.baseTreespot.ui.info

import android.os.Bundle
import android.webkit.WebView
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.guide.extensions.getSlug

/** Shows in [webView] the API's page named by the slug of [arguments], if they name one. */
internal fun showPage(webView: WebView, arguments: Bundle?) {
    val slug = arguments?.getSlug() ?: return
    webView.loadUrl("${TreespotApplication.baseUrl}/pages/$slug")
}
