package com.amazon.clouddrive.cdasdk;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Runs the calls of one service: fills the request's common fields, makes the Retrofit call, records its
 * metrics, and turns HTTP failures into {@link CloudDriveException}s.
 *
 * @param <T> the base type of the service's requests
 */
public abstract class CallUtil<T> {
    private static final String TAG = "CallUtil";
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final ClientConfig clientConfig;
    private final SdkMetrics sdkMetrics;

    public CallUtil(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        this.sdkMetrics = new SdkMetrics(clientConfig.getMetrics());
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public Logger getLogger() {
        return clientConfig.getLogger();
    }

    /**
     * Fills the fields every request of the service carries, where the caller left them unset.
     */
    public abstract void initRequest(T request);

    /**
     * The service's own error for a failed HTTP answer, or null to report the HTTP failure as it is.
     */
    public abstract CloudDriveException parseHttpException(HttpException httpException, ResponseBody errorBody);

    public abstract SdkMetrics.Service getMetricsService();

    /**
     * A call whose request goes in the body (or whose binding reads the fields it needs itself).
     */
    public <Q extends T, R> Single<R> createCall(final String operationName, final Q request,
                                                 final Function<Q, Single<R>> call) {
        return Single.defer(() -> {
            initRequest(request);
            return measured(operationName, call.apply(request));
        });
    }

    /**
     * A call whose request fields go in the query: the request's fields, as named in JSON, become the map
     * handed to the binding.
     */
    public <Q extends T, R> Single<R> createCallWithQueryParameters(final String operationName, final Q request,
                                                                    final Function<Map<String, String>, Single<R>> call) {
        return Single.defer(() -> {
            initRequest(request);
            return measured(operationName, call.apply(toQueryParameters(request)));
        });
    }

    private static Map<String, String> toQueryParameters(Object request) {
        final Map<String, String> parameters = new LinkedHashMap<>();
        final Map<?, ?> fields = MAPPER.convertValue(request, Map.class);
        for (Map.Entry<?, ?> entry : fields.entrySet()) {
            final Object value = entry.getValue();
            if (value == null || value instanceof Map) {
                continue;
            }
            if (value instanceof List) {
                final StringBuilder joined = new StringBuilder();
                for (Object item : (List<?>) value) {
                    if (joined.length() > 0) {
                        joined.append(',');
                    }
                    joined.append(item);
                }
                parameters.put(String.valueOf(entry.getKey()), joined.toString());
            } else {
                parameters.put(String.valueOf(entry.getKey()), String.valueOf(value));
            }
        }
        return parameters;
    }

    private <R> Single<R> measured(final String operationName, final Single<R> single) {
        final long start = System.currentTimeMillis();
        return single
                .doOnSuccess(result -> sdkMetrics.recordCall(getMetricsService(), operationName,
                        System.currentTimeMillis() - start, true))
                .onErrorResumeNext(throwable -> {
                    sdkMetrics.recordCall(getMetricsService(), operationName, System.currentTimeMillis() - start, false);
                    return Single.error(toCloudDriveException(operationName, throwable));
                });
    }

    private Throwable toCloudDriveException(String operationName, Throwable throwable) {
        if (throwable instanceof CloudDriveException) {
            return throwable;
        }
        if (throwable instanceof HttpException) {
            final HttpException httpException = (HttpException) throwable;
            final ResponseBody errorBody = httpException.response() == null ? null
                    : httpException.response().errorBody();
            CloudDriveException parsed = null;
            if (errorBody != null) {
                parsed = parseHttpException(httpException, errorBody);
            }
            if (parsed != null) {
                return parsed;
            }
        }
        if (getLogger() != null) {
            getLogger().w(TAG, operationName + " failed", throwable);
        }
        return new CloudDriveException(throwable);
    }
}
