/*
 * Resumes a stored CoroutineScope from billing, Retrofit and credential callbacks, turning each
 * outcome into either a value or a Failure. For Retrofit, a successful response yields its body, a
 * null body yields a NullResponseException naming the declared service method, and an unsuccessful
 * status yields an HttpException. Billing results are forwarded unchanged, while a service
 * disconnect is reported as a built BillingResult. Error, disconnect and result callbacks resume
 * only while the scope is active.
 */
package app.credentials;

import app.billing2.BillingResult;

import app.vpn.tasks.BillingResultBuilder;

import lang.Failure;
import lang.NullResponseException;
import lang.Unit;

import exceptions.ServiceError;

import http.HttpRequest;

import checks.Intrinsics;

import retrofit2.Response;

import java.lang.reflect.Method;

import rest.HttpException;
import rest.InvocationMetadata;
import rest.RetrofitCall;
import rest.RetrofitCallback;

import async.CoroutineScope;

public final class CoroutineResponseCallback implements ResultCallback, RetrofitCallback {

    public final CoroutineScope continuation;

    public CoroutineResponseCallback(CoroutineScope continuation) {
        this.continuation = continuation;
    }

    public void onBillingResult(BillingResult result) {
        result.getClass();
        continuation.resumeWith(result);
    }

    @Override public void onResponse(RetrofitCall call, Response response) {
        response.getClass();
        boolean successful = response.isSuccessful();
        if (successful) {
            Object body = response.body();
            if (body == null) {
                // The request's InvocationMetadata tag identifies the interface method that
                // produced the call, and is used only to build the error message.
                HttpRequest request = call.request();
                request.getClass();
                Object metadata = InvocationMetadata.class.cast(request.tags.get(InvocationMetadata.class));
                // Without that tag the exception is thrown out of the callback instead of being
                // delivered to the continuation.
                if (metadata == null) {
                    NullResponseException exception = new NullResponseException();
                    Intrinsics.sanitize(exception, Intrinsics.class.getName());
                    throw exception;
                }
                Method method = ((InvocationMetadata) metadata).method;
                Class declaringClass = method.getDeclaringClass();
                // For example, method getUser declared on app.Api yields "Response from
                // app.Api.getUser was null but response body type was declared as non-null".
                String s = "Response from " + declaringClass.getName() + "." + method.getName() + " was null but response body type was declared as non-null";
                NullResponseException exception = new NullResponseException(s);
                continuation.resumeWith(new Failure(exception));
                return;
            }
            continuation.resumeWith(body);
            return;
        }
        HttpException exception = new HttpException(response);
        continuation.resumeWith(new Failure(exception));
    }

    @Override public void onFailure(RetrofitCall call, Throwable throwable) {
        Failure failure = new Failure(throwable);
        continuation.resumeWith(failure);
    }

    @Override public void onError(Object o) {
        ServiceError error = (ServiceError) o;
        error.getClass();
        CoroutineScope scope = continuation;
        if (scope.isActive()) {
            scope.resumeWith(new Failure(error));
        }
    }

    public void onServiceDisconnected() {
        CoroutineScope scope = continuation;
        if (scope.isActive()) {
            BillingResultBuilder builder = BillingResult.newBuilder();
            // Code -1 marks the disconnect so awaiting code receives a BillingResult rather than a
            // Failure.
            builder.responseCode = -1;
            builder.debugMessage = "Google Play Billing disconnected";
            scope.resumeWith(builder.build());
        }
    }

    public void onPurchasesUpdated(BillingResult result) {
        result.getClass();
        continuation.resumeWith(result);
    }

    @Override public void onResult(Object o) {
        // The delivered object is ignored; completion alone resumes the scope with Unit.
        CoroutineScope scope = continuation;
        if (scope.isActive()) {
            scope.resumeWith(Unit.INSTANCE);
        }
    }
}
