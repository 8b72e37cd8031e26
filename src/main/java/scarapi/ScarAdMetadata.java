package scarapi;

/** What a SCAR ad is loaded for: its ad unit and the ad string the bidding returned. */
public class ScarAdMetadata {
    /**
     * Both fields are fixed at construction, and neither is checked, so either may be null.
     */
    private final String adUnitId;
    private final String adString;

    public ScarAdMetadata(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
