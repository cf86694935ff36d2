package util.sdk.core.control;

/**
 * Holds the SDK's control state. RecordStore keeps whether a cardholder verification was reported
 * (CdcvmReceiver sets it) and the record of the last transaction a verification session was told of.
 */
public final class ControlHub
{
	private ControlHub()
	{
	}

	public static final class RecordStore
	{
		private static volatile boolean state;
		private static volatile Object lastRecord;

		private RecordStore()
		{
		}

		public static void setState(boolean state)
		{
			RecordStore.state = state;
		}

		/** Called when a verification session starts and when its result comes; nothing shown to do. */
		public static void onStart()
		{
		}

		public static void onResult()
		{
		}

		/** Keeps the record of the last transaction that a verification session was told of. */
		public static void record(Object transactionRecord)
		{
			RecordStore.lastRecord = transactionRecord;
		}
	}
}
