/*
 * Checks NotEmpty for collections. initialize stores the message that f_2.d returns for the
 * annotation and the given text.
 */
package validation2;

import com.huawei.wisesecurity.kfs.util.f_2;

import java.util.Collection;

import constraint.NotEmpty;
import validator.Validator;

public class CollectionValidator implements Validator<NotEmpty, Collection> {

	private String message;
	
	@Override
	public void initialize(String m, NotEmpty annotation) {
		message = f_2.d(annotation, m);
	}
	@Override
	public boolean isValid(Collection value) {
		// Null passes; only a collection whose size is 0 fails, so an empty list gives false.
		if (value == null) return true;
		return value.size() > 0;
	}

	@Override
	public String getMessage() {
		return message;
	}
}
