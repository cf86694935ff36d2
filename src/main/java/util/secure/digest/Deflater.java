package util.secure.digest;

/**
 * The digest a CipherStream MAC runs over (SHA-256, as Inflater).
 */
public final class Deflater extends Inflater {
}
