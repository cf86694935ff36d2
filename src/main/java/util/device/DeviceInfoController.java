package util.device;

import android.app.Activity;
import android.os.IBinder;

import app.dataload.DataLoader;
import error.CardServiceException;
import error.PayErrorCode;
import tokenization.CardResult;
import util.ipc.OpenService;

/**
 * The Huawei Pay client that {@code app.payment.PaymentManager} creates for {@code ActionHandler.HUAWEI_PAY}.
 * Its wallet service answers through {@link DeviceInfoConnection} and {@link DeviceInfoCallback}; no file names
 * that service (its package and action), so {@link #process} binds none and reports
 * {@link PayErrorCode#TPC_HPAY_DEVICE_INFO_ERROR}.
 */
public class DeviceInfoController extends CardResult<String> {

    private Activity activity;
    private DataLoader<Boolean> initLoader;
    private OpenService service;
    private String deviceInfo;
    private final IBinder.DeathRecipient deathRecipient = () -> service = null;

    public void process(Activity activity, DataLoader<Boolean> loader) {
        this.activity = activity;
        this.initLoader = loader;
        loader.setListener(new CardServiceException(PayErrorCode.TPC_HPAY_DEVICE_INFO_ERROR));
    }

    // The accessors that the connection and its callback use.
    static void access$4800(DeviceInfoController owner, String deviceInfo) {
        owner.deviceInfo = deviceInfo;
    }

    static DataLoader<Boolean> access$4900(DeviceInfoController owner) {
        return owner.initLoader;
    }

    static Activity access$5000(DeviceInfoController owner) {
        return owner.activity;
    }

    static OpenService access$5100(DeviceInfoController owner) {
        return owner.service;
    }

    static void access$5200(DeviceInfoController owner, OpenService service) {
        owner.service = service;
    }

    static IBinder.DeathRecipient access$5400(DeviceInfoController owner) {
        return owner.deathRecipient;
    }
}
