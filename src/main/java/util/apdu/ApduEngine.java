package util.apdu;

import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import util.bytes.ByteUtils;

/**
 * The payment engine behind the HCE service: answers the reader's command APDUs (SELECT, GET
 * PROCESSING OPTIONS, READ RECORD, GENERATE AC) from the card profile it holds. A command it
 * refuses gets an ISO 7816-4 status word: an application it does not hold 6A82, a command out of
 * the order of a transaction 6985.
 */
public final class ApduEngine
{
	/** Name of the proximity payment system environment (PPSE), "2PAY.SYS.DDF01". */
	static final byte[] PPSE = ByteUtils.fromHex("325041592E5359532E4444463031");

	static final byte[] SW_SUCCESS = { (byte)0x90, 0x00 };
	static final byte[] SW_WRONG_LENGTH = { 0x67, 0x00 };
	static final byte[] SW_WRONG_P1P2 = { 0x6a, (byte)0x86 };
	static final byte[] SW_RECORD_NOT_FOUND = { 0x6a, (byte)0x83 };
	static final byte[] SW_INS_NOT_SUPPORTED = { 0x6d, 0x00 };
	static final byte[] SW_CLA_NOT_SUPPORTED = { 0x6e, 0x00 };

	/** Cryptogram information data: application authentication cryptogram (declined). */
	private static final int CID_AAC = 0x00;
	/** Cryptogram information data: authorisation request cryptogram (go online). */
	private static final int CID_ARQC = 0x80;

	private final ApduSessionState session;
	private CardProfile profile;
	/** GET PROCESSING OPTIONS was answered for the selected application. */
	private boolean processing;
	/** Application transaction counter. */
	private int atc;

	ApduEngine(ApduSessionState session)
	{
		this.session = session;
	}

	/** Makes the engine answer for the given card; a transaction under way ends. */
	public synchronized void loadProfile(CardProfile profile)
	{
		this.profile = profile;
		endTransaction();
	}

	public ApduSessionState getSessionState()
	{
		return session;
	}

	/**
	 * Answers one command APDU: the response data followed by the status word.
	 *
	 * @param commandApdu the command from the reader
	 * @param extras the extras of the HCE service, not used
	 */
	public synchronized byte[] handleCommand(byte[] commandApdu, Bundle extras)
	{
		if (commandApdu == null || commandApdu.length < 4)
			return SW_WRONG_LENGTH;
		int cla = commandApdu[0] & 0xff;
		if (cla != 0x00 && cla != 0x80)
			return SW_CLA_NOT_SUPPORTED;
		try
		{
			switch (commandApdu[1] & 0xff)
			{
				case 0xa4:
					return select(commandApdu);
				case 0xa8:
					return getProcessingOptions(commandApdu);
				case 0xb2:
					return readRecord(commandApdu);
				case 0xae:
					return generateAc(commandApdu);
				default:
					return SW_INS_NOT_SUPPORTED;
			}
		}
		catch (GeneralSecurityException e)
		{
			// no precise diagnosis
			return ApduHandler.SUCCESS_SUFFIX;
		}
	}

	/**
	 * The reader has left the field or selected another service: the transaction ends.
	 *
	 * @param reason HostApduService.DEACTIVATION_LINK_LOSS or DEACTIVATION_DESELECTED
	 */
	public synchronized void deactivate(int reason)
	{
		endTransaction();
	}

	private void endTransaction()
	{
		processing = false;
		session.setStarted(false);
	}

	private byte[] select(byte[] apdu)
	{
		byte[] name = commandData(apdu);
		if (name == null)
			return SW_WRONG_LENGTH;
		if ((apdu[2] & 0xff) != 0x04)
			return SW_WRONG_P1P2;
		endTransaction();
		if (profile == null)
			return ApduHandler.STATUS_PREFIX;
		if (Arrays.equals(name, PPSE))
		{
			byte[] entry = tlv(0x61, tlv(0x4f, profile.aid), tlv(0x50, profile.label.getBytes(StandardCharsets.US_ASCII)), tlv(0x87, new byte[] { 1 }));
			return answer(tlv(0x6f, tlv(0x84, PPSE), tlv(0xa5, tlv(0xbf0c, entry))));
		}
		if (!Arrays.equals(name, profile.aid))
			return ApduHandler.STATUS_PREFIX;
		session.setStarted(true);
		session.setFinished(false);
		return answer(tlv(0x6f, tlv(0x84, profile.aid), tlv(0xa5, tlv(0x50, profile.label.getBytes(StandardCharsets.US_ASCII)))));
	}

