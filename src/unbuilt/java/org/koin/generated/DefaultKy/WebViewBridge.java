/*
 * Sets up a WebView with locked-down settings, cleared state, a custom client wired to caller
 * callbacks, and a trust manager taken from a lazily resolved ResourcesResult. Two setup entry
 * points share this sequence: configure fills skipped arguments from a bitmask, while
 * configureWithNavigation takes every argument as given. Both can publish a script evaluator for
 * the view through the static DefaultConfig.evaluator, which later setups overwrite. goBackOr and
 * typeText act on a view that has already been set up.
 */
package org.koin.generated.DefaultKy;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class WebViewBridge {
   /**
    * Three static lazy holders, each built by yk.n_2.a around a host provider singleton.
    */
   public static final yk.m_2 clientLazy = yk.n_2.a(CdnHostProvider.INSTANCE);
   public static final yk.m_2 chromeClientLazy = yk.n_2.a(ApiHostProvider.INSTANCE);
   public static final yk.m_2 downloadLazy = yk.n_2.a(FallbackHostProvider.INSTANCE);

   // Each set bit of mask replaces the matching argument with its default.
   public static void configure(WebView webView, boolean allowExternalLinks, BindingService onBindingStateDispatch, Function0 onBackPressed, Function1 onUrlOpened, UrlLoadingCallback onLinkTapped, Function0 onPdfUrlOpenedExternally, Function0 onMyGroup, Function2 onChanged, int mask) {
      // Example: mask 0x0A (bits 2 and 8) keeps allowExternalLinks but skips evaluator
      // registration and replaces onBackPressed with a no-op. onChanged has no bit and is always
      // used as given.
      boolean externalLinks = (mask & 1) != 0 ? false : allowExternalLinks;
      boolean registerEvaluator = (mask & 2) == 0;
      Function1 bindingStateHandler;
      if ((mask & 4) != 0) {
         bindingStateHandler = DefaultBlocks.NO_OP_1;
      } else {
         bindingStateHandler = onBindingStateDispatch;
      }
      Function0 backHandler = (mask & 8) != 0 ? DefaultBlocks.NO_OP_0 : onBackPressed;
      Function1 urlOpenedHandler = (mask & 0x10) != 0 ? DefaultBlocks.NO_OP_1 : onUrlOpened;
      Function1 linkTapHandler = (mask & 0x20) != 0 ? DefaultBlocks.NO_OP_1 : onLinkTapped;
      Function0 pdfHandler = (mask & 0x40) != 0 ? DefaultBlocks.NO_OP_0 : onPdfUrlOpenedExternally;
      Function0 myGroupHandler = (mask & 0x80) != 0 ? DefaultBlocks.NO_OP_0 : onMyGroup;
      // A new lazy is created on every call, so ResourcesResult is resolved anew through
      // ResolveInstanceSingleton each time. The trust manager cached on the returned object is
      // reused only when that object is the same one.
      yk.m_2 resourcesLazy = yk.n_2.b(yk.q_2.SYNCHRONIZED, ResolveInstanceSingleton.INSTANCE);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setAllowContentAccess(false);
      webView.getSettings().setAllowFileAccess(false);
      webView.getSettings().setDomStorageEnabled(true);
      // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are fetched from the network rather than the
      // cache. Together with the clears below, no history, cache or form data survives from an
      // earlier load.
      webView.getSettings().setCacheMode(2);
      webView.clearHistory();
      webView.clearCache(true);
      webView.clearFormData();
      ResourcesResult resources = (ResourcesResult) resourcesLazy.getValue();
      Object trustResult;
      try {
         X509TrustManager cached = resources.trustManager;
         if (cached == null) {
            // Built once from trustSource and stored back on resources, so later setups using the
            // same object skip this work.
            cached = resources.createTrustManager(resources.trustSource);
            resources.trustManager = cached;
         }
         trustResult = yk.t.b(cached);
      } catch (Throwable e) {
         trustResult = yk.t.b(yk.u_2.a(e));
      }

      // A failure to build the trust manager leaves it null.
      X509TrustManager trustManager = (X509TrustManager) (yk.t.g(trustResult) ? null : trustResult);
      // bindingStateHandler reaches the client twice, directly and through the URL loading
      // handler. The view itself is given to the link, PDF and loading handlers so they can act on
      // it.
      webView.setWebViewClient(new WebViewClientImpl(trustManager, new TextChangeLambda(onChanged, myGroupHandler), NoOpWebViewLambda.INSTANCE, new WebViewLinkHandler(urlOpenedHandler, externalLinks, webView), new PdfUrlHandler(webView, pdfHandler), new WebViewUrlLoadingHandler(bindingStateHandler, webView, linkTapHandler), bindingStateHandler, backHandler));
      if (registerEvaluator) {
         // DefaultConfig.evaluator is a static field, so the most recently configured view
         // receives evaluations. With mask bit 2 set, an earlier registration is left in place.
         DefaultConfig.evaluator = new WebViewScriptLambda(webView);
      }
   }

   public static final void goBackOr(WebView webView, Function0 onExit) {
      // A null view and a view with no history both fall through to onExit.
      if (webView != null && webView.canGoBack()) {
         webView.goBack();
      } else {
         onExit.invoke();
      }

   }

   public static final void typeText(WebView webView, String text) {
      // A fresh EditorInfo is passed on each call. When the view returns no connection, nothing is
      // typed.
      InputConnection inputConnection = webView.onCreateInputConnection(new EditorInfo());
      if (inputConnection != null) {
         int length = text.length();
         for (int index = 0; index < length; ++index) {
            // Each character is committed on its own with cursor position 1, which places the
            // cursor after it. An empty text commits nothing.
            inputConnection.commitText(String.valueOf(text.charAt(index)), 1);
         }

      }
   }

   public static final void configureWithNavigation(WebView webView, CanGoBackUpdater onNavigationStateChanged, Function0 onNavigateBack, Function1 onOpenExternalLink, Function1 onBindingStateDispatch, WebViewStateSaver onMyGroup, Function0 onLinkTapped, StringValueSetter onPdfOpenedExternally, Function0 onBindingSucceeded) {
      // Uses the same settings, cache clearing and trust manager steps as configure, but every
      // callback is taken as given and the resources come from ContainerResolverLambda2.
      yk.m_2 resourcesLazy = yk.n_2.b(yk.q_2.SYNCHRONIZED, ContainerResolverLambda2.INSTANCE);
      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setAllowContentAccess(false);
      webView.getSettings().setAllowFileAccess(false);
      webView.getSettings().setDomStorageEnabled(true);
      webView.getSettings().setCacheMode(2);
      webView.clearHistory();
      webView.clearCache(true);
      webView.clearFormData();
      ResourcesResult resources = (ResourcesResult) resourcesLazy.getValue();
      Object trustResult;
      try {
         X509TrustManager cached = resources.trustManager;
         if (cached == null) {
            cached = resources.createTrustManager(resources.trustSource);
            resources.trustManager = cached;
         }
         trustResult = yk.t.b(cached);
      } catch (Throwable e) {
         trustResult = yk.t.b(yk.u_2.a(e));
      }

      // A failure to build the trust manager leaves it null.
      X509TrustManager trustManager = (X509TrustManager) (yk.t.g(trustResult) ? null : trustResult);
      // onPdfOpenedExternally feeds two URI-to-string handlers, and onMyGroup together with
      // onBindingSucceeded go to the text change handler.
      webView.setWebViewClient(new WebViewClientWithNavigation(trustManager, new TextChangeHandler(onMyGroup, onBindingSucceeded), NoOpLambda2.INSTANCE, new OpenExternalLinkLambda(onOpenExternalLink, webView), new UriToStringLambda(onPdfOpenedExternally), new UriToStringLambda2(onPdfOpenedExternally), onNavigationStateChanged, onNavigateBack));
      // Always registered here, replacing any evaluator set by an earlier setup.
      DefaultConfig.evaluator = new WebViewEvaluateLambda(webView);
   }
}
