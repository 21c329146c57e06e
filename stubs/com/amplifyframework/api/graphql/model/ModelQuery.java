// Stand-in for Amplify aws-api's ModelQuery (not served here): builds the "get" request that the
// stand-in AWSApiPlugin answers from its local store.
package com.amplifyframework.api.graphql.model;

import com.amplifyframework.api.graphql.GraphQLRequest;
import com.amplifyframework.api.graphql.SimpleGraphQLRequest;
import com.amplifyframework.core.model.Model;

import java.util.Collections;

public final class ModelQuery {

    private ModelQuery() {
    }

    /**
     * Document "get", variable "id"; the response type is the model class.
     */
    public static <M extends Model> GraphQLRequest<M> get(Class<M> modelType, String modelId) {
        return new SimpleGraphQLRequest<>("get", Collections.<String, Object>singletonMap("id", modelId), modelType, String::valueOf);
    }
}
