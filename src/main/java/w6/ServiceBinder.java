package w6;

import android.os.RemoteException;

import java.util.List;

/** The bound measurement service's conditional-property calls. */
public interface ServiceBinder {
    /**
     * Both calls cross to the service's process and throw RemoteException when the binder call
     * fails.
     */
    List getConditionalProperties(String origin, String expression, AppInfo app) throws RemoteException;

    List getConditionalPropertiesForApp(String appId, String origin, String expression) throws RemoteException;
}
