package sdk.model;

/** A purchase's device: its token and the platform (product) it was made on. */
public class DeviceInfo {
    public String deviceToken;
    public String platformName;
}
