package util.sdk.core.keys;

import android.content.Context;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;

import util.card.session.CardService;

/** The card service over the app's private files of a context. */
public final class KeyProvider implements CardService
{
	private final Context context;

	private KeyProvider(Context context)
	{
		this.context = context;
	}

	public static CardService getCardService(Context context)
	{
		return new KeyProvider(context);
	}

	@Override
	public void deleteFile(String name) throws ProcessingException
	{
		if (!context.deleteFile(name))
			throw new ProcessingException();
	}
}
