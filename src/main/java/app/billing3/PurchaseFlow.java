/*
 * Supplies click actions for the billing screen, chosen by mode. Mode 0 builds billing-flow
 * parameters for one plan and launches the purchase from the current Activity, reporting progress
 * and errors through two MutableState objects. Mode 1 launches a StartRequiredCoroutine for the
 * billing view model. Mode 2 launches a background task only while a Boolean state reads false.
 * The fields params and billingManager are typed Object because each constructor stores different
 * types in them, and get casts them back according to mode.
 */
package app.billing3;

import cyrelix.coroutines.DiagnosticsCache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.m0;
import androidx.lifecycle.w0_2;

import app.app.billing.BillingViewModel;

import app.auth2.StartRequiredCoroutine;

import app.billing.plan.BillingRepository;
import app.billing.plan.GooglePlayPlan;

import app.billing2.BillingFlowParams;
import app.billing2.BillingResult;
import app.billing2.ProductDetailsEntry;
import app.billing2.ProductParams;

import app.di.AppComponent;

import app.fetch2.ComposeUtils;

import ba.Unit;

import flow.Checks;

import com.google.android.gms.internal.play_billing.u_2;
import com.srsconglomerate.cyrelix.R;

import java.util.ArrayList;
import java.util.List;

import app.functional.Supplier;

import r2.Logger;

import v0.MutableState;
import v0.State;

import xa.StringsKt;

import za.CoroutineScope;
import za.CoroutineScopeKt;

public final class PurchaseFlow implements Supplier {
    public final int mode;
    public final Context context;
    public final Object params;
    public final Object billingManager;
    /**
     * In mode 2 this holds a Boolean state read as a running flag, not a message.
     */
    public final MutableState errorMessage;
    public final MutableState statusMessage;

