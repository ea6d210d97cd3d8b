package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import org.robolectric.RuntimeEnvironment;

import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.request.RequestManager;

import contentserver.ContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The UGC screen's list: users' uploads paged from the content server. */
@RunWith(RobolectricTestRunner.class)
public class UgcListViewModelTest {

    private static Resource<PagedList<PaintingTaskBrief>> settled(UgcListViewModel model) throws InterruptedException {
        List<Resource<PagedList<PaintingTaskBrief>>> seen = new ArrayList<>();
        Observer<Resource<PagedList<PaintingTaskBrief>>> observer = seen::add;
        model.getUgcLiveData().observeForever(observer);
        for (int i = 0; i < 100 && (seen.isEmpty() || seen.get(seen.size() - 1).isLoading()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        model.getUgcLiveData().removeObserver(observer);
        return seen.get(seen.size() - 1);
    }

    @Test
    public void uploadsOfAllUsersArePagedFromTheServer() throws Exception {
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, ContentServer.shared().url());
        Application app = RuntimeEnvironment.getApplication();

        Resource<PagedList<PaintingTaskBrief>> list = settled(new UgcListViewModel(app, 0));

        assertEquals(LoadStatus.SUCCESS, list.status);
        assertEquals("house", list.data.get(0).getId());
    }
}
