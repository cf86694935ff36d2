package app.core;

import com.selrelix.selrelix_sdk.data.device.repository.SdkContainerEnum;

public abstract class SdkContainerHolder {
    /**
     * Every subclass instance carries the same fixed container value.
     */
    public final SdkContainerEnum sdkContainer = SdkContainerEnum.SDKCONTAINER;
}
