/*
 * Read-only view of one card: its status, default flag, last digits, type, token, eligibility, ID
 * and display name. It also holds shared integer codes and the status strings that getStatus's
 * Javadoc lists as its possible values.
 */
package tokenization;

import com.galtador.tpcsdk.model.ActionHandler;
import com.galtador.tpcsdk.model.OrderInfo;

/**
 * 卡信息数据
 */
public interface CardResponse
{
	int DEFAULT_CODE = 116;
	
	int CODE_1 = 1;

	int CODE_2 = 2;

	int CODE_3 = 3;

	int CODE_4 = 4;

	int CODE_5 = 5;

	int CODE_6 = 6;

	/**
	 * These names match the values listed for getStatus. They are strings, so compare them with
	 * equals.
	 */
	String STATUS_ENROLLED = "ENROLLED";

	String STATUS_PENDING_PROVISION = "PENDING_PROVISION";

	String STATUS_PENDING_ACTIVATION = "PENDING_ACTIVATION";

	String STATUS_ACTIVE = "ACTIVE";

	String STATUS_SUSPENDED = "SUSPENDED";

	String STATUS_DISPOSED = "DISPOSED";

	String STATUS_EXPIRED = "EXPIRED";

	String STATUS_NOT_DIGITIZED = "NOT_DIGITIZED";

	/**
	 * 获取卡状态 <br>
	 * 取值范围如下：<br>
	 * ENROLLED<br>
	 * NOT_DIGITIZED<br>
	 * PENDING_PROVISION<br>
	 * PENDING_ACTIVATION<br>
	 * ACTIVE<br>
	 * SUSPENDED<br>
	 * DISPOSED<br>
	 * EXPIRED<br>
	 * 
	 */
	ActionHandler getStatus();

	boolean isDefault();

	/**
	 * 获取卡号最后4位 <br>
	 * 
	 */
	String getLastDigits();

	/**
	 * 返回卡类型 <br>
	 * 
	 */
	int getCardType();

	OrderInfo getToken();

	/**
	 * This is a boxed Boolean, so the value can be null and must be checked before unboxing.
	 */
	Boolean getEligibility();

	/**
	 * 获取卡的标识ID <br>
	 * 
	 */
	String getCardId();

	/**
	 * 获取卡显示名 <br>
	 * 
	 */
	String getDisplayName();
}
