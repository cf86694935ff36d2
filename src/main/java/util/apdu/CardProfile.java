package util.apdu;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of the card that the payment engine answers for: its application identifier and label,
 * the Application Interchange Profile and Application File Locator that GET PROCESSING OPTIONS
 * returns, the records that READ RECORD returns and the key of its application cryptograms.
 */
public final class CardProfile
{
	final byte[] aid;
	final String label;
	final byte[] aip;
	final byte[] afl;
	final byte[] cryptogramKey;
	private final Map<Integer, byte[]> records = new HashMap<>();

	public CardProfile(byte[] aid, String label, byte[] aip, byte[] afl, byte[] cryptogramKey)
	{
		this.aid = aid.clone();
		this.label = label;
		this.aip = aip.clone();
		this.afl = afl.clone();
		this.cryptogramKey = cryptogramKey.clone();
	}

	/**
	 * Adds the data objects of a record (the content of its template '70').
	 *
	 * @param sfi short file identifier, 1 to 30
	 * @param number record number in that file, 1 to 254
	 */
	public CardProfile addRecord(int sfi, int number, byte[] data)
	{
		records.put(sfi << 8 | number, data.clone());
		return this;
	}

	byte[] getRecord(int sfi, int number)
	{
		return records.get(sfi << 8 | number);
	}
}
