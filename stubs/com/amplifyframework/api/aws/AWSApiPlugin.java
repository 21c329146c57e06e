// Stand-in for Amplify's AWSApiPlugin (aws-api, not served here): runs the get / create / update
// requests of the stand-in ModelQuery and ModelMutation on a local store, files/api-store/<Model>.json.
package com.amplifyframework.api.aws;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.api.ApiPlugin;
import com.amplifyframework.api.graphql.GraphQLOperation;
import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.GraphQLResponse;
import com.amplifyframework.api.rest.RestOperation;
import com.amplifyframework.api.rest.RestOptions;
import com.amplifyframework.api.rest.RestResponse;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.core.model.Model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;

/**
 * The store holds, per model class, one JSON object of records by id; a record keeps the model's
 * String fields and is rebuilt through the model's builder() (a method per field, then build()).
 * "get" answers the record, or data null when there is none; "create" and "update" store the
 * model (replacing a record of the same id) and answer with it. The store lies in the files dir
 * of the running Application (found through ActivityThread on each call, else of the Context
 * given to configure()).
 *
 * Threads: the request runs at once on the calling thread. A caller on the main thread gets its
 * answer posted to the main looper, so it comes on the main thread after the call has returned;
 * a caller off the main thread (AutoBackupWM.doWork) gets it inline before the call returns.
 */
public final class AWSApiPlugin extends ApiPlugin<Void> {
    private static final String STORE_FOLDER = "api-store";
    private Context context;

    @Override
    public String getPluginKey() {
        return "awsAPIPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
        // pluginConfiguration is ignored in this stub; Amplify's plugin reads its API endpoints
        // from it.
        this.context = context.getApplicationContext();
    }

    @Override
    public Void getEscapeHatch() {
        return null;
    }

    @Override
    public String getVersion() {
        // A fixed text here, where Amplify's plugin returns its library version.
        return "stand-in";
    }

