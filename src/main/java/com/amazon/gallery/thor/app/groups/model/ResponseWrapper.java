/*
 * Carries the outcome of an asynchronous call as either a response or an error. success and error
 * each reject a null argument with checkNotNull and leave the other field null, while the public
 * constructor accepts any combination, including both null. Equality, hashing and toString cover
 * both fields.
 */
package com.amazon.gallery.thor.app.groups.model;

import com.google.common.base.Preconditions;

public class ResponseWrapper<T> {
    public final T response;
    public final Throwable error;

    public ResponseWrapper(T response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    public static <T> ResponseWrapper<T> success(T response) {
        Preconditions.checkNotNull(response);
        return new ResponseWrapper<>(response, null);
    }

    public static <T> ResponseWrapper<T> error(Throwable error) {
        Preconditions.checkNotNull(error);
        return new ResponseWrapper<>(null, error);
    }

    public boolean canEqual(Object other) {
        return other instanceof ResponseWrapper;
    }

    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ResponseWrapper)) return false;
        ResponseWrapper<?> other = (ResponseWrapper) o;
        if (!other.canEqual((Object) this)) return false;
        // Both fields are compared null-safely; Throwable does not override equals, so two
        // wrappers holding errors are equal only when they hold the same Throwable instance.
        Object this$response = this.getResponse();
        Object other$response = other.getResponse();
        if (this$response == null ? other$response != null : !this$response.equals(other$response)) return false;
        Throwable this$error = this.getError();
        Throwable other$error = other.getError();
        if (this$error == null ? other$error != null : !this$error.equals(other$error)) return false;
        return true;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $response = this.getResponse();
        // A null field counts as 43, so a wrapper with both fields null hashes to (1*59+43)*59+43
        // = 6061.
        result = result * PRIME + ($response == null ? 43 : $response.hashCode());
        Throwable $error = this.getError();
        result = result * PRIME + ($error == null ? 43 : $error.hashCode());
        return result;
    }

    public String toString() {
        return "ResponseWrapper(response=" + this.getResponse() + ", error=" + this.getError() + ")";
    }

    public T getResponse() {
        return this.response;
    }

    public Throwable getError() {
        return this.error;
    }
}
