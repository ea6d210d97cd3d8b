package com.ixvonix.lib;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.GifInfoList;

public final class GifInfoLiveDataFactory extends Lambda implements NoArgFunction {
    public static final GifInfoLiveDataFactory INSTANCE = new GifInfoLiveDataFactory();

    /**
     * The first call creates the repository, stores it in GifInfoRepository.instance and calls
     * load(true). Later calls return the stored repository's liveData.
     */
    @Override
    public final Object invoke() {
        GifInfoRepository repository = GifInfoRepository.instance;
        MutableLiveData<Resource<GifInfoList>> liveData;
        if (repository != null) {
            liveData = repository.getLiveData();
        } else {
            GifInfoRepository newRepository = new GifInfoRepository();
            GifInfoRepository.instance = newRepository;
            newRepository.load(true);
            liveData = newRepository.getLiveData();
        }
        return liveData;
    }

    public GifInfoLiveDataFactory() {
        super(0);
    }
}
