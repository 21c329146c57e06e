// Stand-in for Fast Android Networking's ANError (not served here): a failed request of the
// stand-in AndroidNetworking, with the answer's body or the failure's message.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorBody;

    public ANError(String errorBody) {
        super(errorBody);
        this.errorBody = errorBody;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
