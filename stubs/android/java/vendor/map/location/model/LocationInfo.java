package vendor.map.location.model;

/**
 * Stand-in for the map SDK's location result: where the device is.
 */
public class LocationInfo {
    private final String address;

    public LocationInfo(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
