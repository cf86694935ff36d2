/*
 * Gson model of a login result: a token, a nested ResultMessage with code and text, and person id,
 * user account id, attempt count and lock date strings. The keys mix case, P_pes_id and P_uct_id
 * against p_uct_intentos and p_uct_fecha_bloqueo. Gson matches keys exactly, so the annotations
 * must keep the server's spelling.
 */
package app.syveren;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {
  @Expose
  @SerializedName("Token")
  private String token;
  /**
   * Nested object, so a missing Mensaje key yields null rather than an empty ResultMessage.
   */
  @Expose
  @SerializedName("Mensaje")
  private ResultMessage message;
  @Expose
  @SerializedName("P_pes_id")
  private String personId;
  @Expose
  @SerializedName("P_uct_id")
  private String userAccountId;
  @Expose
  @SerializedName("p_uct_intentos")
  private String loginAttempts;
  @Expose
  @SerializedName("p_uct_fecha_bloqueo")
  private String lockDate;

  public ResultMessage getMessage() {
    return message;
  }

  public String getToken() {
    return token;
  }

  public String getPersonId() {
    return personId;
  }

  public String getLockDate() {
    return lockDate;
  }

  public String getUserAccountId() {
    return userAccountId;
  }

  public String getLoginAttempts() {
    return loginAttempts;
  }

  public void setMessage(ResultMessage message) {
    this.message = message;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setPersonId(String personId) {
    this.personId = personId;
  }

  public void setLockDate(String lockDate) {
    this.lockDate = lockDate;
  }

  public void setUserAccountId(String userAccountId) {
    this.userAccountId = userAccountId;
  }

  public void setLoginAttempts(String loginAttempts) {
    this.loginAttempts = loginAttempts;
  }
}
