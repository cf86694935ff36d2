package util.sdk.core.control;

/**
 * Holds the SDK's control state. RecordStore keeps whether a cardholder verification was reported
 * (CdcvmReceiver sets it); its callers show nothing else.
 */
public final class ControlHub
{
	private ControlHub()
	{
	}

	public static final class RecordStore
	{
		private static volatile boolean state;

		private RecordStore()
		{
		}

		public static void setState(boolean state)
		{
			RecordStore.state = state;
		}
	}
}
