/*
 * Reacts to the outcome of a CVM controller operation for one card. An authentication-required
 * error starts a cardholder check on the controller's CVM result, and a CdcvmListener relays that
 * check's events. Signature and internal errors are logged and reported to the card callback.
 * Completion hands the card to CdcvmManager.startVerification. CdcvmManager.startAuthentication
 * builds each instance with the manager, card id, activation flag and both callbacks.
 */
package util.cdcvm2;

import android.os.SystemClock;
import android.view.ViewConfiguration;

import app.fenlafen.CvmController;
import callbacks.CvmCallback;
import com.welrotec.mfs.fenlafen.payment.TransactionConfig;
import com.welrotec.mfs.fenlafen.sdkconfig.SdkResult;
import logging.LogUtil;
import sdk.error.OperationResult;
import util.adapter.CharPermuter;

final class AuthCallback implements CvmCallback {
	/**
	 * Public mutable key mixed into every decoded character, so any change to it alters all later
	 * results of decodeString.
	 */
	public static long keyNonce = 2835657968065244391L;

	/**
	 * Decodes str into result[0]. CharPermuter.permute first rearranges the characters using
	 * keyNonce and count. The first four characters then act as a repeating key: the character at
	 * index i is XORed with key character i % 4 and with the low 16 bits of (i - 4) * keyNonce, so
	 * index 6 uses key character 2 and 2 * keyNonce. The key characters are dropped from the
	 * returned text.
	 */
	private static void decodeString(String str, int count, Object[] result) {
		char[] cs = str != null ? str.toCharArray() : null;
		String decoded;
		// The lock guards CharPermuter's shared static indexes, which this loop uses as its
		// counters; concurrent decodes would otherwise corrupt each other.
		synchronized (CharPermuter.lock) {
			char[] xorBuf = CharPermuter.permute(keyNonce, cs, count);
			// Starting at 4 means positions 0 to 3 are never rewritten, so they stay valid as key
			// for every later position.
			int offset = 4;
			CharPermuter.indexA = offset;
			while (CharPermuter.indexA < xorBuf.length) {
				CharPermuter.indexB = CharPermuter.indexA - 4;
				int index = CharPermuter.indexA;
				xorBuf[index] =
						(char) (int) (xorBuf[index]
								^ xorBuf[index % 4]
								^ CharPermuter.indexB * keyNonce);
				++CharPermuter.indexA;
			}
			decoded = new String(xorBuf, 4, xorBuf.length - 4);
		}
		result[0] = decoded;
	}

	@Override
	public final void onError(SdkResult<OperationResult> operationResult) {
		int temp = lastTick;
		tickCounter = (temp + 101) % 128;
		// Only three error codes are acted on; any other code returns without calling back.
		switch (operationResult.getErrorCode()) {
			case NEEDS_AUTHENTICATION:
				// The request fields come from the global config returned by d_2.c(), not from
				// this callback's appId.
				TransactionConfig taskConfig = (TransactionConfig) com.galtador.welrotec.d1.d1pay.d_2.c();
				com.welrotec.mfs.fenlafen.cdcvm.f_2 request = new com.welrotec.mfs.fenlafen.cdcvm.f_2(taskConfig.getAppId(),
						taskConfig.getUserId(),
						taskConfig.getAuthCode(),
						taskConfig.getSecret());
				com.welrotec.mfs.fenlafen.cdcvm.e_2 cvmResult = cvm.getCvmResult();
				// The listener is attached before f receives the request; it routes the outcome to
				// authCallback and, on success, runs authentication again.
				cvmResult.g(new CdcvmListener(this));
				cvmResult.f(request);
				return;
			case FAILED_TO_GENERATE_RSA_SIGNATURE:
			case INTERNAL_ERROR:
				com.galtador.welrotec.securelog.c_2 errorLevel = com.galtador.welrotec.securelog.c_2.ERROR;
				long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
				// len is the sign of the zoom-controls timeout (-1, 0 or 1) and is passed to
				// decodeString as its count.
				int len = zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1;
				Object[] strBuf = new Object[1];
				decodeString("", len, strBuf);
				String tag = ((String) strBuf[0]).intern();
				// The message joins decoded labels with the error code, the error message and the
				// card id passed through LogUtil.mask.
				StringBuilder log = new StringBuilder();
				len = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1;
				strBuf = new Object[1];
				decodeString("", len, strBuf);
				log = log.append(((String) strBuf[0]).intern()).append(operationResult.getErrorCode());
				len = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1;
				strBuf = new Object[1];
				decodeString("", len, strBuf);
				log = log.append(((String) strBuf[0]).intern()).append(operationResult.getMessage());
				long elapsedRealtime = SystemClock.elapsedRealtime();
				len = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
				strBuf = new Object[1];
				decodeString("", len, strBuf);
				log = log.append(((String) strBuf[0]).intern()).append(LogUtil.mask(appId));
				LogUtil.log(errorLevel, tag, log.toString());
				// Failure is reported only after logging; ErrorMapper converts the SDK result into
				// the value passed to onFailure.
				callback.onFailure(ErrorMapper.fromOperationError(operationResult));
				temp = tickCounter;
				lastTick = (temp + 9) % 128;
				return;
			default:
				return;
		}
	}

    /**
     * Captures what later events need: outer to restart authentication, appId and force for
     * verification, callback for the final result, cvm for the CVM result and authCallback for
     * per-check events.
     */
    AuthCallback(CdcvmManager cdcvmManager, String str, boolean z,
                 com.galtador.welrotec.payment.CardManager.ResultCallback resultCallback, CvmController cvm2,
                 com.galtador.welrotec.d1.d1pay.j_2 authenticationCallback) {
        outer = cdcvmManager;
        appId = str;
        force = z;
        callback = resultCallback;
        cvm = cvm2;
        authCallback = authenticationCallback;
    }

    private static int lastTick;
    private static int tickCounter = 1;
    final CvmController cvm;
    final boolean force;
    final com.galtador.welrotec.d1.d1pay.j_2 authCallback;
    final CdcvmManager outer;
    final String appId;
    final com.galtador.welrotec.payment.CardManager.ResultCallback callback;
    /**
     * Completion moves on to card verification with the same app id, activation flag and callback.
     */
    @Override
    public final void onComplete() {
        int temp = lastTick;
        tickCounter = (temp + 27) % 128;
        if (tickCounter % 2 != 0) {
            CdcvmManager.startVerification(appId, force, callback);
        } else {
            CdcvmManager.startVerification(appId, force, callback);
            throw null;
        }
    }

    @Override
    public final void onResult(OperationResult operationResult, String str) {
        int temp = tickCounter;
        lastTick = (temp + 87) % 128;
        if (lastTick % 2 == 0) {
            return;
        }
        throw null;
    }
}
