package util.tapandpay;

final class HashSpreader {
  // Mixes the bits of a hash code by multiplying, rotating and multiplying again.
  static int hashInt(int hash) {
    // The long product is cast to int, keeping the low 32 bits. Results can be negative.
    return (int)(Integer.rotateLeft((int)((-862048943L * hash)), 15) * 461845907L);
  }
}
