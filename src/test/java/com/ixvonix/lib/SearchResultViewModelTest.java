package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Search recommendations leave out pictures the user already started or finished; a search result's null lists parse as empty ones. */
public class SearchResultViewModelTest {
    private static PaintingTaskBrief brief(String id) {
        PaintingTaskBrief brief = new PaintingTaskBrief();
        brief.setId(id);
        return brief;
    }

    @Test
    public void startedAndFinishedPicturesLeaveTheListOthersKeepNone() {
        List<PaintingTaskBrief> list = new ArrayList<>(Arrays.asList(brief("done"), brief("new"), brief("going")));
        List<ExecuteState> states = Arrays.asList(
                new ExecuteState("done", "", "Done", 5L, 0, 0, 0),
                new ExecuteState("going", "1,2", "Processing", 7L, 10, 0, 0));

        SearchResultViewModel.applyExecuteStates(states, list.iterator());

        assertEquals(1, list.size());
        assertEquals("new", list.get(0).getId());
        assertEquals(ExecuteStatus.None, list.get(0).getExecuteStatus());
    }

    @Test
    public void nullListsFromTheServerParseAsEmptyOnes() throws Exception {
        SearchResult result = LoganSquare.parse(
                "{\"keywords\":\"cat\",\"hit_list\":null,\"rec_list\":null,\"color_list\":null}", SearchResult.class);

        assertEquals("cat", result.getKeywords());
        assertTrue(result.getSearchList().isEmpty());
        assertTrue(result.getHitList().isEmpty());
        assertTrue(result.getRecList().isEmpty());
    }

    @Test
    public void nullKeywordsFromTheServerParseAsEmptyOnes() throws Exception {
        SearchResult result = LoganSquare.parse("{\"keywords\":null,\"color_list\":[{\"id\":\"cat\"}]}", SearchResult.class);

        assertEquals("", result.getKeywords());
        assertEquals("cat", result.getSearchList().get(0).getId());
    }
}
