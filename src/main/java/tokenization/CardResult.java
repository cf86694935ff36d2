/*
 * Abstract base for card operations in which every method throws RuntimeException carrying the
 * TPC_UNSUPPORTED_OPERATION message, including those whose Javadoc does not mark them unsupported.
 * A subclass gives behavior by overriding the operations it supports; any it leaves alone compile
 * fine but fail at call time, so callers must know which ones a given subclass overrides. T is the
 * result type handed to loadCards' callback.
 */
package tokenization;

import android.content.Intent;

import app.dataload.DataChangeListener;
import app.dataload.DataLoader;

import com.galtador.tpcsdk.model.OrderInfo;
import com.galtador.tpcsdk.model.SecretValue;
import com.galtador.tpcsdk.model.ServiceOptions;
import com.galtador.tpcsdk.model.SessionConfig;

import error.PayErrorCode;

import response.CardResponse;

/**
 * 卡信息返回结果
 */
public abstract class CardResult<T>
{
    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 重置 <br>
     */
    public void reset()
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }
    
    /**
     * Unsupported in this base class. With a void return, an override can deliver its result only
     * through the callback.
     */
    public void provision(SessionConfig config, String tokenUniqueReference, DataLoader<CardResponse> callback)
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }

    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 设置卡激活通知 <br>
     */
    public void notifyState(SessionConfig config, String tokenUniqueReference, boolean isEligible,
        ServiceOptions cardActivationMethodType, String parameter, DataLoader<String> callback)
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }

    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 加载数据 <br>
     */
    public void loadCards(SessionConfig config, DataLoader<T> callback)
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }

    /**
     * Throws until overridden; an override would deliver the token through the DataLoader typed on
     * OrderInfo.
     */
    public void fetchToken(SecretValue secretValue, DataLoader<OrderInfo> callback)
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }

    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 回传onActivityResult值 <br>
     */
    public void onActivityResult(int requestCode, int resultCode, Intent Intent)
    {
        // Both Android intent hooks throw as well, so a subclass that forwards activity results or
        // new intents must override them.
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }

    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 回传 onNewIntent值 <br>
     */
    public void onNewIntent(Intent Intent)
    {
       throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage()); 
    }

    /**
     * Throws until overridden; the activated card would arrive through the callback typed on
     * CardResponse.
     */
    public void activate(SessionConfig config, DataLoader<CardResponse> callback)
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }
    
    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 设置监听回调类 <br>
     * 
     * 
     */
    public void setListener(DataChangeListener callback)
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }
    
    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 资源调用 <br>
     * 
     * 
     */
    public void resume()
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }
    
    /**
     * 
     * <p>
     * 温馨提示：该方法现暂不支持
     * </p>
     * 
     * 资源回收 <br>
     * 
     * 
     */
    public void pause()
    {
        throw new RuntimeException(PayErrorCode.TPC_UNSUPPORTED_OPERATION.getMessage());
    }
}
