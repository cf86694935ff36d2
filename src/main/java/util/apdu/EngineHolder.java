package util.apdu;

/**
 * Holds the payment engine that the HCE service (PaymentApduService) hands the reader's command
 * APDUs to, with its session state.
 */
public final class EngineHolder
{
	public static final ApduEngine engine = new ApduEngine(new ApduSessionState());

	private EngineHolder()
	{
	}
}
