package com.norsalix.art.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;
import contentserver.ContentServer;
import java.io.IOException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** The content API's answer for an unknown item: its error body, parsed. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {
    @BeforeClass
    public static void pointTheAppAtTheContentServer() throws IOException {
        System.setProperty(RequestManager.CONTENT_SERVER_PROPERTY, ContentServer.shared().url());
    }

    @Test
    public void unknownItemAnswersWithTheErrorBody() throws IOException {
        Response<ResultData<com.norsalix.art.model.BadgeData>> response =
                RequestManager.INSTANCE.getCommonApi().getBadge("missing").execute();

        assertFalse(response.isSuccessful());
        assertNull(response.body());
        assertEquals(404, LoganSquare.parse(response.errorBody().byteStream(), RequestManager.Error.class).getErrorCode());
    }
}
