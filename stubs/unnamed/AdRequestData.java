package unnamed;

/**
 * Stand-in for the ad service's ad request: it carries nothing, since no ad network is asked.
 */
public class AdRequestData {
    public static class Builder {
        public AdRequestData build() {
            return new AdRequestData();
        }
    }
}
