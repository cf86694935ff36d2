package util.card.session;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;

/** The card files the SDK keeps on the device. */
public interface CardService
{
	/**
	 * Removes the named card file.
	 *
	 * @throws ProcessingException when the file cannot be removed
	 */
	void deleteFile(String name) throws ProcessingException;
}
