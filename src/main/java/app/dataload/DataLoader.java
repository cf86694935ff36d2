/*
 * Declares a generic loader contract that takes a CardServiceException as its listener, has a
 * start hook, and receives results wrapped in ResultProvider.
 */
package app.dataload;

import com.galtador.tpcsdk.model.ResultProvider;

import error.CardServiceException;

public interface DataLoader<T>
{
    void setListener(CardServiceException listener);

    void deliver(ResultProvider<T> resultProvider);

    void onStart();
}
