/*
 * Builds one impression's JSON under fixed keys from the constructor's arguments.
 */
package events;

/** One ad impression with its revenue. */
public class AdEvent extends Event {
    public AdEvent(String platform, String source, String unitId, String format, String campaign, double price,
            String network, String adContent, String adId, String currency) {
        // The short form passes null for the keyword and the place type.
        this(platform, source, unitId, format, campaign, price, network, adContent, adId, currency, null, null);
    }

    public AdEvent(String platform, String source, String unitId, String format, String campaign, double price,
            String network, String adContent, String adId, String currency, String keyword, String adPlaceType) {
        // With org.json, putting a null value removes the key, so null arguments are left out of
        // the JSON.
        put("platform", platform);
        put("source", source);
        put("unit_id", unitId);
        put("format", format);
        put("campaign", campaign);
        put("price", price);
        put("network", network);
        put("content", adContent);
        put("ad_id", adId);
        put("currency", currency);
        put("keyword", keyword);
        put("place_type", adPlaceType);
    }
}
