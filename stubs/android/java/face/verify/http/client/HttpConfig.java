package face.verify.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the face SDK's HTTP settings (which can't be had): timeouts in
 * seconds, body logging and the base address that relative paths are resolved against.
 */
public class HttpConfig {
    long connectTimeout;
    long readTimeout;
    long writeTimeout;
    LoggingInterceptor.Level level = LoggingInterceptor.Level.NONE;
    LoggingInterceptor.Logger logger;
    String baseUrl = "";

    public HttpConfig timeout(long connect, long read, long write) {
        this.connectTimeout = connect;
        this.readTimeout = read;
        this.writeTimeout = write;
        return this;
    }

    /** Logs requests and answers at level through logger; tag, when given, starts each line. */
    public HttpConfig log(LoggingInterceptor.Level level, boolean prettyJson, boolean cutLongBody, final String tag,
            final LoggingInterceptor.Logger logger) {
        this.level = level;
        this.logger = tag == null ? logger : new LoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                logger.log(tag + " " + message);
            }
        };
        return this;
    }

    /** Fills each timeout not given with 15 seconds. */
    public HttpConfig applyDefaults() {
        connectTimeout = connectTimeout > 0 ? connectTimeout : 15;
        readTimeout = readTimeout > 0 ? readTimeout : 15;
        writeTimeout = writeTimeout > 0 ? writeTimeout : 15;
        return this;
    }

    public HttpConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS);
        if (level != LoggingInterceptor.Level.NONE && logger != null) {
            builder.addInterceptor(new LoggingInterceptor(level, logger));
        }
        return builder.build();
    }
}
