/*
 * Two rendering paths share one context for inflating and creating views. The AdMob path inflates
 * the ads_nativ_admob1 layout, puts it in the container and shows the container, registers each
 * asset view on the UnifiedNativeAdView, fills those views from the ad, and only then binds the
 * ad. The Audience Network path only puts in a labelled TextView. Both empty the container first,
 * so after either call it holds just the new view.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.tordevex.magiceffect.musicvideomaker.R;

/**
 * Puts a loaded native ad into an ad slot, replacing what the slot held.
 */
public class NativeAdRenderer {
    public final Context context;

    public NativeAdRenderer(Context context) {
        this.context = context;
    }

    public void renderGoogleNativeAd(UnifiedNativeAd ad, ViewGroup container) {
        // Inflated without a parent, so the root's own layout attributes are not applied, and
        // addView gives it the container's default params.
        View adView = LayoutInflater.from(context).inflate(R.layout.ads_nativ_admob1, null);
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        // The ad view is looked up by id inside the inflated layout, so that layout must contain
        // uadview for the calls below to work.
        UnifiedNativeAdView nativeAdView = adView.findViewById(R.id.uadview);
        // Asset views are registered before setNativeAd so clicks and impressions attach to them
        nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) nativeAdView.getHeadlineView()).setText(ad.getHeadline());
        // Headline and media are set without a null check, while each remaining asset is checked
        // on its own below.
        nativeAdView.getMediaView().setMediaContent(ad.getMediaContent());
        // A missing text asset keeps its space (INVISIBLE); a missing icon collapses (GONE)
        if (ad.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // The rating arrives as a Double and is narrowed with floatValue for the RatingBar, and a
        // missing rating leaves its space empty.
        if (ad.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Last, once every asset view is registered and filled
        nativeAdView.setNativeAd(ad);
    }

    // A plain labelled slot: the ad itself is the SDK's to draw and count
    public void renderFacebookNativeAd(com.facebook.ads.NativeAd ad, ViewGroup container) {
        // Only the fixed text label goes in, and nothing from the ad object is shown.
        TextView label = new TextView(context);
        label.setText("Sponsored");
        // Emptied before adding, so repeated calls for the same slot replace the label instead of
        // stacking it.
        container.removeAllViews();
        container.addView(label);
        container.setVisibility(View.VISIBLE);
    }
}
