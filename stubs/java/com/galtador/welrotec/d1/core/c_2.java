// Stand-in for the card SDK's component type (com.galtador.welrotec.d1.core.c_2; the SDK is not served): what
// a card-session call is made for; the app passes it through and calls nothing on it.
package com.galtador.welrotec.d1.core;

public interface c_2 {
}
