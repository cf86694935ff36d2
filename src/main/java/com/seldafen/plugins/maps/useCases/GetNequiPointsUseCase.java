/*
 * Use case for the point listing. It passes both schedulers up to BaseUseCase unchanged and gets
 * its Observable from the shared repository singleton.
 */
package com.seldafen.plugins.maps.useCases;

import com.seldafen.plugins.maps.entities.APINequiPointRequest;
import com.seldafen.plugins.maps.entities.NequiPointResponse;
import com.seldafen.plugins.maps.repositories.INequiPointsRepository;
import com.seldafen.plugins.maps.repositories.NequiPointsRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import usecase.BaseUseCase;

public class GetNequiPointsUseCase extends BaseUseCase<APINequiPointRequest, NequiPointResponse> {

    private INequiPointsRepository mNequiPointsRepository = NequiPointsRepository.getInstance();

    public GetNequiPointsUseCase(Scheduler pRequestScheduler, Scheduler pResponseScheduler) {
        super(pRequestScheduler, pResponseScheduler);
    }

    @Override
    public Observable<NequiPointResponse> buildUseCase(APINequiPointRequest pRequest) {
        // The repository's Observable already carries the mapping and the 300 ms debounce, and
        // nothing more is applied here.
        return mNequiPointsRepository.getNequiPoints(pRequest);
    }
}
