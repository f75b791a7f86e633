/*
 * Turns callback-style results into a resumed coroutine: each callback wraps or forwards its value
 * and resumes the stored CoroutineScope with it. Billing product and purchase queries are packed
 * into response objects, Retrofit successes pass the raw Response, and failures or errors are
 * wrapped in Failure. Only onError and onResult first check that the scope is still active.
 */
package app.credentials;

import java.util.List;

import app.billing.plan.QueryProductDetailsResponse;
import app.billing.plan.QueryPurchasesResponse;

import app.billing2.BillingResult;

import lang.Failure;

import exceptions.ResponseError;

import products.ProductDetailsList;

import retrofit2.Response;

import rest.RetrofitCall;
import rest.RetrofitCallback;

import async.CoroutineScope;

public final class CoroutineListCallback implements ResultCallback, RetrofitCallback {

    public final CoroutineScope continuation;

    public CoroutineListCallback(CoroutineScope continuation) {
        this.continuation = continuation;
    }

    public void onProductDetailsResult(BillingResult result, ProductDetailsList list) {
        // getClass() rejects a null result with a NullPointerException before resuming.
        result.getClass();
        QueryProductDetailsResponse response = new QueryProductDetailsResponse(result, list);
        continuation.resumeWith(response);
    }

    @Override public void onResponse(RetrofitCall call, Response response) {
        response.getClass();
        // The whole Response is resumed, including unsuccessful HTTP statuses; no status check
        // happens here.
        continuation.resumeWith(response);
    }

    @Override public void onFailure(RetrofitCall call, Throwable throwable) {
        Failure failure = new Failure(throwable);
        continuation.resumeWith(failure);
    }

    @Override public void onError(Object o) {
        ResponseError error = (ResponseError) o;
        error.getClass();
        CoroutineScope scope = continuation;
        if (scope.isActive()) {
            scope.resumeWith(new Failure(error));
        }
    }

    public void onPurchaseHistoryResult(BillingResult result, List purchases) {
        result.getClass();
        purchases.getClass();
        QueryPurchasesResponse response = new QueryPurchasesResponse(result, purchases);
        continuation.resumeWith(response);
    }

    @Override public void onResult(Object o) {
        // The cast fails with a ClassCastException if anything other than a CredentialResult is
        // delivered.
        CredentialResult result = (CredentialResult) o;
        result.getClass();
        CoroutineScope scope = continuation;
        if (scope.isActive()) {
            scope.resumeWith(result);
        }
    }
}
