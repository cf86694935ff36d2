/* Written from its caller (util.crypto.provider.ProviderLookup): a provider handle by its shrunk name. */
package util.crypto.provider;

final class CharCipher extends ProviderHandle {
    CharCipher(String name) {
        super(name);
    }
}
