package util.crypto2;

/**
 * Certificate exception
 */
public final class CertificateException2 extends Exception {
	private static final long serialVersionUID = -8208748247352059308L;

	/**
	 * Constructor
	 * 
	 * @param mesasge
	 *            Message
	 */
	public CertificateException2(String mesasge) {
		super(mesasge);
	}
}
