/*
 * SdkRuntimeException subtype for service errors; its only constructor takes the message text.
 */
package exceptions3;

import exceptions2.SdkRuntimeException;

/**
 * 
 * Service服务异常
 * 
 */
public final class ServiceException extends SdkRuntimeException
{
    private static final long serialVersionUID = 5905126709328346945L;

    public ServiceException(String errorMessage)
    {
        super(errorMessage);
    }
}
