package util.crypto.api;

import app.json2.VersionedItems;

public interface CryptoSession {
	/**
	 * is the session ready to give results to the application
	 * 
	 * @return Is it ready yet?
	 */
	boolean hasResults();

	/**
	 * get the results of the operation
	 * 
	 * @return the results
	 */
	VersionedItems getResult() throws CryptoException;

	/**
	 * Advance the process of the operation.
	 * 
	 * @param data
	 *            received data from peer
	 * @return the processed data
	 */
	byte[] process(byte[] data) throws CryptoException;
}
