package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.norsalix.art.request.ResultData;
import java.util.Arrays;
import org.junit.Test;

public class ModelJsonTest {
    private static Card card(String id, String type, int priority) {
        Card card = new Card();
        card.setId(id);
        card.setName("Card " + id);
        card.setType(type);
        card.setOriLayout(2);
        card.setReferenceKey("key-" + id);
        card.setPriority(priority);
        return card;
    }

    @Test
    public void cardListSerialisedAndParsedBackIsEqual() throws Exception {
        CardList list = new CardList(Arrays.asList(card("a", CardKt.TYPE_THEME, 3), card("b", "4", 0)));

        String json = LoganSquare.serialize(list);

        assertEquals(list, LoganSquare.parse(json, CardList.class));
    }

    @Test
    public void envelopeHandsItsDataToTheMapperOfItsType() throws Exception {
        ParameterizedType<ResultData<CardList>> type = new ParameterizedType<ResultData<CardList>>() { };

        ResultData<CardList> result = LoganSquare.mapperFor(type)
                .parse("{\"data\":{\"card_list\":[{\"id\":\"a\",\"priority\":7,\"ori_layout\":1}]},\"extra\":[1,2]}");
        ResultData<CardList> empty = LoganSquare.mapperFor(type).parse("{\"data\":null}");

        assertEquals(7, result.data.getCardList().get(0).getPriority());
        assertEquals(1, result.data.getCardList().get(0).getOriLayout());
        assertNull(empty.data);
    }

    @Test
    public void aValueThatIsNoObjectParsesToNothing() throws Exception {
        assertNull(LoganSquare.parse("[{\"id\":\"a\"}]", Card.class));
        assertNull(LoganSquare.parse("\"a\"", CardList.class));
    }
}
