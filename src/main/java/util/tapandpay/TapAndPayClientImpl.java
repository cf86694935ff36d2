/*
 * Client that turns each public tap-and-pay operation into a remote call managed by the framework.
 * Each operation builds a task call whose run step is a RemoteCall object that invokes the service
 * once it is connected. The call is tagged with a numeric method key and, for some operations, a
 * required feature, then submitted through doRead. Methods that return a Task complete when the
 * matching callback receives the service's reply. Void methods discard the task;
 * serverPushProvision, for example, gets its outcome back as an activity result. Listener
 * registration and removal share one listener tag.
 */
package util.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.ServerPushProvisionRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest;
import com.google.android.gms.tapandpay.zza;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class TapAndPayClientImpl extends GoogleApi implements TapAndPayClient {
    public static final int API_VERSION = 0;

    /**
     * Activity-bound counterpart of the Context constructor; both use no API options and the
     * default settings.
     */
    public TapAndPayClientImpl(Activity activity) {
        super(activity, TapAndPay.zza, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public TapAndPayClientImpl(Context context) {
        super(context, TapAndPay.zza, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<PushProvisionSessionContext> createPushProvisionSession(CreatePushProvisionSessionRequest createPushProvisionSessionRequest) {
        // setFeatures declares a service feature the call depends on, so the framework can fail
        // the task when the connected service lacks it, without making the call. Method keys
        // identify each operation to the framework, and every operation here uses its own key.
        return this.doRead(TaskApiCall.builder()
                .run(new CreatePushProvisionSessionCall(this, createPushProvisionSessionRequest))
                .setFeatures(zza.zzm)
                .setMethodKey(2107)
                .build());
    }

    @Override
    public final void createWallet(Activity activity, int n) {
        // The task that doRead returns is dropped, so this method gives the caller no completion
        // signal of its own.
        this.doRead(TaskApiCall.builder()
                .run(new CreateWalletCall(activity, n))
                .setMethodKey(2112)
                .build());
    }

    @Override
    public final Task<String> getActiveWalletId() {
        return this.doRead(TaskApiCall.builder()
                .run(new ActiveWalletIdCall(this))
                .setMethodKey(2103)
                .build());
    }

    @Override
    public final Task<String> getEnvironment() {
        return this.doRead(TaskApiCall.builder()
                .run(new StringRequestCall(this))
                .setMethodKey(2110)
                .build());
    }

    @Override
    public final Task<String> getLinkingToken(String string) {
        return this.doRead(TaskApiCall.builder()
                .run(new LinkingTokenCall(this, string))
                .setFeatures(zza.zzb)
                .setMethodKey(2111)
                .build());
    }

    @Override
    public final Task<String> getStableHardwareId() {
        return this.doRead(TaskApiCall.builder()
                .run(new HardwareIdCall(this))
                .setMethodKey(2109)
                .build());
    }

    @Override
    public final Task<TokenStatus> getTokenStatus(int n, String string) {
        return this.doRead(TaskApiCall.builder()
                .run(new TokenRequestCall(this, n, string))
                .setMethodKey(2102)
                .build());
    }

    @Override
    public final Task<Boolean> isTokenized(IsTokenizedRequest isTokenizedRequest) {
        return this.doRead(TaskApiCall.builder().run(new IsTokenizedCall(this, isTokenizedRequest))
                .setFeatures(zza.zzw)
                .setMethodKey(2164)
                .build());
    }

    @Override
    public final Task<List<TokenInfo>> listTokens() {
        return this.doRead(TaskApiCall.builder()
                .run(new ListTokensCall(this))
                .setFeatures(zza.zzw)
                .setMethodKey(2163)
                .build());
    }

    @Override
    public final void pushTokenize(Activity activity, PushTokenizeRequest pushTokenizeRequest, int n) {
        this.doRead(TaskApiCall.builder()
                .run(new PushTokenizeCall(pushTokenizeRequest, activity, n))
                .setMethodKey(2106)
                .build());
    }

    @Override
    public final Task<Void> registerDataChangedListener(TapAndPay.DataChangedListener dataChangedListener) {
        ListenerHolder listenerHolder;
        // The holder is keyed by the listener and this tag; removeDataChangedListener must build
        // its key with the same tag to find it.
        listenerHolder = this.registerListener(dataChangedListener, "tapAndPayDataChangedListener");

        // The framework runs the unregister step when this holder's key is later removed.
        return this.doRegisterEventListener(RegistrationMethods.builder()
                .withHolder(listenerHolder)
                .register(new DataChangedListenerCall(listenerHolder))
                .unregister(DataChangedUnregisterCall.INSTANCE)
                .setMethodKey(2155)
                .build());
    }

    @Override
    public final Task<Void> removeDataChangedListener(TapAndPay.DataChangedListener dataChangedListener) {
        // The unregister task completes with a Boolean; toVoidTaskThatFailsOnFalse turns a false
        // result into a failed task. 2152 is the method key for the unregister step.
        return TaskUtil.toVoidTaskThatFailsOnFalse(this.doUnregisterEventListener(ListenerHolders.createListenerKey(dataChangedListener, "tapAndPayDataChangedListener"), 2152));
    }

    @Override
    public final void requestDeleteToken(Activity activity, String string, int n, int n1) {
        // DeleteTokenCall takes its arguments as (n, string, activity, n1), an order that differs
        // from this method's parameters, so keep them aligned when editing.
        this.doRead(TaskApiCall.builder()
                .run(new DeleteTokenCall(n, string, activity, n1))
                .setMethodKey(2104)
                .build());
    }

    @Override
    public final void requestSelectToken(Activity activity, String string, int n, int n1) {
        this.doRead(TaskApiCall.builder()
                .run(new SelectTokenCall(n, string, activity, n1))
                .setMethodKey(2105)
                .build());
    }

    @Override
    public final void serverPushProvision(Activity activity, ServerPushProvisionRequest serverPushProvisionRequest, int n) {
        // The result goes to the activity under request code n through ActivityResolutionCallback,
        // not through the discarded task.
        this.doRead(TaskApiCall.builder()
                .run(new ServerPushProvisionCall(serverPushProvisionRequest, activity, n))
                .setFeatures(zza.zzm)
                .setMethodKey(2108)
                .build());
    }

    @Override
    public final void tokenize(Activity activity, String string, int n, String string2, int n1, int n2) {
        // TokenizeCall takes its arguments as (n, string, string2, n1, activity, n2), an order
        // that differs from this method's parameters.
        this.doRead(TaskApiCall.builder()
                .run(new TokenizeCall(n, string, string2, n1, activity, n2))
                .setMethodKey(2101)
                .build());
    }

    @Override
    public final Task<PendingIntent> viewToken(ViewTokenRequest viewTokenRequest) {
        // The builder does not depend on call order, so setting the features after the method key
        // works the same.
        return this.doRead(TaskApiCall.builder()
                .run(new ViewTokenCall(this, viewTokenRequest))
                .setMethodKey(2160)
                .setFeatures(zza.zzj)
                .build());
    }
}
