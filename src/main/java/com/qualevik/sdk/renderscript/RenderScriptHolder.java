/*
 * Final class with no fields or methods of its own, so it holds no state.
 */
package com.qualevik.sdk.renderscript;

public final class RenderScriptHolder {
}
