/*
 * Sets up a face-verification session on one shared instance. initSdk reads the logging and IPv6
 * flags, starts crash reporting, builds the HTTP client, resets session state and passes the
 * bundle to checkParams, which validates InputData into the static Param store and starts a
 * threshold-config fetch. collectDeviceInfo then records device details, encrypts name and ID
 * number, and lets the first of a fingerprint result or a one-second timer start loginAndValidate.
 * The config fetch and the login finish independently; each sets a flag and calls
 * startVerifyIfReady, which reports success only once both flags are set. Every failure reaches
 * the LoginCallback as a LoginFailed.
 */
package face.verify.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.ytcommon.util.YTCommonInterface;
import com.webank.facelight.ui.FaceGuideActivity;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.mbank.sdfp.WbSdfpResultCallback;
import com.webank.mbank.sdfp.WbSecureDeviceFingerPrintSdk;

import face.verify.cloud.config.VerifyOptions.VerifyMode;
import face.verify.cloud.listener.FaceListener;
import face.verify.cloud.listener.LoginCallback;
import face.verify.cloud.media.MediaConfig;
import face.verify.cloud.request.ConfigRequest;
import face.verify.cloud.request.LoginRequest;
import face.verify.cloud.request.Param;
import face.verify.cloud.result.LoginFailed;
import face.verify.cloud.stat.StatConfig;
import face.verify.cloud.stat.StatReporter;
import face.verify.common.log.SdkLog;
import face.verify.common.thread.ThreadUtils;
import face.verify.http.client.HttpCall;
import face.verify.http.client.HttpClient;
import face.verify.http.client.HttpConfig;
import face.verify.http.client.LoggingInterceptor;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * All session state lives in public fields of the singleton, so the config, fingerprint and login
 * callbacks, the countdown task and the getters read and write the same values. A second initSdk
 * call reuses them: only the fields reset in initConfig or re-read in checkParams start fresh, and
 * everything else carries over from the previous session.
 */
public class CloudFaceVerifySdk {

    /**
     * Assigned only inside getInstance and never cleared in this class, so fetched thresholds,
     * inGreyList, deviceCanRecord and login results outlive a session and are seen by the next
     * one.
     */
    public static CloudFaceVerifySdk singleton;
    /**
     * Copied from the login result only when the server sends a non-null ticket; otherwise it
     * keeps the value from an earlier login, or null on a fresh instance.
     */
    public String ticket;
    public boolean scanDone;
    public boolean recordVideo;
    /**
     * Both counters are zeroed by initConfig at every initSdk; controlCount only grows through
     * incrementControlCount, and retryCount changes only through setRetryCount.
     */
    public int controlCount;
    public int retryCount;
    /**
     * Set true when a login response with code 0 carries a csrfToken, and cleared by
     * startVerifyIfReady once success has been delivered; together with configFetched it gates
     * onLoginSuccess.
     */
    public boolean loginPending;
    /**
     * Set true when the threshold-config request ends, on success, on a null response and on
     * failure alike; reset by initConfig and again after success is delivered.
     */
    public boolean configFetched;
    /**
     * True only for compareType sourceImage when the caller also gave a name or ID number and all
     * three identity fields passed; it is passed to LoginRequest with the login call.
     */
    public boolean hasSensitiveInfo;
    /**
     * Read from the bundle key isIpv6 before the HTTP client is built, so it picks the IPv6 host
     * there; the first failed login over IPv6 sets it false so the retry uses the IPv4 host.
     */
    public boolean ipv6;
    /**
     * Read from the bundle key isEnableLog before initLogAndHttp runs, so it decides both the
     * SdkLog file and HTTP body logging; it also sets stat debug mode and is passed to the
     * fingerprint check.
     */
    public boolean enableLog;
    public boolean faceVerifyEnabled;
    public boolean enableCloseEyes;
    /**
     * Bundle key uiType, default 0; it is stored and returned through getUiType without being
     * checked.
     */
    public int uiType;
    // 自定义提示
    public String customerTipsInLive;
    /**
     * Both tips are cut to their first 17 characters in checkParams; a null or empty tip is stored
     * as it came.
     */
    public String customerTipsInUpload;
    /**
     * Set by startFaceActivity just before the activity is started, so it is null until then.
     */
    public FaceListener faceListener;
    /**
     * Receives every LoginFailed and the single onLoginSuccess. When it is null, failures are
     * dropped silently and startVerifyIfReady leaves both gate flags set.
     */
    public LoginCallback loginCallback;
    /**
     * Holds activeType from the login result, copied only in ACT mode; a REFLECTION session keeps
     * whatever an earlier session stored.
     */
    public String bizId;
    /**
     * Deserialized from the bundle key inputData. When the key is absent, checkParams stores the
     * display options and then returns without any callback, so the session never starts its
     * login.
     */
    public InputData inputData;
    public boolean needAgreement;
    public HttpClient httpClient;
    public boolean cameraSwitch;
    public boolean showSuccessPage;
    /**
     * Set true once loginAndValidate passes the token wait, even if the URL check then fails;
     * nothing in this class sets it back to false.
     */
    public boolean loginStarted;
    public boolean showFailPage;
    /**
     * Login gate: initConfig makes it false, and the first fingerprint callback or the countdown
     * sets it true. Each of them checks it before setting it, so only the earliest one calls
     * loginAndValidate.
     */
    public boolean tokenReceived;
    public String colorMode;
    /**
     * Set true at the start of initSdk; in checkParams it selects the faceId branch, and it is
     * passed to LoginRequest with the login call.
     */
    public boolean initialized;
    /**
     * Bundle value, default idCard. The value none skips identity fields; with initialized false,
     * values other than none, idCard and sourceImage make checkParams stop without a callback.
     */
    public String compareType;
    public boolean videoCheck;
    public boolean videoUpload;
    public boolean playVoice;
    /**
     * Set only by the light-mode config fetch when the model appears in greyList; nothing in this
     * class sets it back to false.
     */
    public boolean inGreyList;
    /**
     * Cleared when the device model appears in a config noRecordList. checkParams reads it before
     * this session's fetch has replied, so a match changes video upload only from the next
     * checkParams call on.
     */
    public boolean deviceCanRecord = true;
    // 阈值参数
    public String lightScore = "150";
    /**
     * Every threshold is kept as a string and handed out unparsed through the getters. These
     * defaults hold until a config fetch brings a non-empty value; replaced values stay for later
     * sessions, except lightScore, which initConfig restores to 150.
     */
    public String faceAreaMin = "0.2";
    public String faceAreaMax = "0.5";
    public String faceYawMin = "-15";
    public String faceYawMax = "15";
    public String facePitchMin = "-15";
    public String facePitchMax = "15";
    public String faceRollMin = "-10";
    public String faceRollMax = "10";
    public String facePointsPercent = "0.5";
    public String facePointsVis = "0.5";
    public String faceEmulatorScore = "3";
    /**
     * Default 30000; replaced first by the config outOfTime field, then by the outOfTime of any
     * appId entry that matches the current app ID.
     */
    public String timeout = "30000";
    /**
     * Set from the login result; a value of 1 makes startFaceActivity open FaceGuideActivity
     * instead of FaceVerifyActivity.
     */
    public String secondaryToken = "0";
    /**
     * Set from the login result; startVerifyIfReady keeps stat reporting on only when it equals 1,
     * and default 0 turns it off.
     */
    public String statServiceFlag = "0";
    /**
     * Bundle key blinkSafety, default 1; it reaches the stat properties only in ACT mode.
     */
    public int blinkSafety = 1;
    public String userIdentifier = "";
    public String captureMode = "";
    public String extraInfo = "";
    public String sourcePhotoType = "";
    /**
     * Base64 source photo from the bundle key sourcePhotoStr, read only for compareType
     * sourceImage and limited to 3,000,000 characters.
     */
    public String sourcePhotoString = "";
    public String ytModelLoc = "";
    /**
     * Device-fingerprint token, later appended to the device info as tk=. It stays empty when the
     * fingerprint check fails or the countdown fires first.
     */
    public String token = "";
    /**
     * Fingerprint failure code, appended to the device info as ec=; it stays 0 unless the
     * fingerprint onFail callback has run.
     */
    public String errorCode = "0";
    /**
     * Replaced by InputData.verifyMode in checkParams; it chooses which config file is fetched,
     * the Param compare mode and the stat event names.
     */
    public VerifyMode verifyMode = VerifyMode.REFLECTION;

    static {
        // Runs once, when the class is first used, so the native libraries are loaded before
        // getInstance can return; a missing library makes the load throw UnsatisfiedLinkError and
        // leaves the class unusable.
        System.loadLibrary("YTCommon");
        System.loadLibrary("YTNextCV");
        System.loadLibrary("YTFaceReflect");
    }

