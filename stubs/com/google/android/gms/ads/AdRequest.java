// Stand-in for the Google Mobile Ads AdRequest, which no registry here serves. There is no ad
// service behind it, so the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
