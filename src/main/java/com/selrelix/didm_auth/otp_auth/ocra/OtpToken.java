package com.selrelix.didm_auth.otp_auth.ocra;

public class OtpToken {

	/**
	 * Sentinel for a missing value. Compare with isEmpty() rather than by checking tokenValue.
	 */
	public static final OtpToken EMPTY = new OtpToken() {		
		@Override
		public boolean isEmpty() {
			return true;
		}
	};

	private String tokenValue;
	
	public boolean isEmpty() {
		return false;
	}

	public static class Builder {
		private String tokenValue;

		/**
		 * The value is only checked when parse() runs.
		 */
		public Builder(String tokenValue) {
			this.tokenValue = tokenValue;
		}

		private OtpToken buildToken() {
			if(tokenValue == null || tokenValue.length() <= 0) {
				return OtpToken.EMPTY;
			}

			OtpToken otp = new OtpToken();
			otp.setTokenValue(tokenValue);
			return otp;
		}

		/**
		 * Rejects any character outside 0-9, including signs, spaces and separators.
		 */
		private void validateDigits() {
			if(tokenValue != null && tokenValue.length() > 0 && !tokenValue.matches("\\d+")) {
				throw new IllegalArgumentException("The token must contain only numbers");
			}
		}

		/**
		 * Digits are validated before the empty check; a null or empty value returns EMPTY,
		 * and any other input that fails "\\d+" throws.
		 */
		public OtpToken parse() {
			validateDigits();

			return buildToken();
		}

	}

	public void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}

	public String getTokenValue() {
		return tokenValue;
	}

}
