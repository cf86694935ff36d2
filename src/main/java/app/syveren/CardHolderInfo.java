/*
 * Gson model of a card holder's identity and balances. It holds card number, document type and
 * number, given names, surnames and profile, plus seven balance figures: general, bank, benefit,
 * trip credit, pending credit, pending debit and virtual recharge. Each value, balances included,
 * is a string exactly as sent, and an absent key leaves its field null. Getters and setters only
 * read and write the fields.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardHolderInfo {
  /**
   * NumeroTarjeta is the same key used in CardBalanceResponse and CardUpdateResponse, and it is
   * kept as a string in all three.
   */
  @Expose
  @SerializedName("NumeroTarjeta")
  private String cardNumber;
  /**
   * Document type and document number are separate keys, and the type is not checked against the
   * number here.
   */
  @Expose
  @SerializedName("TipoDocumento")
  private String documentType;
  @Expose
  @SerializedName("Documento")
  private String documentNumber;
  /**
   * Given names and surnames each arrive as one whole string and are kept unsplit.
   */
  @Expose
  @SerializedName("Nombres")
  private String firstNames;
  @Expose
  @SerializedName("Apellidos")
  private String lastNames;
  @Expose
  @SerializedName("Perfil")
  private String profile;
  /**
   * Saldo is the general balance; it is held apart from the bank, benefit and other balances, and
   * nothing here sums or compares them.
   */
  @Expose
  @SerializedName("Saldo")
  private String balance;
  /**
   * SaldoBanco also appears in CardBalanceDetail, CardBalanceResponse and CardUpdateResponse under
   * the same bankBalance property name.
   */
  @Expose
  @SerializedName("SaldoBanco")
  private String bankBalance;
  @Expose
  @SerializedName("SaldoBeneficio")
  private String benefitBalance;
  @Expose
  @SerializedName("SaldoViajeCredito")
  private String tripCreditBalance;
  /**
   * Pending credit and pending debit are separate fields, and no net pending amount is derived
   * from them.
   */
  @Expose
  @SerializedName("SaldoPendienteAcreditar")
  private String pendingCreditBalance;
  @Expose
  @SerializedName("SaldoPendienteDebitar")
  private String pendingDebitBalance;
  @Expose
  @SerializedName("SaldoRecargaVirtual")
  private String virtualRechargeBalance;

  public String getLastNames() {
    return lastNames;
  }

  public String getDocumentNumber() {
    return documentNumber;
  }

  public String getFirstNames() {
    return firstNames;
  }

  public String getCardNumber() {
    return cardNumber;
  }

  public String getProfile() {
    return profile;
  }

  public String getBalance() {
    return balance;
  }

  public String getBankBalance() {
    return bankBalance;
  }

  public String getBenefitBalance() {
    return benefitBalance;
  }

  public String getPendingCreditBalance() {
    return pendingCreditBalance;
  }

  public String getPendingDebitBalance() {
    return pendingDebitBalance;
  }

  public String getVirtualRechargeBalance() {
    return virtualRechargeBalance;
  }

  public String getTripCreditBalance() {
    return tripCreditBalance;
  }

  public String getDocumentType() {
    return documentType;
  }

  public void setLastNames(String lastNames) {
    this.lastNames = lastNames;
  }

  public void setDocumentNumber(String documentNumber) {
    this.documentNumber = documentNumber;
  }

  public void setFirstNames(String firstNames) {
    this.firstNames = firstNames;
  }

  public void setCardNumber(String cardNumber) {
    this.cardNumber = cardNumber;
  }

  public void setProfile(String profile) {
    this.profile = profile;
  }

  public void setBalance(String balance) {
    this.balance = balance;
  }

  public void setBankBalance(String bankBalance) {
    this.bankBalance = bankBalance;
  }

  public void setBenefitBalance(String benefitBalance) {
    this.benefitBalance = benefitBalance;
  }

  public void setPendingCreditBalance(String pendingCreditBalance) {
    this.pendingCreditBalance = pendingCreditBalance;
  }

  public void setPendingDebitBalance(String pendingDebitBalance) {
    this.pendingDebitBalance = pendingDebitBalance;
  }

  public void setVirtualRechargeBalance(String virtualRechargeBalance) {
    this.virtualRechargeBalance = virtualRechargeBalance;
  }

  public void setTripCreditBalance(String tripCreditBalance) {
    this.tripCreditBalance = tripCreditBalance;
  }

  public void setDocumentType(String documentType) {
    this.documentType = documentType;
  }
}
