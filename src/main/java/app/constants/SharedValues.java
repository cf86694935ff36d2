package app.constants;

import util.h.xy.df.ConstantValue;

/**
 * <p>
 * Shared values
 * </p>
 * can be used across app
 */
public interface SharedValues {
    ConstantValue firstValue = new ConstantValue("");
    ConstantValue secondValue = new ConstantValue("");
    ConstantValue thirdValue = new ConstantValue("");
    ConstantValue fourthValue = new ConstantValue("");
    ConstantValue fifthValue = new ConstantValue("");
    ConstantValue sixthValue = new ConstantValue("");
}
