/* Written from its caller (util.crypto.provider.ProviderLookup): a provider handle by its shrunk name. */
package util.crypto.provider;

final class CharMixer extends ProviderHandle {
    CharMixer(String name) {
        super(name);
    }
}
