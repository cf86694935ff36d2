package util.sdk.core.keys;

import android.content.Context;

import com.welrotec.mfs.fenlafen.exception.ProcessingException;
import com.welrotec.mfs.fenlafen.exception.c_2;

import api.ApiResult;
import com.welrotec.mfs.fenlafen.dcm.PaymentChannel;
import util.card.session.CardService;
import util.card.wallet.result.ApiResultUtil;

/**
 * The card service over the app's private files of a context. No file shows where the cards of
 * {@code RemoteGateway}'s calls are kept, so those calls answer a failure holding no value.
 */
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

	/** The app's private files need no preparing. */
	@Override
	public void initialize3() throws c_2
	{
	}

	@Override
	public ApiResult<String[]> listCards()
	{
		return ApiResultUtil.failure(null);
	}

	@Override
	public ApiResult<String> getCardId(PaymentChannel channel)
	{
		return ApiResultUtil.failure(null);
	}

	@Override
	public ApiResult<Void> removeCard(PaymentChannel channel)
	{
		return ApiResultUtil.failure(null);
	}

	@Override
	public ApiResult<String> getStatus(String field)
	{
		return ApiResultUtil.failure(null);
	}

	@Override
	public ApiResult<String> getLabel(String field)
	{
		return ApiResultUtil.failure(null);
	}
}
