/*
 * Wraps each ad-space factory's INSTANCE in a SynchronizedLazy inside a static block, which runs
 * once when the class is first initialized. Every factory's invoke returns an AdController2.
 * Eleven wrappers are kept in public fields, and only hintSpace and enterDetailUnlockSpace have
 * typed getters here. Several controllers share a name: enterDetailUnlockSpace, hintUnlockSpace,
 * unlockRewardSpace and unlockEnterDetailSpace all build "ad_space_unlock", and continueSpace and
 * continueInterSpace both build "ad_space_continue".
 */
package com.ixvonix.lib;

public final class AdSpaceRegistry {
    /**
     * These fields are final and assigned only in the static block below. Each holds the wrapper
     * rather than the AdController2, so callers reach the controller through getValue.
     */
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
        new SynchronizedLazy(UnlockStubAdSpace.INSTANCE);
        new SynchronizedLazy(UnlockBlankAdSpace.INSTANCE);
        enterDetailUnlockSpace = new SynchronizedLazy(EnterDetailUnlockAdSpace.INSTANCE);
        hintUnlockSpace = new SynchronizedLazy(HintUnlockAdSpace.INSTANCE);
        continueSpace = new SynchronizedLazy(ContinueAdSpace.INSTANCE);
        unlockRewardSpace = new SynchronizedLazy(UnlockRewardAdSpace.INSTANCE);
        unlockEnterDetailSpace = new SynchronizedLazy(UnlockEnterDetailAdSpace.INSTANCE);
        new SynchronizedLazy(UnlockInterAdSpace.INSTANCE);
        new SynchronizedLazy(UnlockAnimAdSpace.INSTANCE);
        hintSpace = new SynchronizedLazy(HintAdSpace.INSTANCE);
        new SynchronizedLazy(AchievementAdSpace.INSTANCE);
        continueInterSpace = new SynchronizedLazy(ContinueInterAdSpace.INSTANCE);
        new SynchronizedLazy(ThemeAdSpace.INSTANCE);
        new SynchronizedLazy(MyWorkContinueAdSpace.INSTANCE);
        new SynchronizedLazy(PreviewAdSpace.INSTANCE);
        new SynchronizedLazy(FinishSectionAdSpace.INSTANCE);
        new SynchronizedLazy(PlayingTimeAdSpace.INSTANCE);
        new SynchronizedLazy(CoinBonusAdSpace.INSTANCE);
        halfProgressSpace = new SynchronizedLazy(HalfProgressAdSpace.INSTANCE);
        new SynchronizedLazy(RemoveWatermarkAdSpace.INSTANCE);
        new SynchronizedLazy(DailyQuestAdSpace.INSTANCE);
        exitDetailSpace = new SynchronizedLazy(ExitDetailAdSpace.INSTANCE);
        finishDetailSpace = new SynchronizedLazy(FinishDetailAdSpace.INSTANCE);
        discoverSpace = new SynchronizedLazy(DiscoverAdSpace.INSTANCE);
    }

    public static AdController2 getHintAdSpace() {
        // The cast holds because HintAdSpace.invoke returns an AdController2 on its only return
        // path.
        return (AdController2) hintSpace.getValue();
    }

    public static AdController2 getEnterDetailUnlockAdSpace() {
        // The cast holds because EnterDetailUnlockAdSpace.invoke returns an AdController2 on its
        // only return path.
        return (AdController2) enterDetailUnlockSpace.getValue();
    }
}