    /**
     * Mode 0 constructor, for buying one plan.
     */
    public PurchaseFlow(Context context, GooglePlayPlan params, BillingRepository billingManager, MutableState errorMessage, MutableState statusMessage) {
        mode = 0;
        this.context = context;
        this.params = params;
        this.billingManager = billingManager;
        this.errorMessage = errorMessage;
        this.statusMessage = statusMessage;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        Object billingManager = this.billingManager;
        Object params = this.params;
        switch (mode) {
            case 0:
                {
                    GooglePlayPlan plan = (GooglePlayPlan) params;
                    BillingRepository manager = (BillingRepository) billingManager;
                    Context context = this.context;
                    // Launching a billing flow needs an Activity. Any other Context gets the
                    // unavailable message, and the method returns Unit without touching
                    // statusMessage.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    MutableState errorMessage = this.errorMessage;
                    if (activity == null) {
                        errorMessage.setValue(context.getString(R.string.billing_play_unavailable));
                    } else {
                        String productId = plan.productId;
                        MutableState statusMessage = this.statusMessage;
                        // The product id goes into statusMessage before launch and is set back to
                        // null only when the launch result reports an error.
                        statusMessage.setValue(productId);
                        manager.getClass();
                        int zero = 0;
                        DiagnosticsCache builder = new DiagnosticsCache(16, false);
                        ProductDetailsEntry productDetails = plan.productDetails;
                        builder.productDetails = productDetails;
                        // A one-time offer supplies a default offer token
                        if (productDetails.oneTimeOffer() != null) {
                            productDetails.oneTimeOffer().getClass();
                            String defaultOfferToken = productDetails.oneTimeOffer().offerToken;
                            if (defaultOfferToken != null) {
                                builder.offerToken = defaultOfferToken;
                            }
                        }
                        String offerToken = plan.offerToken;
                        build: {
                            // An empty or null plan offer token logs a warning and leaves the
                            // build block, which makes get return null.
                            if (!TextUtils.isEmpty(offerToken)) {
                                builder.offerToken = offerToken;
                                if ((ProductDetailsEntry) builder.productDetails != null) {
                                    List productList = ComposeUtils.listOf(new ProductParams(builder));
                                    ArrayList paramsList = new ArrayList<>(productList);
                                    if (!paramsList.isEmpty()) {
                                        int size = paramsList.size();
                                        int index = 0;
                                        // Any null entry logs a warning and abandons the launch,
                                        // so get returns null.
                                        while (index < size) {
                                            Object item = paramsList.get(index);
                                            index++;
                                            if ((ProductParams) item == null) {
                                                Logger.warn("ProductDetailsParams cannot be null.");
                                                break build;
                                            }
                                        }
                                        BillingFlowParams flowParams = new BillingFlowParams();
                                        // hasPackageName is true only when the product JSON has a
                                        // non-empty packageName field; optString yields an empty
                                        // string when the field is absent.
                                        flowParams.hasPackageName = !((ProductParams) paramsList.get(0)).productDetails.json.optString("packageName").isEmpty();
                                        int hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null) ? 1 : zero;
                                        boolean noExternalId = TextUtils.isEmpty(null);
                                        if (hasOldPurchase == 0 || noExternalId) {
                                            flowParams.updateParams = new w0_2(16);
                                            flowParams.legacyItems = new ArrayList<>();
                                            flowParams.productParams = u_2.p(paramsList);
                                            BillingResult result = manager.billingClient.launchBillingFlow(activity, flowParams);
                                            result.getClass();
                                            // Any non-zero response code counts as failure.
                                            // statusMessage is cleared, and errorMessage gets the
                                            // debug message, or the generic purchase-failed text
                                            // when that message is blank.
                                            if (result.responseCode != 0) {
                                                statusMessage.setValue(null);
                                                String debugMessage = result.debugMessage;
                                                errorMessage.setValue(StringsKt.isBlank(debugMessage) ? context.getString(R.string.billing_purchase_failed)
                                                        : debugMessage);
                                            }
                                            // Unit is returned after a launch attempt, whether or
                                            // not the result was an error.
                                            return unit;
                                        }
                                        Logger.warn("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                    } else {
                                        Logger.warn("Details of the products must be provided.");
                                    }
                                } else {
                                    Checks.require("ProductDetails is required for constructing ProductDetailsParams.");
                                }
                            } else {
                                Logger.warn("offerToken can not be empty");
                            }
                        }
                        // Reached only when parameter building stops early; get then returns null
                        // instead of Unit.
                        unit = null;
                    }
                    return unit;
                }
            case 1:
                {
                    CoroutineScope scope = (CoroutineScope) params;
                    BillingViewModel viewModel = (BillingViewModel) billingManager;
                    // Mode 1 only launches the coroutine and returns, handing it the view model,
                    // the context and both states.
                    CoroutineScopeKt.launch(scope, null, new StartRequiredCoroutine(viewModel, this.context, this.errorMessage, this.statusMessage, null, 0), 3);
                    return unit;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) params;
                    AppComponent container = (AppComponent) billingManager;
                    State running = this.errorMessage;
                    // While the state reads true, the call launches nothing. The same state object
                    // is passed into the launched task.
                    if (!(Boolean) running.getValue()) {
                        CoroutineScopeKt.launch(scope, null, new m0(container, this.context, running, this.statusMessage, null, 10), 3);
                    }
                    return unit;
                }
        }
    }

    /**
     * Mode 1 constructor: params holds the scope and billingManager holds the view model.
     */
    public PurchaseFlow(CoroutineScope params, BillingViewModel billingManager, Context context, MutableState errorMessage, MutableState statusMessage) {
        mode = 1;
        this.params = params;
        this.billingManager = billingManager;
        this.context = context;
        this.errorMessage = errorMessage;
        this.statusMessage = statusMessage;
    }

    /**
     * Mode 2 constructor: errorMessage holds the Boolean running state and billingManager holds
     * the app component.
     */
    public PurchaseFlow(CoroutineScope params, MutableState errorMessage, AppComponent billingManager, Context context, MutableState statusMessage) {
        mode = 2;
        this.params = params;
        this.errorMessage = errorMessage;
        this.billingManager = billingManager;
        this.context = context;
        this.statusMessage = statusMessage;
    }
}
