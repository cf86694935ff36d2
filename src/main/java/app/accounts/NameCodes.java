/*
 * Enum whose four constants each carry a fixed int array, which other code reads through the
 * public codes field.
 */
package app.accounts;

public enum NameCodes {
    AES_ARRAY(new int[]{68, 72, 86}),
    MD5_NAME_ARRAY(new int[]{80, 71, 56}),
    AES_CBC_PKCS5PADDING_ARRAY(new int[]{85, 89, 103, 67, 87, 86, 87, 67, 100, 95, 87, 103, 73, 100, 117, 120, 120, 125, 130, 123}),
    RSA_ECB_PKCS1PADDING_ARRAY(new int[]{102, 103, 85, 67, 89, 87, 86, 67, 100, 95, 87, 103, 69, 100, 117, 120, 120, 125, 130, 123});


    public final int[] codes;

    NameCodes(int[] codes) {
        this.codes = codes;
    }
}
