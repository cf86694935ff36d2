// The card SDK's secure-log logger interface, written from its callers, with the members the app calls: flush, the
// log files, the lowest level kept.
package com.galtador.welrotec.securelog;

import java.io.File;
import java.util.List;

public interface a_2 {

    /** Flushes the records not yet written. */
    void a();

    /** The files this logger wrote. */
    List<File> g();

    /** Sets the lowest level written. */
    void i(c_2 level);
}
