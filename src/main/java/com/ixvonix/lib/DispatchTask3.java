package com.ixvonix.lib;

import androidx.appcompat.widget.AppCompatImageView;

import com.applovin.sdk.AppLovinPostbackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.view.FuriousRacingTaskView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DispatchTask3 implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask3(int index, Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean hasWidth = true;
        float ratio = 1.7777778f;
        int width = 512;
        switch (this.kind) {
            case 0:
                com.applovin.impl.sdk.utils.m.A((AppLovinPostbackListener) this.target, (String) this.payload, this.index);
                return;
            case 1:
                Iterator it = ((CopyOnWriteArraySet) this.target).iterator();
                while (it.hasNext()) {
                    sc2.c holder = (sc2.c) it.next();
                    if (!holder.d) {
                        if (this.index != -1) {
                            holder.b.a(this.index);
                        }
                        holder.c = true;
                        ((sc2.a) this.payload).invoke(holder.a);
                    }
                }
                return;
            case 2:
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.target;
                int shape = this.index;
                String str = (String) this.payload;
                int initMarker = PuzzleEventActivity.INIT_MARKER;
                Intrinsics.f(appCompatImageView, "");
                Intrinsics.f(str, "");
                if (ContextChecks.isContextAlive(appCompatImageView.getContext())) {
                    if (appCompatImageView.getWidth() <= 0) {
                        hasWidth = false;
                    }
                    if (hasWidth) {
                        width = Math.min(appCompatImageView.getWidth(), 512);
                    }
                    // Shape 1 uses a 16:9 height, anything else a square.
                    if (shape != 1) {
                        ratio = 1.0f;
                    }
                    int height = (int) (ratio * ((float) width));
                    try {
                        ((RequestBuilder) Glide.with(appCompatImageView.getContext()).load(str).override(width, height)).into(appCompatImageView);
                    } catch (Exception unused) {
                    }
                }
                return;
            default:
                FuriousRacingTaskView furiousRacingTaskView = (FuriousRacingTaskView) this.target;
                int viewShape = this.index;
                String str2 = (String) this.payload;
                int viewInitMarker = FuriousRacingTaskView.INIT_MARKER;
                Intrinsics.f(furiousRacingTaskView, "");
                Intrinsics.f(str2, "");
                if (ContextChecks.isContextAlive(furiousRacingTaskView.imageView.getContext())) {
                    if (furiousRacingTaskView.imageView.getWidth() <= 0) {
                        hasWidth = false;
                    }
                    if (hasWidth) {
                        width = Math.min(furiousRacingTaskView.imageView.getWidth(), 512);
                    }
                    if (viewShape != 1) {
                        ratio = 1.0f;
                    }
                    ((RequestBuilder) GlideLoader.load(furiousRacingTaskView.imageView, str2).addListener(new TaskImageListener(furiousRacingTaskView)).override(width, (int) (ratio * ((float) width)))).into(furiousRacingTaskView.imageView);
                    return;
                }
                return;
        }
    }

    public DispatchTask3(AppLovinPostbackListener listener, String url, int index) {
        this.kind = 0;
        this.target = listener;
        this.payload = url;
        this.index = index;
    }
}
