package app.dataload;

import com.galtador.tpcsdk.model.m_2;

import service.CardServiceException;

public interface DataLoader<T>
{
    void setListener(CardServiceException listener);

    void deliver(m_2<T> resultProvider);

    void onStart();
}
