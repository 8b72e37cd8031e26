/*
 * WebViewClient for an H5AdView. URLs that start with any of three decoded prefixes are handed to
 * another app through an Intent with a decoded action, and every other URL goes to the default
 * WebViewClient handling.
 */
package app.rewardad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;
import strings.StringDecoder;

class ExternalLinkClient extends WebViewClient {

    final H5AdView host;

    final Context context;

    ExternalLinkClient(H5AdView host, Context context) {
        this.host = host;
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            String url = request.getUrl().toString();
            if(!TextUtils.isEmpty(url)) {
                if(url.startsWith(StringDecoder.decode(
                new byte[]{}, ""))
                            || url.startsWith(StringDecoder.decode(
                new byte[]{}, ""))
                            || url.startsWith(StringDecoder.decode(
                new byte[]{}, ""))){
                    // 交给外部应用处理

                    Intent intent = new Intent(StringDecoder.decode(
                new byte[]{}, ""));
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    // Returning true stops the WebView from loading the URL itself once the intent
                    // has been started.
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as startActivity finding no app for the intent, is printed and
            // falls through to the default handling below.
            e.printStackTrace();
        }

        return super.shouldOverrideUrlLoading(view, request);
    }



}
