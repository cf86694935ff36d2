/* Written from its caller (util.crypto.provider.ProviderLookup): a provider handle by its shrunk name. */
package util.crypto.provider;

final class ISUserInfoCallback extends ProviderHandle {
    ISUserInfoCallback(String name) {
        super(name);
    }
}
