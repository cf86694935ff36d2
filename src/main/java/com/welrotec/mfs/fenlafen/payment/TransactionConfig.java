/*
 * Describes a transaction's configuration and builds it through a fluent Builder. The Builder
 * starts from fixed defaults, and each setter stores one value and returns the same builder so
 * calls can be chained. build passes all seven values to AuthConfig, which must extend
 * TransactionConfig because it is returned as one. The base getters return zero, false or null, so
 * real values come only from a subclass such as AuthConfig.
 */
package com.welrotec.mfs.fenlafen.payment;

import util.payment.flow.AuthConfig;

public class TransactionConfig {
	public static class Builder {
		private static int stateIndex = 1;
		private static int lastState = 0;

		private int currencyCode;
		private int countryCode;
		private boolean offline;
		private int mode;
		private long amount;
		private long timestamp;
		private boolean online;

		/**
		 * Defaults are currency 978, country 45, online true, offline false, and mode, amount and
		 * timestamp 0; build uses these for any value that was not set.
		 */
		public Builder() {
			this.currencyCode = 978;
			this.countryCode = 45;
			this.offline = false;
			this.mode = 0;
			this.amount = 0L;
			this.timestamp = 0L;
			this.online = true;
		}

		/**
		 * Both branches store the same value, so the parity test does not change what is kept.
		 */
		public Builder setCurrencyCode(int currencyCode) {
			int index = (stateIndex | 27) << 1;
			index = index - (stateIndex ^ 27);
			lastState = index % 128;
			int dummyRandom = index % 2;

			if (dummyRandom == 0) {this.currencyCode = currencyCode;
				return this;}
			this.currencyCode = currencyCode;
			return this;
		}

		public Builder setCountryCode(int countryCode) {
			int index = (lastState ^ 71) + ((lastState & 71) << 1);
			stateIndex = index%128;
			int dummyRandom = index%2;

			int idx = stateIndex+55;
			lastState = idx%128;
			int dummyBool = idx%2;
			this.countryCode = countryCode;
			return this;
		}

		/**
		 * As in setCurrencyCode, either branch stores mode and returns the builder.
		 */
		public Builder setMode(int mode) {
			int index = stateIndex + 22 - 1;
			lastState = index%128;
			int dummyRandom = index%2;

			if (dummyRandom != 0) {this.mode = mode;
				return this;}
			this.mode = mode;
			return this;
		}

		/**
		 * Either branch stores timestamp and returns the builder.
		 */
		public Builder setTimestamp(long timestamp) {
			int index = (lastState | 63) + (lastState & 63);
			stateIndex = index%128;
			int dummyRandom = index%2;

			boolean b = 0 == dummyRandom;
			if (b) {this.timestamp = timestamp;
				return this;}
			this.timestamp = timestamp;
			return this;
		}

		/**
		 * Sets online to false. Unlike the other setters, it hands back the builder only when
		 * stateIndex is odd on entry; an even stateIndex leads to the throw.
		 */
		public Builder disableOnline() {
			// These two lines compute stateIndex + 9, because 2(a|b) - (a^b) equals a + b;
			// stateIndex 1 gives 18 - 8 = 10.
			int index = (stateIndex | 9) << 1;
			index = index - (stateIndex ^ 9);
			lastState = index%128;
			int dummyRandom = index%2;


			online = false;

			// By the same identity this gives lastState + 17, so lastState 10 gives 27, which is
			// odd and reaches the return.
			index = (lastState | 17) << 1;
			index = index - (lastState ^ 17);
			stateIndex = index % 128;
			dummyRandom = index % 2;

			if (dummyRandom == 1) { return this; }

			throw null;
		}

		/**
		 * Either branch stores amount and returns the builder.
		 */
		public Builder setAmount(long amount) {
			int index = stateIndex + 36 - 1;
			lastState = index%128;
			int dummyRandom = index%2;

			boolean b = 0 == dummyRandom;
			if (b) {this.amount = amount;
				return this;}
			this.amount = amount;
			return this;
		}

		/**
		 * offline and online are stored as separate flags, so setOffline(true) leaves online true
		 * unless disableOnline is also called.
		 */
		public Builder setOffline(boolean offline) {
			int index = stateIndex+5;
			lastState = index%128;
			int dummyRandom = index%2;

			this.offline = offline;
			index = (stateIndex ^ 53) + ((stateIndex & 53) << 1);
			lastState = index%128;
			dummyRandom = index%2;
			return this;
		}

		/**
		 * Passes the fields to AuthConfig in declaration order; the builder's fields are left
		 * unchanged, so build can be called again for an equal configuration.
		 */
		public TransactionConfig build() {
			TransactionConfig config = new AuthConfig(this.currencyCode, this.countryCode, this.offline, this.mode, this.amount, this.timestamp, this.online);
			int index = (stateIndex & 109) + (stateIndex | 109);
			lastState = index%128;
			int dummyRandom = index%2;

			return config;
		}
	}

	/*
	 * What util.cdcvm2.CdcvmManager and AuthCallback read of a cardholder task's configuration. The builder fills
	 * the currency and country codes and the mode (AuthConfig gives them); no file fills the rest, so each is its
	 * type's plainest value.
	 */
	public int getCurrencyCode() {
		return 0;
	}

	public int getCountryCode() {
		return 0;
	}

	public int getMode() {
		return 0;
	}

	public long getDeadline() {
		return 0L;
	}

	public int getStrength() {
		return 0;
	}

	public boolean getEnabled() {
		return false;
	}

	public boolean getVerbose() {
		return false;
	}

	/**
	 * Returns null, so a caller that reads the configuration object needs an override or a null
	 * check.
	 */
	public Object getConfiguration() {
		return null;
	}

	public String getAppId() {
		return null;
	}

	public String getUserId() {
		return null;
	}

	public String getAuthCode() {
		return null;
	}

	public String getSecret() {
		return null;
	}

	public int getMaxDelay() {
		return 0;
	}
}
