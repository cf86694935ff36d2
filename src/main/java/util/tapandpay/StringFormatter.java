/*
 * Fills each %s in the template with the next argument, after first replacing every element of
 * args with its string form. A null argument becomes "null"; a toString that throws is logged and
 * replaced with a marker naming the class, identity hash and exception. Leftover arguments are
 * appended in square brackets, and any placeholders left without an argument stay as literal %s.
 */
package util.tapandpay;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class StringFormatter {
  public static String lenientFormat(@javax.annotation.CheckForNull java.lang.String template, @javax.annotation.CheckForNull java.lang.Object... args) {
    for (int i = 0; i < args.length; i++) {
      Object arg = args[i];
      if (arg == null) {
        arg = "null";
      } else {
        try {
          arg = arg.toString();
        } catch (Exception e) {
          String description = arg.getClass().getName();
          int identityHash = System.identityHashCode(arg);
          StringBuilder builder = new StringBuilder(description.length() + 1 + Integer.toHexString(identityHash).length());
          builder.append(description);
          builder.append('@');
          builder.append(Integer.toHexString(identityHash));
          description = builder.toString();
          Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(description), e);
          builder = new StringBuilder(description.length() + 21 + e.getClass().getName().length());
          builder.append("<");
          builder.append(description);
          builder.append(" threw ");
          builder.append(e.getClass().getName());
          builder.append(">");
          arg = builder.toString();
        }
      }

      // The array is overwritten in place, so a caller's own varargs array holds these strings
      // afterwards.
      args[i] = arg;
    }

    // The capacity guesses 16 characters per argument; StringBuilder grows if that is too little.
    StringBuilder result = new StringBuilder(template.length() + (args.length * 16));
    int templateStart = 0;
    int argIndex = 0;

    while (true) {
      if (argIndex >= args.length) {
        break;
      }

      // Example: "a %s b" with {1, 2} gives "a 1 b [2]", and "%s %s" with {1} gives "1 %s".
      int placeholderStart = template.indexOf("%s", templateStart);
      if (placeholderStart == -1) {
        break;
      }

      result.append(template, templateStart, placeholderStart);
      result.append(args[argIndex]);
      // Adding 2 skips the two characters of the placeholder just filled.
      templateStart = placeholderStart + 2;
      argIndex++;
    }

    result.append(template, templateStart, template.length());
    // Arguments without a placeholder are appended in brackets.
    if (argIndex < args.length) {
      result.append(" [");
      result.append(args[argIndex]);

      int next = argIndex + 1;

      while (true) {
        if (next >= args.length) {
          break;
        }
        result.append(", ");
        result.append(args[next]);
        next++;
      }

      result.append(']');
    }

    return result.toString();
  }
}