    @Override
    public <R> GraphQLOperation<R> query(GraphQLRequest<R> request,
            Consumer<GraphQLResponse<R>> onResponse, Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <R> GraphQLOperation<R> query(String apiName, GraphQLRequest<R> request,
            Consumer<GraphQLResponse<R>> onResponse, Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <T> GraphQLOperation<T> mutate(GraphQLRequest<T> request,
            Consumer<GraphQLResponse<T>> onResponse, Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <R> GraphQLOperation<R> mutate(String apiName, GraphQLRequest<R> request,
            Consumer<GraphQLResponse<R>> onResponse, Consumer<ApiException> onFailure) {
        return run(request, onResponse, onFailure);
    }

    @Override
    public <R> GraphQLOperation<R> subscribe(GraphQLRequest<R> request, Consumer<String> onSubscriptionEstablished,
            Consumer<GraphQLResponse<R>> onNextResponse, Consumer<ApiException> onSubscriptionFailure,
            Action onSubscriptionComplete) {
        // Amplify opens a real-time subscription; this stub only reports failure and returns null,
        // so there is no operation to cancel.
        onSubscriptionFailure.accept(notKept("subscribe"));
        return null;
    }

    @Override
    public <R> GraphQLOperation<R> subscribe(String apiName, GraphQLRequest<R> request,
            Consumer<String> onSubscriptionEstablished, Consumer<GraphQLResponse<R>> onNextResponse,
            Consumer<ApiException> onSubscriptionFailure, Action onSubscriptionComplete) {
        onSubscriptionFailure.accept(notKept("subscribe"));
        return null;
    }

    @Override
    public RestOperation get(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation get(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation put(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation put(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation post(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation post(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation delete(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation delete(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation head(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation head(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation patch(RestOptions request, Consumer<RestResponse> onResponse, Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    @Override
    public RestOperation patch(String apiName, RestOptions request, Consumer<RestResponse> onResponse,
            Consumer<ApiException> onFailure) {
        return rest(onFailure);
    }

    private static RestOperation rest(Consumer<ApiException> onFailure) {
        // Every REST call fails through onFailure and returns null in this stub, where Amplify
        // sends an HTTP request and returns an operation.
        onFailure.accept(notKept("REST"));
        return null;
    }

    private static ApiException notKept(String method) {
        return new ApiException(method + " is not kept by this stand-in", "The app does not call it.");
    }

    @SuppressWarnings("unchecked")
    private <R> GraphQLOperation<R> run(GraphQLRequest<R> request,
            Consumer<GraphQLResponse<R>> onResponse, Consumer<ApiException> onFailure) {
        // Amplify sends the request over the network and answers on its own threads; here the
        // local store is read or written on the caller's thread before any answer.
        Handler mainHandler = Looper.myLooper() == Looper.getMainLooper() ? new Handler(Looper.getMainLooper()) : null;
        Runnable answer;
        try {
            Object data;
            // Only the query texts "get", "create" and "update" are understood; any other request,
            // such as a list or a delete, fails through onFailure, unlike Amplify.
            switch (request.getQuery()) {
                case "get":
                    data = load((Class<?>) request.getResponseType(), (String) request.getVariables().get("id"));
                    break;
                case "create":
                case "update":
                    Model model = (Model) request.getVariables().get("model");
                    store(model);
                    data = model;
                    break;
                default:
                    throw new IllegalArgumentException("Not a request of ModelQuery or ModelMutation: " + request.getQuery());
            }
            // The response never carries GraphQL errors, unlike Amplify, which passes on those the
            // service returns.
            GraphQLResponse<R> response = new GraphQLResponse<>((R) data, Collections.emptyList());
            answer = () -> onResponse.accept(response);
        } catch (IOException | JSONException | ReflectiveOperationException | RuntimeException e) {
            ApiException error = new ApiException("The local store failed on " + request.getQuery(), e, "See the cause.");
            answer = () -> onFailure.accept(error);
        }
        if (mainHandler != null) {
            mainHandler.post(answer);
        } else {
            answer.run();
        }
        return new Operation<>(request);
    }

    private synchronized Object load(Class<?> modelType, String id)
            throws IOException, JSONException, ReflectiveOperationException {
        JSONObject record = id == null ? null : read(modelType).optJSONObject(id);
        if (record == null) {
            return null;
        }
        Object builder = modelType.getMethod("builder").invoke(null);
        Iterator<String> names = record.keys();
        while (names.hasNext()) {
            String name = names.next();
            builder.getClass().getMethod(name, String.class).invoke(builder, record.isNull(name) ? null : record.getString(name));
        }
        return builder.getClass().getMethod("build").invoke(builder);
    }

    private synchronized void store(Model model) throws IOException, JSONException, ReflectiveOperationException {
        JSONObject record = new JSONObject();
        for (Field field : model.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                Object value = field.get(model);
                record.put(field.getName(), value == null ? JSONObject.NULL : value);
            }
        }
        JSONObject records = read(model.getClass());
        records.put(model.resolveIdentifier().toString(), record);
        File file = file(model.getClass());
        File folder = file.getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(records.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject read(Class<?> modelType) throws IOException, JSONException {
        File file = file(modelType);
        if (!file.isFile()) {
            return new JSONObject();
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            int read;
            while (offset < bytes.length && (read = in.read(bytes, offset, bytes.length - offset)) != -1) {
                offset += read;
            }
            return new JSONObject(new String(bytes, 0, offset, StandardCharsets.UTF_8));
        }
    }

    private File file(Class<?> modelType) {
        Context current = context;
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                current = application;
            }
        } catch (ReflectiveOperationException e) {
            // keep the Context given to configure()
        }
        return new File(new File(current.getFilesDir(), STORE_FOLDER), modelType.getSimpleName() + ".json");
    }

    /**
     * The request has run when the operation is returned: start and cancel have nothing to do.
     */
    private static final class Operation<R> extends GraphQLOperation<R> {

        Operation(GraphQLRequest<R> request) {
            super(request, null);
        }

        @Override
        public void start() {
        }

        @Override
        public void cancel() {
        }
    }
}
