package com.norsalix.art.model;

import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;
import org.junit.Test;

public class ModelJsonTest {
    @Test
    public void aValueThatIsNoObjectParsesToNothing() throws Exception {
        assertNull(LoganSquare.parse("[{\"id\":\"a\"}]", Card.class));
        assertNull(LoganSquare.parse("\"a\"", CardList.class));
    }
}