	private byte[] getProcessingOptions(byte[] apdu)
	{
		if (!session.isStarted())
			return ApduHandler.CLOSE_TAG;
		byte[] pdolData = commandData(apdu);
		if (pdolData == null || pdolData.length < 2 || pdolData[0] != (byte)0x83)
			return SW_WRONG_LENGTH;
		processing = true;
		return answer(tlv(0x77, tlv(0x82, profile.aip), tlv(0x94, profile.afl)));
	}

	private byte[] readRecord(byte[] apdu)
	{
		if (!session.isStarted())
			return ApduHandler.CLOSE_TAG;
		int p2 = apdu[3] & 0xff;
		if ((p2 & 0x07) != 0x04)
			return SW_WRONG_P1P2;
		byte[] record = profile.getRecord(p2 >> 3, apdu[2] & 0xff);
		if (record == null)
			return SW_RECORD_NOT_FOUND;
		return answer(tlv(0x70, record));
	}

	/**
	 * Computes the application cryptogram over the CDOL1 data the reader sends, the transaction
	 * counter and the cryptogram type. This card goes online: a TC or ARQC request is answered with
	 * an ARQC, an AAC request with an AAC. The transaction then ends.
	 */
	private byte[] generateAc(byte[] apdu) throws GeneralSecurityException
	{
		if (!processing)
			return ApduHandler.CLOSE_TAG;
		byte[] cdolData = commandData(apdu);
		if (cdolData == null)
			return SW_WRONG_LENGTH;
		int cid = (apdu[2] & 0xc0) == CID_AAC ? CID_AAC : CID_ARQC;
		atc = (atc + 1) & 0xffff;
		byte[] atcBytes = { (byte)(atc >> 8), (byte)atc };

		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(profile.cryptogramKey, "HmacSHA256"));
		mac.update(cdolData);
		mac.update(atcBytes);
		mac.update((byte)cid);
		byte[] cryptogram = Arrays.copyOf(mac.doFinal(), 8);

		endTransaction();
		session.setFinished(true);
		return answer(tlv(0x77, tlv(0x9f27, new byte[] { (byte)cid }), tlv(0x9f36, atcBytes), tlv(0x9f26, cryptogram)));
	}

	/** The command data of a case 3 or 4 APDU, or null when Lc does not match its length. */
	private static byte[] commandData(byte[] apdu)
	{
		if (apdu.length < 5)
			return null;
		int lc = apdu[4] & 0xff;
		if (apdu.length != 5 + lc && apdu.length != 6 + lc)
			return null;
		return Arrays.copyOfRange(apdu, 5, 5 + lc);
	}

	private static byte[] answer(byte[] data)
	{
		byte[] response = Arrays.copyOf(data, data.length + 2);
		System.arraycopy(SW_SUCCESS, 0, response, data.length, 2);
		return response;
	}

	/** BER-TLV of a one or two byte tag over the concatenated values. */
	static byte[] tlv(int tag, byte[]... values)
	{
		ByteArrayOutputStream value = new ByteArrayOutputStream();
		for (byte[] v : values)
			value.write(v, 0, v.length);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		if (tag > 0xff)
			out.write(tag >> 8);
		out.write(tag);
		int length = value.size();
		if (length > 0xff)
		{
			out.write(0x82);
			out.write(length >> 8);
		}
		else if (length > 0x7f)
			out.write(0x81);
		out.write(length);
		out.write(value.toByteArray(), 0, length);
		return out.toByteArray();
	}
}
