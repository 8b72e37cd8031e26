/*
 * Builds an ad tile in code: an ImageView that fills the layout, loaded by Glide from the ad's
 * image URL, and an optional one-line title pinned to the image's bottom. The width and height
 * passed in only choose the centering rules and the title offset; they do not size the view.
 */
package app.rewardad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import strings.StringDecoder;

import com.bumptech.glide.Glide;

public class AdImageView extends RelativeLayout {
    private AdInfo adInfo;
    private int width;
    private int height;

    private void buildLayout(Context context) {
        // With the context-only constructor adInfo stays null and the layout stays empty.
        if (adInfo != null) {

            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Wider than tall centers horizontally, taller than wide centers vertically, and
            // square centers in both directions.
            if (width > height) {
                imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
            } else if (width < height) {
                imageParams.addRule(RelativeLayout.CENTER_VERTICAL, TRUE);
            } else {
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
            }


            ImageView imageView = new ImageView(context);
            imageView.setId(generateViewId());
            if (!TextUtils.isEmpty(adInfo.imageUrl)) {
                Glide.with(context).load(adInfo.imageUrl).into(imageView);
            }

            addView(imageView, imageParams);

            if (!TextUtils.isEmpty(adInfo.title)) {
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
                titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, TRUE);
                if (width < height) {
                    // In portrait the title is raised by half the extra height, e.g. w=300, h=500
                    // gives a 100 px bottom margin.
                    titleParams.bottomMargin = (height - width) / 2;
                }

                TextView textView = new TextView(context);
                textView.setSingleLine(true);
                // valueOf needs the decoded name to match a TruncateAt constant exactly, otherwise
                // it throws IllegalArgumentException.
                textView.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode(new byte[]{}, "")));
                textView.setTextColor(Color.BLACK);
                textView.setText(adInfo.title);

                addView(textView, titleParams);
            }

        }
    }

    public AdImageView(Context context) {
        super(context);
    }

    public AdImageView(Context context, AdInfo info, int w, int h) {
        super(context);
        adInfo = info;
        width = w;
        height = h;
        buildLayout(context);
    }


}
