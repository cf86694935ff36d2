package util.apdu;

import android.os.Bundle;

import util.payment.gateway.PaymentEngine;

/**
 * Holds the payment engine that the HCE service (PaymentApduService) hands the reader's command
 * APDUs to: its session state and the handler for the card ({@link PaymentEngine}, an
 * {@link ApduHandler} over that session state).
 */
public final class EngineHolder
{
	public static final Engine engine = new Engine(new ApduSessionState());

	private EngineHolder()
	{
	}

	public static final class Engine
	{
		private final ApduSessionState session;
		private final ApduHandler handler;

		Engine(ApduSessionState session)
		{
			this.session = session;
			this.handler = new PaymentEngine(session);
		}

		public ApduSessionState getSessionState()
		{
			return session;
		}

		/**
		 * Hands the command on to the handler: its ready response (buildResponse) if it has one,
		 * else the command dispatched (handleError).
		 */
		public byte[] handleCommand(byte[] commandApdu, Bundle extras)
		{
			byte[] response = handler.buildResponse(commandApdu, extras);
			return response != null ? response : handler.handleError(commandApdu, extras);
		}

		/** Ends the transaction under way (the reason is not read: no file shows a use). */
		public void deactivate(int reason)
		{
			session.setStarted(false);
		}
	}
}
