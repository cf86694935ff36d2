// Stand-in for the recognizer's native library constants (SWIG bindings, not served); the library
// exports none that the app reads.
package com.veldenia.smma;

public interface smmaConstants {
}
