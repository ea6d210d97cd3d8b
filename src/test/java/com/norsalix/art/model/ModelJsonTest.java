package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import org.junit.Test;

public class ModelJsonTest {
    @Test
    public void aValueThatIsNoObjectParsesToNothing() throws Exception {
        assertNull(LoganSquare.parse("[{\"id\":\"a\"}]", Card.class));
        assertNull(LoganSquare.parse("\"a\"", CardList.class));
    }

    @Test
    public void aNullListParsesToAnEmptyOne() throws Exception {
        assertTrue(LoganSquare.parse("{\"badge_list\":null}", BadgeList.class).getBadgeList().isEmpty());
    }

    @Test
    public void aNullGifListParsesToAnEmptyOne() throws Exception {
        assertTrue(LoganSquare.parse("{\"gif_list\":null}", GifInfoList.class).getGifList().isEmpty());
    }

    /** A UGC picture whose owner has no name or avatar yet parses, the owner's missing texts empty. */
    @Test
    public void anOwnersNullTextsParseAsEmptyOnes() throws Exception {
        PaintingTaskBrief brief = LoganSquare.parse(
                "{\"id\":\"u1\",\"owner\":{\"id\":\"o\",\"name\":null,\"avatar\":null}}", PaintingTaskBrief.class);
        assertEquals(new Owner("o", "", ""), brief.getOwner());
        assertEquals(new Owner("", "", ""), LoganSquare.parse("{\"id\":null}", Owner.class));
    }
}
