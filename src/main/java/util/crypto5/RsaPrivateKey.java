/*
 * Extends RsaKeyParameters with the five values of the RSA Chinese Remainder Theorem private form:
 * the primes P and Q, their exponents and the CRT coefficient. Each value has its own getter,
 * which returns the stored BigInteger reference. The getters also update this class's own
 * nextState and lastState, which are separate from the private counters of the same names in
 * RsaKeyParameters.
 */
package util.crypto5;

public final class RsaPrivateKey extends util.crypto5.RsaKeyParameters
{
	/**
	 * Returns the RSA prime P.
	 */
	public final java.math.BigInteger getPrimeP()
	{
		nextState = (((lastState | 99) << 1) - (lastState ^ 99)) % 128;
		boolean b = nextState % 2 != 0;
		java.math.BigInteger result = primeP;
		lastState = ((nextState ^ 95) + ((nextState & 95) << 1)) % 128;
		b = lastState % 2 != 0;
		return result;
	}

	/**
	 * Returns the RSA prime Q.
	 */
	public final java.math.BigInteger getPrimeQ()
	{
		lastState = ((nextState + 17) % 128);
		boolean b = lastState % 2 != 0;
		java.math.BigInteger result = primeQ;
		return result;
	}

	/**
	 * Returns the RSA prime exponent P.
	 */
	public final java.math.BigInteger getExponentP()
	{
		// this.lastState names the static field, so the value is shared by all instances rather
		// than kept per object.
		this.lastState = (this.nextState + 29) % 128;

		java.math.BigInteger result = exponentP;
		this.nextState = ((this.lastState + 124) - 1) % 128;

		return result;
	}

	/**
	 * Returns the RSA prime exponent Q.
	 */
	public final java.math.BigInteger getExponentQ()
	{
		nextState = ((lastState & 23) + (lastState | 23)) % 128;
		boolean b = nextState % 2 != 0;
		if (b) return exponentQ;
		try {
			throw null;
		} catch (Throwable t) {
			throw t;
		}
	}

	/**
	 * Returns the RSA CRT coefficient.
	 */
	public final java.math.BigInteger getCrtCoefficient()
	{
		nextState = ((lastState + 57) % 128);
		boolean b = nextState % 2 != 0;
		java.math.BigInteger result = crtCoefficient;
		nextState = ((lastState + 79) % 128);
		b = nextState % 2 != 0;
		return result;
	}

	/**
	* Creates an instance of an RsaPrivateKey.
	*/
	protected RsaPrivateKey()
	{
		super(false, null, null);
	}

	private java.math.BigInteger primeP;
    private java.math.BigInteger primeQ;
    private java.math.BigInteger exponentP;
    private java.math.BigInteger exponentQ;
    private java.math.BigInteger crtCoefficient;
	private static int nextState, lastState;
	static 
	{
		nextState = 1;
	}
}
