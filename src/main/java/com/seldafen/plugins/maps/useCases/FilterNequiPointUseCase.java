/*
 * Use case for the text filter. It passes both schedulers up to BaseUseCase unchanged and builds
 * its Observable by delegating to the shared repository singleton.
 */
package com.seldafen.plugins.maps.useCases;

import com.seldafen.plugins.maps.entities.APIFilterNequiPointRequest;
import com.seldafen.plugins.maps.entities.FilterNequiPointResponse;
import com.seldafen.plugins.maps.repositories.INequiPointsRepository;
import com.seldafen.plugins.maps.repositories.NequiPointsRepository;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import usecase.BaseUseCase;

public class FilterNequiPointUseCase extends BaseUseCase<APIFilterNequiPointRequest, FilterNequiPointResponse> {

    private INequiPointsRepository mNequiPointsRepository = NequiPointsRepository.getInstance();

    public FilterNequiPointUseCase(Scheduler pRequestScheduler, Scheduler pResponseScheduler) {
        super(pRequestScheduler, pResponseScheduler);
    }

    @Override
    public Observable<FilterNequiPointResponse> buildUseCase(APIFilterNequiPointRequest pRequest) {
        // The Observable is returned as is, so all mapping comes from the repository and nothing
        // is added here.
        return mNequiPointsRepository.filterNequiPointsByText(pRequest);
    }
}
