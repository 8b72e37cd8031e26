/*
 * Plain per-placement ad settings filled by AdManager.updateSlots; url starts empty rather than
 * null.
 */
package app.rewardad;

public class AdInfo {
    public String id;
    public String title;
    public String imageUrl;
    public String type;
    public String style;
    public String url = "";
    public String extra;
    public long durationSeconds;
    public long cooldown;
    public int limit;
}