    /**
     * Double-checked lazy creation: the outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each creating an instance.
     */
    public static CloudFaceVerifySdk getInstance() {
        if (singleton == null) {
            synchronized (CloudFaceVerifySdk.class) {
                if (singleton == null) {
                    singleton = new CloudFaceVerifySdk();
                }
            }
        }
        return singleton;
    }

    /**
     * Sets up the crash reporter with the application context, the pro channel, the host package
     * name and a callback that attaches extra data when a crash is handled.
     */
    public static void initCrashReport(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        CrashReport.setSdkExtraData(applicationContext, "YOUR_BUGLY_APP_ID", "v3.3.24");
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(applicationContext);
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // At crash time every manifest meta-data entry whose key starts with wb_version_
                // is copied into the map sent with the report; when the package lookup throws
                // NameNotFoundException, the map goes out empty.
                Map<String, String> versionMap = new HashMap<>();
                try {
                    Bundle bundle = applicationContext.getPackageManager().getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
                    for (String key : bundle.keySet()) {
                        if (key != null && key.startsWith("wb_version_")) {
                            versionMap.put(key, bundle.getString(key));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return versionMap;
            }
        });
        userStrategy.setAppChannel("pro");
        userStrategy.setAppPackageName(context.getApplicationContext().getPackageName());
        userStrategy.setAppVersion("v3.3.24");
        CrashReport.putUserData(applicationContext, "webank", "pro");
        // Called last, so the strategy carrying the crash callback, channel, package name and
        // version is complete when the reporter starts.
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, userStrategy);
    }

    /**
     * Logging is configured first, so the HTTP client built next, whose logger forwards to SdkLog
     * and whose level follows the same enableLog flag, writes into an already set-up log.
     */
    public final void initLogAndHttp() {
        enableLogFile();
        createHttpClient();
    }

    /**
     * Resets the per-session counters and the token and config flags, and restores colorMode and
     * lightScore to their defaults. The other thresholds keep whatever the last config fetch stored
     * on this shared instance.
     */
    public final void initConfig() {
        this.retryCount = 0;
        this.controlCount = 0;
        SdkLog.d("WbCloudFaceVerifySdk", "initConfig retryCount=" + this.retryCount + "; controlCount=" + this.controlCount);
        this.colorMode = "black";
        this.lightScore = "150";
        // Clearing these two flags makes the session wait for its own fingerprint result or
        // countdown and its own config fetch, rather than reusing results from the previous
        // session.
        this.tokenReceived = false;
        this.configFetched = false;
    }

    /**
     * Each enabled session opens a new log file named WeCloudFaceLog_ followed by the current
     * millisecond clock; with logging off, no file is set.
     */
    public final void enableLogFile() {
        SdkLog.setEnable(this.enableLog, "cloud face");
        if (this.enableLog) {
            SdkLog.setLogFile("WeCloudFaceLog_" + System.currentTimeMillis());
        }
    }

    /**
     * Builds a new client on every call and replaces the stored one. The ipv6 flag is read only
     * here, so a later change needs the base URL set again, as the IPv6 login retry does on this
     * same client.
     */
    public final HttpClient createHttpClient() {
        String baseUrl = this.ipv6 ? "https://idav6.face.example/" : "https://ida.face.example/";
        this.httpClient = new HttpClient();
        HttpConfig config = this.httpClient.config();
        config.timeout(14L, 14L, 14L);
        // Full request and response bodies are logged only when logging is enabled, and each line
        // goes to SdkLog under the WeHttp tag.
        config.log(this.enableLog ? LoggingInterceptor.Level.BODY : LoggingInterceptor.Level.NONE, true, false, null, new LoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                SdkLog.d("WeHttp", message);
            }
        });
        config.applyDefaults();
        config.baseUrl(baseUrl);
        return this.httpClient;
    }

    /**
     * Validates in a fixed order and stops at the first problem, reporting it through
     * notifyFailure, with 11000 for any missing value. Only when every check passes does it go on
     * to collect device info and try the login.
     */
    public final void checkParams(Context context, Bundle bundle) {
        SdkLog.d("WbCloudFaceVerifySdk", "checkParams");
        if (bundle == null) {
            SdkLog.w("WbCloudFaceVerifySdk", "InputData is null!");
            notifyFailure("11000", "传入参数为空", "传入InputData对象为空");
            return;
        }
        SdkLog.d("WbCloudFaceVerifySdk", "start read setting");
        // 读取核心设置
        this.inputData = (InputData) bundle.getSerializable("inputData");
        // Display and capture options are read before inputData is checked, so they are stored
        // even when validation later fails.
        this.showSuccessPage = bundle.getBoolean("showSuccessPage", true);
        this.showFailPage = bundle.getBoolean("showFailPage", true);
        this.colorMode = bundle.getString("colorMode", "black");
        this.videoCheck = bundle.getBoolean("videoCheck", false);
        this.videoUpload = bundle.getBoolean("videoUpload", true);
        this.playVoice = bundle.getBoolean("playVoice", true);
        this.enableCloseEyes = bundle.getBoolean("enableCloseEyes", false);
        this.ytModelLoc = bundle.getString("ytModelLoc");
        this.cameraSwitch = bundle.getBoolean("cameraSwitch", false);
        this.blinkSafety = bundle.getInt("blinkSafety", 1);
        this.uiType = bundle.getInt("uiType", 0);
        this.customerTipsInLive = bundle.getString("customerTipsInLive");
        this.customerTipsInUpload = bundle.getString("customerTipsInUpload");
        // Example: a 20-character tip keeps characters 0 to 16, 17 in all; a tip of 17 characters
        // or fewer is kept whole.
        if (!TextUtils.isEmpty(this.customerTipsInLive)) {
            this.customerTipsInLive = this.customerTipsInLive.length() > 17 ? this.customerTipsInLive.substring(0, 17) : this.customerTipsInLive;
        }
        if (!TextUtils.isEmpty(this.customerTipsInUpload)) {
            this.customerTipsInUpload = this.customerTipsInUpload.length() > 17 ? this.customerTipsInUpload.substring(0, 17) : this.customerTipsInUpload;
        }
        // 设备特殊处理
        if (Build.MODEL.equalsIgnoreCase("vivo Y928") ||
                Build.MODEL.equalsIgnoreCase("HUAWEI MT2-C00") ||
                Build.MODEL.equalsIgnoreCase("Coolpad Y70-C") ||
                Build.MODEL.equalsIgnoreCase("Philips I928") ||
                Build.MODEL.equalsIgnoreCase("TCL S720T") ||
                Build.MODEL.equalsIgnoreCase("HUAWEI G750-T01")) {
            SdkLog.w("WbCloudFaceVerifySdk", "not support record video");
            this.videoUpload = false;
        }

        SdkLog.d("WbCloudFaceVerifySdk", "checkParams check isDeviceCanRecord");
        // This flag comes from an earlier config fetch; the fetch for this session is started
        // further down and replies later.
        if (!this.deviceCanRecord) {
            this.videoUpload = false;
        }

        SdkLog.d("WbCloudFaceVerifySdk", "checkParams check isUploadVideo");
        // Checking video depends on uploading it: with upload off, checking is forced off as well,
        // and the media config is then given the final upload choice.
        if (!this.videoUpload) {
            this.videoCheck = false;
        }
        MediaConfig.getInstance().setRecordEnabled(this.videoUpload);
        this.compareType = bundle.getString("compareType", "idCard");
        SdkLog.d("WbCloudFaceVerifySdk", "finish read setting");
        // Unlike every other missing value, an absent inputData ends the method with no callback
        // at all.
        if (this.inputData == null) {
            return;
        }
        SdkLog.d("WbCloudFaceVerifySdk", "start read param");
        // 应用标识
        if (TextUtils.isEmpty(this.inputData.openApiAppId)) {
            SdkLog.w("WbCloudFaceVerifySdk", "openApiAppId is null!");
            notifyFailure("11000", "传入参数为空", "传入openApiAppId为空");
            return;
        }
        // The app ID must be in Param before the config fetch starts, because the fetch's per-app
        // overrides compare entries against Param.getAppId().
        Param.setAppId(this.inputData.openApiAppId);
        SdkLog.d("WbCloudFaceVerifySdk", "Param.setAppId");
        // ============= 动作/算光/数字模式 ============
        VerifyMode verifyMode = this.inputData.verifyMode;
        if (verifyMode == null) {
            SdkLog.w("WbCloudFaceVerifySdk", "mInputData.verifyMode is null!");
            notifyFailure("11000", "传入参数为空", "传入verifyMode为空,需要指定光线/动作/数字模式");
            return;
        }
        this.verifyMode = verifyMode;
        SdkLog.d("WbCloudFaceVerifySdk", "Param.setCompareMode");
        // The fetch runs asynchronously, so the checks below go on while it is in flight. If a
        // later check fails, the fetch still completes and sets configFetched, but with
        // loginPending false nothing is reported.
        if (this.verifyMode.equals(VerifyMode.REFLECTION)) {
            fetchLightScoreConfig(context);
            Param.setCompareMode("lightDiff");
        } else if (verifyMode.equals(VerifyMode.ACT)) {
            fetchActScoreConfig(context);
            Param.setCompareMode("middle");
        } else {
            // Any other mode is stored, then rejected with 11005 before any config fetch, device
            // collection or login starts.
            notifyFailure("11005", "传入参数有误", "传入verifyMode有误，请再次确认");
            return;
        }
        //---------版本号-----------
        if (TextUtils.isEmpty(this.inputData.openApiAppVersion)) {
            SdkLog.w("WbCloudFaceVerifySdk", "openApiAppVersion is null!");
            notifyFailure("11000", "传入参数为空", "传入openApiAppVersion为空");
            return;
        }
        Param.setVersion(this.inputData.openApiAppVersion);
        SdkLog.d("WbCloudFaceVerifySdk", " Param.setVersion");
        String userId = this.inputData.openApiUserId;
        if (userId == null || userId.length() == 0) {
            SdkLog.w("WbCloudFaceVerifySdk", "openApiUserId is null!");
            notifyFailure("11000", "传入参数为空", "传入openApiUserId为空");
            return;
        }
        Param.setUserId(this.inputData.openApiUserId);
        SdkLog.w("WbCloudFaceVerifySdk", "Param.setUserId");
        //------------orderNo------------
        if (TextUtils.isEmpty(this.inputData.agreementNo)) {
            SdkLog.w("WbCloudFaceVerifySdk", "agreementNo is null!");
            notifyFailure("11000", "传入参数为空", "传入agreementNo为空");
            return;
        }
        Param.setOrderNo(this.inputData.agreementNo);
        SdkLog.d("WbCloudFaceVerifySdk", " Param.setOrderNo");
        // 埋点初始化
        StatConfig.setDebugEnabled(this.enableLog);
        StatConfig.setStatEnabled(true);
        StatReporter.init(context, "YOUR_STAT_APP_KEY", "standard");
        StatReporter.trackEvent(context, "init_sdk", null, null);
        // cameraSwitch and blinkSafety are read again from the same bundle keys, which gives the
        // values already read above.
        this.cameraSwitch = bundle.getBoolean("cameraSwitch", false);
        this.blinkSafety = bundle.getInt("blinkSafety", 1);
        // 检测证书是否有效
        if (TextUtils.isEmpty(this.inputData.keyLicence)) {
            SdkLog.w("WbCloudFaceVerifySdk", "keyLicence is null!");
            notifyFailure("11000", "传入参数为空", "传入keyLicence为空");
            return;
        }
        // A non-zero result from initAuth fails with 11001; the result is appended to the reason
        // in parentheses and recorded in an invalid_keylicence event.
        int keyValid = YTCommonInterface.initAuth(context, this.inputData.keyLicence, 1);
        if (keyValid != 0) {
            SdkLog.w("WbCloudFaceVerifySdk", "keyLicence is not valid!keyValid=" + keyValid);
            StatReporter.trackEvent(context, "invalid_keylicence", "keyValid=" + keyValid, null);
            notifyFailure("11001", "传入keyLicence不可用", "传入keyLicence不可用(" + keyValid + ")");
            return;
        }
        SdkLog.d("WbCloudFaceVerifySdk", " Param valid keyLicence");
        // Picks the identity source: none needs no identity fields, an initialized session needs
        // only faceId, and otherwise compareType chooses the ID-card or source-image checks.
        if (this.compareType.equals("none")) {
            SdkLog.d("WbCloudFaceVerifySdk", "NONE");
        } else if (this.initialized) {
            SdkLog.d("WbCloudFaceVerifySdk", "isDesensitization");
            if (TextUtils.isEmpty(this.inputData.faceId)) {
                SdkLog.w("WbCloudFaceVerifySdk", "faceId is null!");
                notifyFailure("11000", "传入参数为空", "传入faceId为空");
                return;
            }
            Param.setFaceId(this.inputData.faceId);
            SdkLog.d("WbCloudFaceVerifySdk", "Param.setFaceId");
        } else {// 处理非脱敏模式中 身份来源为 用户输入的信息
            SdkLog.d("WbCloudFaceVerifySdk", "no Desensitization");
            // ID-card path: name, ID type and ID number are all required, and each missing one is
            // reported separately with 11000.
            if (this.compareType.equals("idCard")) {
                SdkLog.d("WbCloudFaceVerifySdk", "ID_CARD");
                // 检查姓名
                if (TextUtils.isEmpty(this.inputData.userName)) {
                    SdkLog.w("WbCloudFaceVerifySdk", "userName is null!");
                    notifyFailure("11000", "传入参数为空", "传入userName为空");
                    return;
                }
                Param.setName(this.inputData.userName);
                SdkLog.d("WbCloudFaceVerifySdk", "Param.setName");
                // 检查证件类型
                if (TextUtils.isEmpty(this.inputData.idType)) {
                    SdkLog.w("WbCloudFaceVerifySdk", "idType is null!");
                    notifyFailure("11000", "传入参数为空", "传入idType为空");
                    return;
                }
                Param.setIdType(this.inputData.idType);
                SdkLog.d("WbCloudFaceVerifySdk", "Param.setIdType");
                // 检查证件号
                if (TextUtils.isEmpty(this.inputData.idNo)) {
                    SdkLog.w("WbCloudFaceVerifySdk", "idNo is null!");
                    notifyFailure("11000", "传入参数为空", "传入idNo为空");
                    return;
                }
                String idNo = this.inputData.idNo;
                // A lowercase x is turned into X first, so an ID number ending in x is both
                // validated and sent with X.
                if (idNo.contains("x")) {
                    idNo = idNo.replace('x', 'X');
                }
                // IdNoValidator.validate gives back the number itself when it is valid and a
                // message otherwise; any difference fails with 11002, and that message becomes the
                // reason.
                String validateResult = IdNoValidator.validate(idNo);
                if (!validateResult.equals(idNo)) {
                    SdkLog.w("WbCloudFaceVerifySdk", validateResult);
                    notifyFailure("11002", "身份证格式不正确", validateResult);
                    return;
                }
                Param.setIdNo(idNo);
                SdkLog.d("WbCloudFaceVerifySdk", "Param.setIdNo");
            } else if (!this.compareType.equals("sourceImage")) {
                return;
            } else {
                SdkLog.d("WbCloudFaceVerifySdk", "SRC_IMG");
                // The source photo comes from the bundle itself, not from InputData, under the
                // keys sourcePhotoType and sourcePhotoStr.
                this.sourcePhotoType = bundle.getString("sourcePhotoType");
                this.sourcePhotoString = bundle.getString("sourcePhotoStr");
                SdkLog.d("WbCloudFaceVerifySdk", "start check srcPhotoType");
                if (TextUtils.isEmpty(this.sourcePhotoType)) {
                    SdkLog.w("WbCloudFaceVerifySdk", "srcPhotoType is null");
                    notifyFailure("11000", "传入参数为空", "传入srcPhotoType为空");
                    return;
                }
                SdkLog.d("WbCloudFaceVerifySdk", "start check srcPhotoString");
                if (TextUtils.isEmpty(this.sourcePhotoString)) {
                    SdkLog.w("WbCloudFaceVerifySdk", "srcPhotoString is null");
                    notifyFailure("11000", "传入参数为空", "未传入比对源图片，传入srcPhotoString为空");
                    return;
                }
                SdkLog.d("WbCloudFaceVerifySdk", "start check srcPhotoString encode & length");
                // Base64 form is checked before size, and the limit counts characters of the
                // encoded string: 3,000,001 characters fails with 11004, 3,000,000 passes.
                if (!CryptoUtils.isBase64(this.sourcePhotoString)) {
                    SdkLog.w("WbCloudFaceVerifySdk", "srcPhotoString is not BASE64 encoded!");
                    notifyFailure("11003", "使用自带对比源，传入参数错误(非base64)", "传入srcPhotoString不是base64 string");
                    return;
                } else if (this.sourcePhotoString.length() > 3000000) {
                    SdkLog.w("WbCloudFaceVerifySdk", "srcPhotoString is tooLarge，the length is " + this.sourcePhotoString.length());
                    notifyFailure("11004", "使用自带对比源，传入参数错误(超过3M)", "传入srcPhotoString超过3M，太大！");
                    return;
                } else {
                    SdkLog.d("WbCloudFaceVerifySdk", "finish check srcPhotoType&srcPhotoString");
                    // 在使用自带对比源的情况下，假如单独传了姓名和身份证进来，则当做身份证和姓名验证功能
                    if (!(TextUtils.isEmpty(this.inputData.userName) && TextUtils.isEmpty(this.inputData.idNo))) {
                        SdkLog.d("WbCloudFaceVerifySdk", "check img src info");
                        if (TextUtils.isEmpty(this.inputData.userName)) {
                            SdkLog.w("WbCloudFaceVerifySdk", "userName is null!");
                            notifyFailure("11000", "传入参数为空", "传入userName为空");
                            return;
                        }
                        Param.setName(this.inputData.userName);
                        SdkLog.d("WbCloudFaceVerifySdk", "img src setName");
                        if (TextUtils.isEmpty(this.inputData.idType)) {
                            SdkLog.w("WbCloudFaceVerifySdk", "idType is null!");
                            notifyFailure("11000", "传入参数为空", "传入idType为空");
                            return;
                        }
                        Param.setIdType(this.inputData.idType);
                        SdkLog.d("WbCloudFaceVerifySdk", "img src setIdType");
                        if (TextUtils.isEmpty(this.inputData.idNo)) {
                            SdkLog.w("WbCloudFaceVerifySdk", "idNo is null!");
                            notifyFailure("11000", "传入参数为空", "传入idNo为空");
                            return;
                        }
                        // On this path the ID number is upper-cased but not passed through
                        // IdNoValidator, unlike the ID-card path.
                        String sourceIdNo = this.inputData.idNo;
                        if (sourceIdNo.contains("x")) {
                            sourceIdNo = sourceIdNo.replace('x', 'X');
                        }
                        this.hasSensitiveInfo = true;
                        Param.setIdNo(sourceIdNo);
                        SdkLog.d("WbCloudFaceVerifySdk", "img src setIdNo");
                    } else {
                        Param.setName("");
                        Param.setIdNo("");
                        SdkLog.d("WbCloudFaceVerifySdk", "no sensitive info");
                        this.hasSensitiveInfo = false;
                    }
                }
            }
        }
        // Reached only when every check passed. loginAndValidate goes ahead here only if
        // tokenReceived was already set during collectDeviceInfo; otherwise it returns, and the
        // login waits for the fingerprint callback or the countdown.
        collectDeviceInfo(context);
        loginAndValidate(context);
    }

    /**
     * Fetches the REFLECTION-mode thresholds and replaces each stored value only when the response
     * field is non-empty. Either outcome sets configFetched and may let startVerifyIfReady report
     * success.
     */
    public final void fetchLightScoreConfig(final Context context) {
        SdkLog.d("WbCloudFaceVerifySdk", "getConfigLightScoreInfo");
        SdkLog.d("WbCloudFaceVerifySdk", "start getConfigLightScoreInfo request");
        ConfigRequest.requestConfig("https://cdn.face.example/kyc/LightScoreConfig.json", new HttpCall.Callback<ConfigRequest.ConfigResponse>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(HttpCall call) {
            }

            @Override
            public void onSuccess(HttpCall call, ConfigRequest.ConfigResponse response) {
                SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取设置信息 onSuccess");
                if (response != null) {
                    String timeValue = response.outOfTime;
                    String lightScoreValue = response.lightScore;
                    String areaMax = response.lightFaceAreaMax;
                    String areaMin = response.lightFaceAreaMin;
                    String yawMax = response.faceYawMax;
                    String yawMin = response.faceYawMin;
                    String pitchMax = response.facePitchMax;
                    String pitchMin = response.facePitchMin;
                    String rollMax = response.faceRollMax;
                    String rollMin = response.faceRollMin;
                    String pointsVis = response.lightFacePointsVis;
                    String pointsPercent = response.lightFacePointsPercent;
                    String emulatorScore = response.faceEmulatorScore;
                    // Each field follows one rule: a null or empty value keeps the current one,
                    // whether default or left by a previous fetch, and a non-empty value replaces
                    // it as a string without parsing.
                    if (TextUtils.isEmpty(timeValue)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的time为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的time=" + timeValue);
                        timeout = timeValue;
                    }
                    if (TextUtils.isEmpty(lightScoreValue)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + lightScoreValue);
                        lightScore = lightScoreValue;
                    }
                    if (TextUtils.isEmpty(areaMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + areaMax);
                        faceAreaMax = areaMax;
                    }
                    if (TextUtils.isEmpty(areaMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + areaMin);
                        faceAreaMin = areaMin;
                    }
                    if (TextUtils.isEmpty(yawMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + yawMax);
                        faceYawMax = yawMax;
                    }
                    if (TextUtils.isEmpty(yawMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + yawMin);
                        faceYawMin = yawMin;
                    }
                    if (TextUtils.isEmpty(pitchMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + pitchMax);
                        facePitchMax = pitchMax;
                    }
                    if (TextUtils.isEmpty(pitchMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + pitchMin);
                        facePitchMin = pitchMin;
                    }
                    if (TextUtils.isEmpty(rollMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + rollMax);
                        faceRollMax = rollMax;
                    }
                    if (TextUtils.isEmpty(rollMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + rollMin);
                        faceRollMin = rollMin;
                    }
                    if (TextUtils.isEmpty(pointsVis)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + pointsVis);
                        facePointsVis = pointsVis;
                    }
                    if (TextUtils.isEmpty(pointsPercent)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + pointsPercent);
                        facePointsPercent = pointsPercent;
                    }
                    if (TextUtils.isEmpty(emulatorScore)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceEmulatorScore为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceEmulatorScore=" + emulatorScore);
                        faceEmulatorScore = emulatorScore;
                    }
                    // checkUse720p is a string, and Boolean.valueOf treats only true, in any
                    // letter case, as true; null or any other text skips the 720p check.
                    if (Boolean.valueOf(response.checkUse720p)) {
                        SdkLog.d("WbCloudFaceVerifySdk", "需要判断是否使用720P");
                        int threshold = response.sdkThreshold;
                        // A threshold below 14 is replaced by 21. Example: threshold 23 on a
                        // device reporting SDK 22 enables 720p; threshold 5 becomes 21, so a
                        // device reporting 28 stays without it.
                        if (threshold < 14) {
                            SdkLog.w("WbCloudFaceVerifySdk", "thresgold=" + threshold + ",阈值异常;设置为默认值21");
                            threshold = 21;
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        SdkLog.d("WbCloudFaceVerifySdk", "本机androidVer =" + sdkInt + ";阈值thresgold =" + threshold);
                        if (sdkInt <= threshold) {
                            SdkLog.d("WbCloudFaceVerifySdk", "this devise use 720p");
                            MediaConfig.getInstance().enable720p();
                        } else {
                            SdkLog.d("WbCloudFaceVerifySdk", "this devise dont use 720p");
                        }
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "不需要使用720P");
                    }
                    List<String> greyList = response.greyList;
                    List<String> noRecordList;
                    // Light mode needs both lists; if either is null, neither is checked and both
                    // flags keep their earlier values.
                    if (greyList != null && (noRecordList = response.noRecordList) != null) {
                        String greyListText = greyList.toString().trim();
                        String noRecordText = noRecordList.toString().trim();
                        // List.toString gives text such as [AB 1, CD 2]; removing spaces gives
                        // [AB1,CD2], and adding quotes at brackets and commas gives ["AB1","CD2"].
                        String greyListJson = greyListText.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        String noRecordJson = noRecordText.replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        String model = Build.MODEL;
                        SdkLog.d("WbCloudFaceVerifySdk", "model=" + model);
                        // The model loses its spaces and is wrapped in quotes, so model AB 1
                        // matches "AB1", while model AB12 cannot match entry AB1 by substring.
                        String quotedModel = "\"" + model.replace(" ", "") + "\"";
                        SdkLog.d("WbCloudFaceVerifySdk", "after model=" + quotedModel);
                        if (greyListJson.contains(quotedModel)) {
                            inGreyList = true;
                            SdkLog.d("WbCloudFaceVerifySdk", "isInGreyList =" + inGreyList);
                        }
                        // A no-record match only clears deviceCanRecord; its effect on video
                        // upload waits for the next checkParams.
                        if (noRecordJson.contains(quotedModel)) {
                            deviceCanRecord = false;
                            SdkLog.d("WbCloudFaceVerifySdk", "isDeviceCanRecord = " + deviceCanRecord);
                        }
                    } else {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn cant get greyList");
                    }
                    // Per-app overrides: every entry whose appIds list contains the current app ID
                    // writes its non-empty fields, so when several entries match, the later ones
                    // win. Landmark fields and lightScore have no per-app override.
                    ConfigRequest.AppIdConfig[] appIdConfigs = response.appIdConfigs;
                    if (appIdConfigs != null && appIdConfigs.length != 0) {
                        SdkLog.d("WbCloudFaceVerifySdk", "need special appId set!");
                        for (int index = 0; index < appIdConfigs.length; index++) {
                            List<String> appIds = appIdConfigs[index].appIds;
                            if (appIds != null && appIds.size() > 0) {
                                for (int appIndex = 0; appIndex < appIds.size(); appIndex++) {
                                    String appId = appIds.get(appIndex);
                                    if (!TextUtils.isEmpty(appId) && appId.equals(Param.getAppId())) {
                                        SdkLog.d("WbCloudFaceVerifySdk", "appId matched!");
                                        if (!TextUtils.isEmpty(appIdConfigs[index].outOfTime)) {
                                            timeout = appIdConfigs[index].outOfTime;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update outOfTime：" + timeout);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceAreaMax)) {
                                            faceAreaMax = appIdConfigs[index].faceAreaMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceAreaMax：" + faceAreaMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceAreaMin)) {
                                            faceAreaMin = appIdConfigs[index].faceAreaMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceAreaMin：" + faceAreaMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceYawMax)) {
                                            faceYawMax = appIdConfigs[index].faceYawMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceYawMax：" + faceYawMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceYawMin)) {
                                            faceYawMin = appIdConfigs[index].faceYawMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceYawMin：" + faceYawMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].facePitchMax)) {
                                            facePitchMax = appIdConfigs[index].facePitchMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFacePitchMax：" + facePitchMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].facePitchMin)) {
                                            facePitchMin = appIdConfigs[index].facePitchMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFacePitchMin：" + facePitchMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceRollMax)) {
                                            faceRollMax = appIdConfigs[index].faceRollMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceRollMax:" + faceRollMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceRollMin)) {
                                            faceRollMin = appIdConfigs[index].faceRollMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceRollMin：" + faceRollMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].emulatorScore)) {
                                            faceEmulatorScore = appIdConfigs[index].emulatorScore;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidEmulatorScore：" + faceEmulatorScore);
                                        }
                                    }
                                }
                            } else {
                                SdkLog.w("WbCloudFaceVerifySdk", "no appId SET!");
                            }
                        }
                    }
                }
                // Set after all updates so startVerifyIfReady sees the final values; a null
                // response skips the updates but still counts as fetched.
                configFetched = true;
                SdkLog.d("WbCloudFaceVerifySdk", "isGetConfig true");
                startVerifyIfReady(context);
            }

            @Override
            public void onFailed(HttpCall call, HttpCall.ErrorType errorType, int code, String msg, IOException e) {
                SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + code + "; msg=" + msg);
                // A failed fetch also counts as fetched, so the session goes on with the defaults
                // or with values left by an earlier fetch.
                configFetched = true;
                startVerifyIfReady(context);
            }
        });
    }

    /**
     * Same flow as the light fetch, but it requests a different config file, reads the
     * ACT-specific face-area and landmark fields, and checks only the no-record list, so
     * inGreyList is left untouched.
     */
    public final void fetchActScoreConfig(final Context context) {
        SdkLog.d("WbCloudFaceVerifySdk", "getConfigActScoreInfo");
        SdkLog.d("WbCloudFaceVerifySdk", "start getConfigActScoreInfo request");
        ConfigRequest.requestConfig("https://cdn.face.example/kyc/ActConfig.json", new HttpCall.Callback<ConfigRequest.ConfigResponse>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(HttpCall call) {
            }

            @Override
            public void onSuccess(HttpCall call, ConfigRequest.ConfigResponse response) {
                SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取设置信息 onSuccess");
                if (response != null) {
                    String timeValue = response.outOfTime;
                    String lightScoreValue = response.lightScore;
                    String areaMax = response.actFaceAreaMax;
                    String areaMin = response.actFaceAreaMin;
                    String yawMax = response.faceYawMax;
                    String yawMin = response.faceYawMin;
                    String pitchMax = response.facePitchMax;
                    String pitchMin = response.facePitchMin;
                    String rollMax = response.faceRollMax;
                    String rollMin = response.faceRollMin;
                    String pointsVis = response.actFacePointsVis;
                    String pointsPercent = response.actFacePointsPercent;
                    String emulatorScore = response.faceEmulatorScore;
                    if (TextUtils.isEmpty(timeValue)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的time为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的time=" + timeValue);
                        timeout = timeValue;
                    }
                    if (TextUtils.isEmpty(lightScoreValue)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的lightScore为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的lightScore=" + lightScoreValue);
                        lightScore = lightScoreValue;
                    }
                    if (TextUtils.isEmpty(areaMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMax=" + areaMax);
                        faceAreaMax = areaMax;
                    }
                    if (TextUtils.isEmpty(areaMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceAreaMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceAreaMin=" + areaMin);
                        faceAreaMin = areaMin;
                    }
                    if (TextUtils.isEmpty(yawMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceYawMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMax=" + yawMax);
                        faceYawMax = yawMax;
                    }
                    if (TextUtils.isEmpty(yawMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceYawMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceYawMin=" + yawMin);
                        faceYawMin = yawMin;
                    }
                    if (TextUtils.isEmpty(pitchMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePitchMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMax=" + pitchMax);
                        facePitchMax = pitchMax;
                    }
                    if (TextUtils.isEmpty(pitchMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePitchMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePitchMin=" + pitchMin);
                        facePitchMin = pitchMin;
                    }
                    if (TextUtils.isEmpty(rollMax)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceRollMax为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMax=" + rollMax);
                        faceRollMax = rollMax;
                    }
                    if (TextUtils.isEmpty(rollMin)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceRollMin为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceRollMin=" + rollMin);
                        faceRollMin = rollMin;
                    }
                    if (TextUtils.isEmpty(pointsVis)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePointsVis为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsVis=" + pointsVis);
                        facePointsVis = pointsVis;
                    }
                    if (TextUtils.isEmpty(pointsPercent)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的facePointsPercent为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的facePointsPercent=" + pointsPercent);
                        facePointsPercent = pointsPercent;
                    }
                    if (TextUtils.isEmpty(emulatorScore)) {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取的faceEmulatorScore为空！");
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "cdn拉取到的faceEmulatorScore=" + emulatorScore);
                        faceEmulatorScore = emulatorScore;
                    }
                    // Same 720p rule as the light fetch: a threshold below 14 becomes 21, and a
                    // device SDK level at or below it enables 720p.
                    if (Boolean.valueOf(response.checkUse720p)) {
                        SdkLog.d("WbCloudFaceVerifySdk", "需要判断是否使用720P");
                        int threshold = response.sdkThreshold;
                        if (threshold < 14) {
                            SdkLog.w("WbCloudFaceVerifySdk", "thresgold=" + threshold + ",阈值异常;设置为默认值21");
                            threshold = 21;
                        }
                        int sdkInt = Build.VERSION.SDK_INT;
                        SdkLog.d("WbCloudFaceVerifySdk", "本机androidVer =" + sdkInt + ";阈值thresgold =" + threshold);
                        if (sdkInt <= threshold) {
                            SdkLog.d("WbCloudFaceVerifySdk", "this devise use 720p");
                            MediaConfig.getInstance().enable720p();
                        } else {
                            SdkLog.d("WbCloudFaceVerifySdk", "this devise dont use 720p");
                        }
                    } else {
                        SdkLog.d("WbCloudFaceVerifySdk", "不需要使用720P");
                    }
                    // Unlike light mode, only noRecordList is needed here; when it is null,
                    // deviceCanRecord keeps its earlier value.
                    List<String> noRecordList = response.noRecordList;
                    if (noRecordList != null) {
                        String noRecordJson = noRecordList.toString().trim().replace(" ", "").replace("[", "[\"").replace(",", "\",\"").replace("]", "\"]");
                        String model = Build.MODEL;
                        SdkLog.d("WbCloudFaceVerifySdk", "model=" + model);
                        if (noRecordJson.contains("\"" + model.replace(" ", "") + "\"")) {
                            deviceCanRecord = false;
                            SdkLog.d("WbCloudFaceVerifySdk", "isDeviceCanRecord = " + deviceCanRecord);
                        }
                    } else {
                        SdkLog.w("WbCloudFaceVerifySdk", "cdn cant get greyList");
                    }
                    // Same override rule as the light fetch: every entry listing the current app
                    // ID writes its non-empty fields, and later matching entries win.
                    ConfigRequest.AppIdConfig[] appIdConfigs = response.appIdConfigs;
                    if (appIdConfigs != null && appIdConfigs.length != 0) {
                        SdkLog.d("WbCloudFaceVerifySdk", "need special appId set!");
                        for (int index = 0; index < appIdConfigs.length; index++) {
                            List<String> appIds = appIdConfigs[index].appIds;
                            if (appIds != null && appIds.size() > 0) {
                                for (int appIndex = 0; appIndex < appIds.size(); appIndex++) {
                                    String appId = appIds.get(appIndex);
                                    if (!TextUtils.isEmpty(appId) && appId.equals(Param.getAppId())) {
                                        SdkLog.d("WbCloudFaceVerifySdk", "appId matched!");
                                        if (!TextUtils.isEmpty(appIdConfigs[index].outOfTime)) {
                                            timeout = appIdConfigs[index].outOfTime;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update outOfTime：" + timeout);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceAreaMax)) {
                                            faceAreaMax = appIdConfigs[index].faceAreaMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceAreaMax：" + faceAreaMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceAreaMin)) {
                                            faceAreaMin = appIdConfigs[index].faceAreaMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceAreaMin：" + faceAreaMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceYawMax)) {
                                            faceYawMax = appIdConfigs[index].faceYawMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceYawMax：" + faceYawMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceYawMin)) {
                                            faceYawMin = appIdConfigs[index].faceYawMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceYawMin：" + faceYawMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].facePitchMax)) {
                                            facePitchMax = appIdConfigs[index].facePitchMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFacePitchMax：" + facePitchMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].facePitchMin)) {
                                            facePitchMin = appIdConfigs[index].facePitchMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFacePitchMin：" + facePitchMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceRollMax)) {
                                            faceRollMax = appIdConfigs[index].faceRollMax;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceRollMax:" + faceRollMax);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].faceRollMin)) {
                                            faceRollMin = appIdConfigs[index].faceRollMin;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidFaceRollMin：" + faceRollMin);
                                        }
                                        if (!TextUtils.isEmpty(appIdConfigs[index].emulatorScore)) {
                                            faceEmulatorScore = appIdConfigs[index].emulatorScore;
                                            SdkLog.d("WbCloudFaceVerifySdk", "update androidEmulatorScore：" + faceEmulatorScore);
                                        }
                                    }
                                }
                            } else {
                                SdkLog.w("WbCloudFaceVerifySdk", "no appId SET!");
                            }
                        }
                    }
                }
                // As in the light fetch, success with or without a response and failure all end by
                // marking the config fetched and checking readiness.
                configFetched = true;
                SdkLog.d("WbCloudFaceVerifySdk", "isGetConfig true");
                startVerifyIfReady(context);
            }

            @Override
            public void onFailed(HttpCall call, HttpCall.ErrorType errorType, int code, String msg, IOException e) {
                SdkLog.w("WbCloudFaceVerifySdk", "cdn拉取设置信息失败，code=" + code + "; msg=" + msg);
                configFetched = true;
                startVerifyIfReady(context);
            }
        });
    }

    /**
     * Called by both the config and the login callbacks; whichever finishes second finds both
     * flags set and delivers success. A call while either flag is still false does nothing.
     */
    public final void startVerifyIfReady(Context context) {
        SdkLog.d("WbCloudFaceVerifySdk", "canStartFaceVerify");
        if (this.loginPending && this.configFetched) {
            // The server's flag overrides the stat switch turned on in checkParams: only a value
            // of 1 keeps reporting on.
            if (this.statServiceFlag.equals("1")) {
                SdkLog.i("WbCloudFaceVerifySdk", "enable startStatService");
                StatConfig.setStatEnabled(true);
            } else {
                SdkLog.i("WbCloudFaceVerifySdk", "disable startStatService");
                StatConfig.setStatEnabled(false);
            }
            // With no callback registered, both flags stay set and nothing is reported, so a later
            // call would try again.
            if (this.loginCallback != null) {
                if (this.verifyMode.equals(VerifyMode.ACT)) {
                    StatReporter.trackEvent(context, "active_loginsdk_success", null, buildStatProperties());
                } else if (this.verifyMode.equals(VerifyMode.REFLECTION)) {
                    StatReporter.trackEvent(context, "light_loginsdk_success", null, buildStatProperties());
                }
                this.loginCallback.onLoginSuccess();
                // Clearing both flags after success stops any later call from reporting success a
                // second time for the same results.
                this.loginPending = false;
                this.configFetched = false;
            }
        }
    }

    /**
     * Snapshot of the session options as strings for stat events, with colorMode passed as it is;
     * camera switch and blink safety are added only in ACT mode.
     */
    public final Properties buildStatProperties() {
        Properties properties = new Properties();
        properties.setProperty("isShowSuccessPage", String.valueOf(this.showSuccessPage));
        properties.setProperty("isShowFailPage", String.valueOf(this.showFailPage));
        properties.setProperty("colorMode", this.colorMode);
        properties.setProperty("isCheckVideo", String.valueOf(this.videoCheck));
        properties.setProperty("isUploadVideo", String.valueOf(this.videoUpload));
        properties.setProperty("isPlayVoice", String.valueOf(this.playVoice));
        properties.setProperty("isEnableCloseEyes", String.valueOf(this.enableCloseEyes));
        properties.setProperty("isIpv6", String.valueOf(this.ipv6));
        if (this.verifyMode.equals(VerifyMode.ACT)) {
            properties.setProperty("camSwitch", String.valueOf(this.cameraSwitch));
            properties.setProperty("blinkSafetyLevel", String.valueOf(this.blinkSafety));
        }
        return properties;
    }

    /**
     * Starts the fingerprint check, stores the device-info string, encrypts name and ID number,
     * then starts the one-second fallback countdown. The login begins from whichever of the
     * fingerprint callbacks and the countdown comes first.
     */
    public final void collectDeviceInfo(final Context context) {
        String deviceId = CryptoUtils.getDeviceId(context);
        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        SdkLog.d("WbCloudFaceVerifySdk", "deviceModel=" + model);
        String deviceState = CryptoUtils.getDeviceState(context);
        String sciSdkVersion = WbSecureDeviceFingerPrintSdk.getInstance().getSCISdkVersion();
        WbSecureDeviceFingerPrintSdk.getInstance().checkDeviceSecurity(context, this.enableLog, new WbSdfpResultCallback() {
            @Override
            public void onFail(int code) {
                SdkLog.d("WbCloudFaceVerifySdk", "WbSecureDeviceFingerPrintSdk onFailed");
                errorCode = String.valueOf(code);
                // The first of the two callbacks and the countdown to see tokenReceived false sets
                // it and starts the login; the others then skip.
                if (!tokenReceived) {
                    tokenReceived = true;
                    loginAndValidate(context);
                }
            }

            @Override
            public void onSuccess(String deviceToken) {
                SdkLog.d("WbCloudFaceVerifySdk", "WbSecureDeviceFingerPrintSdk onSuccess");
                token = deviceToken;
                if (!tokenReceived) {
                    tokenReceived = true;
                    loginAndValidate(context);
                }
            }
        });
        // Stored form example: di=<device
        // id>;dt=Android;dv=30;dm=<model>;st=<state>;wv=...;sv=<fingerprint SDK version>.
        // loginAndValidate later appends the tk and ec fields to this string.
        Param.setDeviceInfo("di=" + deviceId + ";dt=Android;dv=" + sdkVersion + ";dm=" + model + ";st=" + deviceState + ";wv=v3.3.24;sv=" + sciSdkVersion);
        SdkLog.d("WbCloudFaceVerifySdk", "deviceInfo:" + Param.getDeviceInfo());
        // Encryption replaces the plain name and ID number in Param before the fallback countdown
        // is started.
        encryptUserInfo();
        // Posts the fallback countdown; if neither fingerprint callback has started the login
        // after 1000 ms, the countdown starts it.
        ThreadUtils.runOnUiThread(new TokenFetchTask(this, context));
    }

    public boolean isShowSuccessPage() {
        return this.showSuccessPage;
    }

    public boolean isShowFailPage() {
        return this.showFailPage;
    }

    public String getColorMode() {
        return this.colorMode;
    }

    public boolean isVideoCheck() {
        return this.videoCheck;
    }

    public boolean isVideoUpload() {
        return this.videoUpload;
    }

    public boolean isPlayVoice() {
        return this.playVoice;
    }

    public boolean isEnableCloseEyes() {
        return this.enableCloseEyes;
    }

    public String getCompareType() {
        return this.compareType;
    }

    /**
     * Reads through inputData, so it needs a session whose checkParams found a non-null InputData.
     */
    public String getAgreementNo() {
        return this.inputData.agreementNo;
    }

    public String getSourcePhotoType() {
        return this.sourcePhotoType;
    }

    public String getSourcePhotoString() {
        return this.sourcePhotoString;
    }

    public String getYtModelLoc() {
        return this.ytModelLoc;
    }

    public boolean isRecordVideo() {
        return this.recordVideo;
    }

    public void setRecordVideo(boolean enabled) {
        this.recordVideo = enabled;
    }

    public void setScanDone(boolean done) {
        this.scanDone = done;
    }

    public boolean isScanDone() {
        return this.scanDone;
    }

    public boolean isInGreyList() {
        return this.inGreyList;
    }

    public String getBizId() {
        return this.bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getControlCount() {
        return this.controlCount;
    }

    /**
     * Counts up from 0 after each initConfig, with no upper bound in this class.
     */
    public void incrementControlCount() {
        this.controlCount++;
    }

    public int getUiType() {
        return this.uiType;
    }

    public String getUploadTips() {
        return this.customerTipsInUpload;
    }

    public String getLiveTips() {
        return this.customerTipsInLive;
    }

    public boolean isHasSensitiveInfo() {
        return this.hasSensitiveInfo;
    }

    public boolean isNeedAgreement() {
        return this.needAgreement;
    }

    public void setNeedAgreement(boolean needAgreement) {
        this.needAgreement = needAgreement;
    }

    public boolean isFaceVerifyEnabled() {
        return this.faceVerifyEnabled;
    }

    public void setFaceVerifyEnabled(boolean enabled) {
        this.faceVerifyEnabled = enabled;
    }

    public VerifyMode getVerifyMode() {
        return this.verifyMode;
    }

    public String getLightScore() {
        return this.lightScore;
    }

    public boolean isEnableLog() {
        return this.enableLog;
    }

    public String getCaptureMode() {
        return this.captureMode;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public FaceListener getFaceListener() {
        return this.faceListener;
    }

    public String getFaceAreaMax() {
        return this.faceAreaMax;
    }

    public String getFaceAreaMin() {
        return this.faceAreaMin;
    }

    public String getFaceYawMax() {
        return this.faceYawMax;
    }

    public String getFaceYawMin() {
        return this.faceYawMin;
    }

    public String getFacePitchMax() {
        return this.facePitchMax;
    }

    public String getFacePitchMin() {
        return this.facePitchMin;
    }

    public String getFaceRollMax() {
        return this.faceRollMax;
    }

    public String getFaceRollMin() {
        return this.faceRollMin;
    }

    public String getFacePointsPercent() {
        return this.facePointsPercent;
    }

    public String getFacePointsVis() {
        return this.facePointsVis;
    }

    public String getTimeout() {
        return this.timeout;
    }

    public boolean isLoginStarted() {
        return this.loginStarted;
    }

    public boolean isIpv6() {
        return this.ipv6;
    }

    public String getUserIdentifier() {
        return this.userIdentifier;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Builds the client lazily when initLogAndHttp has not run yet; the login reads the field
     * directly instead, so initSdk must build the client before any login starts.
     */
    public HttpClient getHttpClient() {
        if (this.httpClient != null) {
            return this.httpClient;
        }
        return createHttpClient();
    }

    /**
     * Returns a path relative to the client's base URL, such as
     * api/idap/v2/ssoLogin?app_id=A&version=1&nonce=N&user_id=U&sign=S. The nonce is checked
     * before the sign; if either is missing it reports 11000 and returns null.
     */
    public final String buildSsoLoginUrl() {
        SdkLog.d("WbCloudFaceVerifySdk", "initLoginRequest");
        String userId = Param.getUserId();
        String nonce = this.inputData.openApiNonce;
        String reason;
        if (nonce != null && nonce.length() != 0) {
            SdkLog.d("WbCloudFaceVerifySdk", "nonce ok");
            String sign = this.inputData.openApiSign;
            if (sign != null && sign.length() != 0) {
                SdkLog.d("WbCloudFaceVerifySdk", "sign ok");
                SdkLog.d("WbCloudFaceVerifySdk", "return url");
                return "api/idap/v2/ssoLogin?app_id=" + Param.getAppId() + "&version=" + Param.getVersion() + "&nonce=" + nonce
                        + "&user_id=" + userId + "&sign=" + sign;
            }
            SdkLog.w("WbCloudFaceVerifySdk", "openApiSign is null!");
            reason = "传入openApiSign为空";
        } else {
            SdkLog.w("WbCloudFaceVerifySdk", "openApiNonce is null!");
            reason = "传入openApiNonce为空";
        }
        notifyFailure("11000", "传入参数为空", reason);
        return null;
    }

    /**
     * Runs once tokenReceived is set. It stores the server's values, then either marks the login
     * done for startVerifyIfReady or reports a LoginFailed. A network failure over IPv6 is retried
     * once over IPv4.
     */
    public final void loginAndValidate(final Context context) {
        if (!this.tokenReceived) {
            SdkLog.d("WbCloudFaceVerifySdk", "wait for token");
            return;
        }
        SdkLog.d("WbCloudFaceVerifySdk", "validateAppPermission");
        // Set before the URL is built, so it is true even when the nonce or sign check then fails.
        this.loginStarted = true;
        String url = buildSsoLoginUrl();
        if (url != null) {
            SdkLog.d("WbCloudFaceVerifySdk", "start login request");
            String deviceInfo = Param.getDeviceInfo();
            // Example: token T with no fingerprint failure gives ;tk=T;ec=0, and on a fresh
            // instance where the countdown fired first it gives ;tk=;ec=0.
            String tokenInfo = ";tk=" + this.token + ";ec=" + this.errorCode;
            // The IPv4 retry comes back here with the fields already appended; they are replaced,
            // not added twice.
            String fullDeviceInfo = (deviceInfo.contains(";tk=") ? deviceInfo.substring(0, deviceInfo.indexOf(";tk=")) : deviceInfo) + tokenInfo;
            SdkLog.d("WbCloudFaceVerifySdk", "deviceInfo=" + fullDeviceInfo);
            Param.setDeviceInfo(fullDeviceInfo);
            // Uses the httpClient field directly, so initLogAndHttp must have run; compareType,
            // initialized and hasSensitiveInfo are passed through to LoginRequest.
            LoginRequest.requestLogin(this.httpClient,
                    url, this.compareType, this.initialized, this.hasSensitiveInfo,
                    new HttpCall.Callback<LoginRequest.LoginResponse>() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onStart(HttpCall call) {
                        }

                        @Override
                        public void onSuccess(HttpCall call, LoginRequest.LoginResponse response) {
                            SdkLog.d("WbCloudFaceVerifySdk", "login onSuccess");
                            // Event name for every failure in this callback; it is null only for a
                            // mode other than ACT or REFLECTION, which checkParams rejects before
                            // device collection starts.
                            String failEvent = verifyMode.equals(VerifyMode.ACT) ? "active_loginsdk_fail" : verifyMode.equals(VerifyMode.REFLECTION) ? "light_loginsdk_fail" : null;
                            // Three server-side cases share code 21200 in the server domain: a
                            // null response, an empty code, or code 0 without a csrfToken. A
                            // non-zero code is passed on, with the server's message as both desc
                            // and reason.
                            if (response == null) {
                                SdkLog.e("WbCloudFaceVerifySdk", "baseResponse is null!");
                                StatReporter.trackEvent(context, failEvent, "baseResponse is null!", buildStatProperties());
                                if (loginCallback == null) {
                                    return;
                                }
                                LoginFailed loginFailed = new LoginFailed();
                                loginFailed.setDomain("WBFaceErrorDomainLoginServer");
                                loginFailed.setCode("21200");
                                loginFailed.setDesc("网络异常");
                                loginFailed.setReason("网络异常-baseResponse is null!");
                                loginCallback.onLoginFailed(loginFailed);
                            } else if (!TextUtils.isEmpty(response.code)) {
                                if (response.code.equals("0")) {
                                    // Result values overwrite the stored ones only when present,
                                    // and bizId is taken only in ACT mode.
                                    LoginRequest.LoginResult result = response.result;
                                    if (result != null) {
                                        if (verifyMode.equals(VerifyMode.ACT)) {
                                            SdkLog.i("WbCloudFaceVerifySdk", "loginRequest activeType =" + result.activeType);
                                            bizId = result.activeType;
                                        }
                                        if (result.statServiceFlag != null) {
                                            statServiceFlag = result.statServiceFlag;
                                        }
                                        if (result.secondaryToken != null) {
                                            secondaryToken = result.secondaryToken;
                                        }
                                        if (result.ticket != null) {
                                            ticket = result.ticket;
                                        }
                                        if (result.userIdentifier != null) {
                                            userIdentifier = result.userIdentifier;
                                        }
                                    }
                                    // A csrfToken marks the login as done; success is reported now
                                    // if the config fetch has also finished, otherwise later by
                                    // the fetch callback.
                                    if (response.csrfToken != null) {
                                        Param.setCsrfToken(response.csrfToken);
                                        loginPending = true;
                                        SdkLog.d("WbCloudFaceVerifySdk", "isLoginOk true");
                                        startVerifyIfReady(context);
                                        return;
                                    }
                                    SdkLog.e("WbCloudFaceVerifySdk", "csrfToken is null!");
                                    StatReporter.trackEvent(context, failEvent, "csrfToken is null!", buildStatProperties());
                                    if (loginCallback == null) {
                                        return;
                                    }
                                    LoginFailed loginFailed = new LoginFailed();
                                    loginFailed.setDomain("WBFaceErrorDomainLoginServer");
                                    loginFailed.setCode("21200");
                                    loginFailed.setDesc("网络异常");
                                    loginFailed.setReason("网络异常-csrfToken is null!");
                                    loginCallback.onLoginFailed(loginFailed);
                                } else {
                                    SdkLog.e("WbCloudFaceVerifySdk", "baseResponse code:" + response.code + "; Msg: " + response.msg);
                                    StatReporter.trackEvent(context, failEvent, "baseResponse code:" + response.code + "; Msg: " + response.msg, buildStatProperties());
                                    if (loginCallback == null) {
                                        return;
                                    }
                                    LoginFailed loginFailed = new LoginFailed();
                                    loginFailed.setDomain("WBFaceErrorDomainLoginServer");
                                    loginFailed.setCode(response.code);
                                    loginFailed.setDesc(response.msg);
                                    loginFailed.setReason(response.msg);
                                    loginCallback.onLoginFailed(loginFailed);
                                }
                            } else {
                                SdkLog.e("WbCloudFaceVerifySdk", "baseResponse.code is null!");
                                StatReporter.trackEvent(context, failEvent, "baseResponse.code is null!", buildStatProperties());
                                if (loginCallback == null) {
                                    return;
                                }
                                LoginFailed loginFailed = new LoginFailed();
                                loginFailed.setDomain("WBFaceErrorDomainLoginServer");
                                loginFailed.setCode("21200");
                                loginFailed.setDesc("网络异常");
                                loginFailed.setReason("网络异常-baseResponse.code is null!");
                                loginCallback.onLoginFailed(loginFailed);
                            }
                        }

                        @Override
                        public void onFailed(HttpCall call, HttpCall.ErrorType errorType, int code, String msg, IOException e) {
                            SdkLog.w("WbCloudFaceVerifySdk", "LoginRequest failed! type=" + errorType + ",code=" + code + ",msg=" + msg);
                            // The first network failure over IPv6 clears the flag, points the same
                            // client at the IPv4 host and calls loginAndValidate again; if that
                            // retry fails, it takes the branch below and reports 21100.
                            if (ipv6) {
                                StatReporter.trackEvent(context, verifyMode.equals(VerifyMode.ACT) ? "active_loginsdk_network_fail_ipv6" : verifyMode.equals(VerifyMode.REFLECTION) ? "light_loginsdk_network_fail_ipv6" : null, "code=" + code + "; msg=" + msg, buildStatProperties());
                                SdkLog.e("WbCloudFaceVerifySdk", "try again using ida.face.example");
                                ipv6 = false;
                                httpClient.config().baseUrl("https://ida.face.example/");
                                loginAndValidate(context);
                                return;
                            }
                            String failEvent = verifyMode.equals(VerifyMode.ACT) ? "active_loginsdk_network_fail" : verifyMode.equals(VerifyMode.REFLECTION) ? "light_loginsdk_network_fail" : null;
                            StatReporter.trackEvent(context, failEvent, "code=" + code + "; msg=" + msg, buildStatProperties());
                            if (loginCallback != null) {
                                LoginFailed loginFailed = new LoginFailed();
                                loginFailed.setDomain("WBFaceErrorDomainLoginNetwork");
                                loginFailed.setCode("21100");
                                loginFailed.setDesc("网络异常");
                                loginFailed.setReason("登陆时网络异常，onFail! code=" + code + "; msg=" + msg);
                                loginCallback.onLoginFailed(loginFailed);
                            }
                        }
                    });
        }
    }

    /**
     * Reports parameter errors, all in the WBFaceErrorDomainParams domain; without a registered
     * callback the failure is dropped.
     */
    public final void notifyFailure(String code, String desc, String reason) {
        if (this.loginCallback != null) {
            LoginFailed loginFailed = new LoginFailed();
            loginFailed.setDomain("WBFaceErrorDomainParams");
            loginFailed.setCode(code);
            loginFailed.setDesc(desc);
            loginFailed.setReason(reason);
            this.loginCallback.onLoginFailed(loginFailed);
        }
    }

    public boolean isCameraSwitch() {
        return this.cameraSwitch;
    }

    public int getBlinkSafety() {
        return this.blinkSafety;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * The context must be an Activity, since it is cast for overridePendingTransition(0, 0), which
     * turns off the transition animation. A secondaryToken of 1 from the login selects
     * FaceGuideActivity; any other value selects FaceVerifyActivity.
     */
    public void startFaceActivity(Context context, FaceListener faceListener) {
        StatReporter.trackEvent(context, " start_face_sdk", null, null);
        this.faceListener = faceListener;
        Intent intent;
        Class cls;
        if (this.secondaryToken.equals("1")) {
            intent = new Intent();
            cls = FaceGuideActivity.class;
        } else {
            intent = new Intent();
            cls = FaceVerifyActivity.class;
        }
        intent.setClass(context, cls);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Serializable so it can travel in the bundle under inputData. The constructor fills the
     * required fields; userName, idType and idNo stay null until assigned after construction and
     * are checked only on the ID-card and source-image paths.
     */
    public static class InputData implements Serializable {
        public String userName = null;
        public String idType = null;
        public String idNo = null;
        public String faceId = null;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final VerifyMode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                String openApiUserId, String openApiSign, VerifyMode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        @Override
        public String toString() {
            return "InputData{" + "userName='" + this.userName + '\'' + ", idType='" + this.idType + '\'' + ", idNo='" + this.idNo + '\'' + ", faceId='" + this.faceId + '\'' + ", agreementNo='" + this.agreementNo + '\'' + ", openApiAppId='" + this.openApiAppId + '\'' + ", openApiAppVersion='" + this.openApiAppVersion + '\'' + ", openApiNonce='" + this.openApiNonce + '\'' + ", openApiUserId='" + this.openApiUserId + '\'' + ", openApiSign='" + this.openApiSign + '\'' + ", verifyMode=" + this.verifyMode + ", keyLicence='" + this.keyLicence + '\'' + '}';
        }
    }

    /**
     * Entry point where order matters: the bundle flags must be read before logging and the HTTP
     * client are built, and initConfig must reset the token and config flags before checkParams
     * starts the fetch and device collection. Because initialized is set first, checkParams
     * requires faceId unless compareType is none.
     */
    public void initSdk(Context context, Bundle bundle, LoginCallback loginCallback) {
        SdkLog.d("WbCloudFaceVerifySdk", "initSdk");
        this.initialized = true;
        this.loginCallback = loginCallback;
        if (bundle != null) {
            this.enableLog = bundle.getBoolean("isEnableLog", false);
            this.ipv6 = bundle.getBoolean("isIpv6", false);
        }
        initCrashReport(context.getApplicationContext());
        initLogAndHttp();
        initConfig();
        checkParams(context.getApplicationContext(), bundle);
    }

    /**
     * Runs only when Param holds both a name and an ID number. A fresh AES key encrypts both
     * values, and the key itself, encrypted by CryptoUtils.encryptKey, is stored in Param as well.
     */
    public final void encryptUserInfo() {
        SdkLog.d("WbCloudFaceVerifySdk", "encryptUserInfo");
        String name = Param.getName();
        String idNo = Param.getIdNo();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            SdkLog.d("WbCloudFaceVerifySdk", "name and id are null,no need encrypt.");
            return;
        }
        String aesKey = AesCipher.generateKey();
        SdkLog.d("WbCloudFaceVerifySdk", "get AESKey");
        String encryptedKey = null;
        try {
            encryptedKey = CryptoUtils.encryptKey(aesKey.getBytes("utf8"));
            SdkLog.d("WbCloudFaceVerifySdk", "get enAESKey");
            Param.setEncryptedAesKey(encryptedKey);
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.w("WbCloudFaceVerifySdk", "encryptClientRandomKey failed:" + e.getLocalizedMessage());
        }
        // If encrypting the key fails, encryptedKey stays null and Param keeps the unencrypted
        // name and ID number; an exception while encrypting the values likewise leaves them as
        // they were.
        if (encryptedKey != null) {
            SdkLog.d("WbCloudFaceVerifySdk", "start encrypt");
            try {
                // Each value is Base64-encoded, AES-encrypted with the UTF-8 bytes of the key,
                // then Base64-encoded again. Base64.DEFAULT inserts line breaks into long output.
                String encodedName = Base64.encodeToString(name.getBytes("utf8"), Base64.DEFAULT);
                String encodedIdNo = Base64.encodeToString(idNo.getBytes("utf8"), Base64.DEFAULT);
                String encryptedName = Base64.encodeToString(AesCipher.encrypt(encodedName, "utf8", aesKey.getBytes("utf8")), Base64.DEFAULT);
                String encryptedIdNo = Base64.encodeToString(AesCipher.encrypt(encodedIdNo, "utf8", aesKey.getBytes("utf8")), Base64.DEFAULT);
                SdkLog.d("WbCloudFaceVerifySdk", "finish encrypt");
                Param.setName(encryptedName);
                Param.setIdNo(encryptedIdNo);
                SdkLog.d("WbCloudFaceVerifySdk", "param set encry info");
            } catch (Exception e) {
                e.printStackTrace();
                SdkLog.w("WbCloudFaceVerifySdk", "encrypt exception:" + e.getMessage());
            }
        }
    }
}
