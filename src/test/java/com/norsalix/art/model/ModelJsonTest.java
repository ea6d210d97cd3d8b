package com.norsalix.art.model;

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
}
