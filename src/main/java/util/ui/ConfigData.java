package util.ui;

import com.welrotec.mfs.fenlafen.dcm.cdcvm.CdcvmStateStore;

/**
 * Reports the outcome of ConfirmCredentialActivity's device credential check: a confirmed credential
 * is a cardholder verification, kept (as CdcvmReceiver.report keeps it) for the next payment.
 */
public final class ConfigData
{
	public static final ConfigData DEFAULT = new ConfigData();

	public enum Result
	{
		SUCCESS,
		FAILURE
	}

	private ConfigData()
	{
	}

	public void report(int requestId, Result result)
	{
		if (result == Result.SUCCESS)
			CdcvmStateStore.instance.store(new byte[] { 1 });
	}
}
