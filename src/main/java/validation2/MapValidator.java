/*
 * Checks NotEmpty for maps. initialize stores the message that f_2.d returns for the annotation
 * and the given text.
 */
package validation2;

import com.huawei.wisesecurity.kfs.util.f_2;

import java.util.Map;

import constraint.NotEmpty;
import validator.Validator;

public class MapValidator implements Validator<NotEmpty, Map> {

	private String message;
	
	@Override
	public void initialize(String m, NotEmpty annotation) {
		message = f_2.d(annotation, m);
	}
	@Override
	public boolean isValid(Map value) {
		// Null passes; only a map with no entries fails.
		if (value == null) return true;
		return value.size() > 0;
	}

	@Override
	public String getMessage() {
		return message;
	}

}
