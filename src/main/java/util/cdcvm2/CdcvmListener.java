/*
 * Relays CVM result events from the SDK listener to the owning AuthCallback's authCallback: a goes
 * to onError, c to onFailed, d to a with its code and text. On success, b also runs authentication
 * again with the owner's saved card id, flag and callbacks.
 */
package util.cdcvm2;

final class CdcvmListener implements com.welrotec.mfs.fenlafen.cdcvm.h_2 {
	final AuthCallback owner;

	@Override
	public final void a(com.welrotec.mfs.fenlafen.sdkconfig.SdkResult<Integer> result) {
		owner.authCallback.onError(result.getErrorCode());
	}

	@Override
	public final void b() {
		owner.authCallback.onSuccess();
		AuthCallback current = owner;
		// This installs a fresh AuthCallback on the controller for the same card, so the operation
		// that needed authentication is run again.
		CdcvmManager.runAuthentication(current.outer, current.appId, current.force, current.authCallback, current.callback);
	}

	@Override
	public final void c() {
		owner.authCallback.onFailed();
	}

	@Override
	public final void d(int n, CharSequence charSequence) {
		owner.authCallback.a(n, charSequence);
	}

	CdcvmListener(AuthCallback owner) {
		this.owner = owner;
	}
}
