package provider;

/**
 * What the mobile gateway's request ({@code mobilegateway.k_2.a}) answers through; no caller calls a
 * member of it yet.
 */
public interface RandomProvider {
}
