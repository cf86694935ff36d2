/*
 * Checks NotEmpty for character sequences. initialize stores the message that f_2.d returns for
 * the annotation and the given text.
 */
package validation2;

import com.huawei.wisesecurity.kfs.util.f_2;

import constraint.NotEmpty;
import validator.Validator;

public class CharSequenceValidator implements Validator<NotEmpty, CharSequence> {

	private String message;
	
	@Override
	public void initialize(String m, NotEmpty annotation) {
		message = f_2.d(annotation, m);
	}
	@Override
	public boolean isValid(CharSequence value) {
		// Null counts as valid; only an empty sequence fails, so "" gives false and "a" gives
		// true.
		if (value == null) return true;
		return value.length() > 0;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
