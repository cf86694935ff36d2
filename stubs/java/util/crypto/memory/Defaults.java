// Stand-in for a JNA buffer class of the app's native memory library (not served): see ChannelCall.
package util.crypto.memory;

public final class Defaults extends ChannelCall {
}
