// The card SDK's component type, written from its callers: what a card-session call is made for; the app passes it
// through and calls nothing on it.
package com.galtador.welrotec.d1.core;

public interface c_2 {
}
