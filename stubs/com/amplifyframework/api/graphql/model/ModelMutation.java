// Stand-in for Amplify aws-api's ModelMutation (not served here): builds the "create" and "update"
// requests that the stand-in AWSApiPlugin runs on its local store.
package com.amplifyframework.api.graphql.model;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.SimpleGraphQLRequest;
import com.amplifyframework.core.model.Model;

import java.util.Collections;

public final class ModelMutation {

    private ModelMutation() {
    }

    /**
     * Document "create", variable "model"; the response type is the model's class.
     */
    public static <M extends Model> GraphQLRequest<M> create(M model) {
        return request("create", model);
    }

    /**
     * Document "update", variable "model"; the response type is the model's class.
     */
    public static <M extends Model> GraphQLRequest<M> update(M model) {
        return request("update", model);
    }

    private static <M extends Model> GraphQLRequest<M> request(String document, M model) {
        return new SimpleGraphQLRequest<>(document, Collections.<String, Object>singletonMap("model", model), model.getClass(), String::valueOf);
    }
}
