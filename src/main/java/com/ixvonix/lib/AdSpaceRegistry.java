package com.ixvonix.lib;

/**
 * Holds the lazily wrapped ad-space factories. Only the fields below are reachable from outside;
 * the wrappers created without assignment in the static block are discarded as soon as they are
 * made.
 */
public final class AdSpaceRegistry {
    public static final SynchronizedLazy enterDetailUnlockSpace;
    public static final SynchronizedLazy hintUnlockSpace;
    public static final SynchronizedLazy continueSpace;
    public static final SynchronizedLazy unlockRewardSpace;
    public static final SynchronizedLazy unlockEnterDetailSpace;
    public static final SynchronizedLazy hintSpace;
    public static final SynchronizedLazy continueInterSpace;
    public static final SynchronizedLazy halfProgressSpace;
    public static final SynchronizedLazy exitDetailSpace;
    public static final SynchronizedLazy finishDetailSpace;
    public static final SynchronizedLazy discoverSpace;

    static {
        // Some ad spaces are created here but never stored
        SharedUtils.synchronizedLazy(UnlockStubAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(UnlockBlankAdSpace.INSTANCE);
        enterDetailUnlockSpace = SharedUtils.synchronizedLazy(EnterDetailUnlockAdSpace.INSTANCE);
        hintUnlockSpace = SharedUtils.synchronizedLazy(HintUnlockAdSpace.INSTANCE);
        continueSpace = SharedUtils.synchronizedLazy(ContinueAdSpace.INSTANCE);
        unlockRewardSpace = SharedUtils.synchronizedLazy(UnlockRewardAdSpace.INSTANCE);
        unlockEnterDetailSpace = SharedUtils.synchronizedLazy(UnlockEnterDetailAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(UnlockInterAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(UnlockAnimAdSpace.INSTANCE);
        hintSpace = SharedUtils.synchronizedLazy(HintAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(AchievementAdSpace.INSTANCE);
        continueInterSpace = SharedUtils.synchronizedLazy(ContinueInterAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(ThemeAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(MyWorkContinueAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(PreviewAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(FinishSectionAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(PlayingTimeAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(CoinBonusAdSpace.INSTANCE);
        halfProgressSpace = SharedUtils.synchronizedLazy(HalfProgressAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(RemoveWatermarkAdSpace.INSTANCE);
        SharedUtils.synchronizedLazy(DailyQuestAdSpace.INSTANCE);
        exitDetailSpace = SharedUtils.synchronizedLazy(ExitDetailAdSpace.INSTANCE);
        finishDetailSpace = SharedUtils.synchronizedLazy(FinishDetailAdSpace.INSTANCE);
        discoverSpace = SharedUtils.synchronizedLazy(DiscoverAdSpace.INSTANCE);
    }

    /**
     * The cast holds because every factory shown returns an AdController2 from invoke().
     */
    public static AdController2 getHintAdSpace() {
        return (AdController2) hintSpace.getValue();
    }

    /**
     * Built by EnterDetailUnlockAdSpace, which registers under the shared name "ad_space_unlock".
     */
    public static AdController2 getEnterDetailUnlockAdSpace() {
        return (AdController2) enterDetailUnlockSpace.getValue();
    }
}
