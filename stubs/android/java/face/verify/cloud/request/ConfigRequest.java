package face.verify.cloud.request;

import face.verify.http.client.HttpCall;
import face.verify.http.client.HttpClient;

import java.util.List;

/**
 * Stand-in for the face SDK's threshold config request (which can't be had):
 * fetches the JSON config at an address and reads it into ConfigResponse.
 */
public class ConfigRequest {

    public static void requestConfig(String url, HttpCall.Callback<ConfigResponse> callback) {
        HttpClient client = new HttpClient();
        client.config().applyDefaults();
        client.get(url, ConfigResponse.class, callback);
    }

    public static class ConfigResponse {
        public String outOfTime;
        public String lightScore;
        public String lightFaceAreaMax;
        public String lightFaceAreaMin;
        public String lightFacePointsVis;
        public String lightFacePointsPercent;
        public String actFaceAreaMax;
        public String actFaceAreaMin;
        public String actFacePointsVis;
        public String actFacePointsPercent;
        public String faceYawMax;
        public String faceYawMin;
        public String facePitchMax;
        public String facePitchMin;
        public String faceRollMax;
        public String faceRollMin;
        public String extraScore;
        public String faceEmulatorScore;
        public String checkUse720p;
        public int sdkThreshold;
        public List<String> greyList;
        public List<String> noRecordList;
        public AppIdConfig[] appIdConfigs;
    }

    /** Overrides for the listed app ids. */
    public static class AppIdConfig {
        public List<String> appIds;
        public String outOfTime;
        public String faceAreaMax;
        public String faceAreaMin;
        public String faceYawMax;
        public String faceYawMin;
        public String facePitchMax;
        public String facePitchMin;
        public String faceRollMax;
        public String faceRollMin;
        public String emulatorScore;
    }
}
