package util.card.session;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import com.welrotec.mfs.fenlafen.exception.c_2;

/** The card files the SDK keeps on the device. */
public interface CardService
{
	/**
	 * Removes the named card file.
	 *
	 * @throws ProcessingException when the file cannot be removed
	 */
	void deleteFile(String name) throws ProcessingException;

	/** Readies the card files before a cardholder verification (util.h.xy.auth.ChVerifier). */
	void initialize3() throws c_2;

	/** The cards held (as RemoteGateway calls it). */
	ApiResult<String[]> listCards();

	/** The card identifier of a payment channel. */
	ApiResult<String> getCardId(PaymentChannel channel);

	/** Removes the card of a payment channel. */
	ApiResult<Void> removeCard(PaymentChannel channel);

	/** A field's status. */
	ApiResult<String> getStatus(String field);

	/** A field's label. */
	ApiResult<String> getLabel(String field);
}
