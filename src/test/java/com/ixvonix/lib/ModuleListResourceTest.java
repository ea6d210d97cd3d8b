package com.ixvonix.lib;

import static org.junit.Assert.assertEquals;

import com.norsalix.art.model.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ModuleListResourceTest {
    @Test
    public void dailyModuleSortsFirstAndOthersKeepTheirOrder() {
        Module hot = new Module();
        hot.setModuleType(Module.MODULE_TYPE_HOT);
        Module daily = new Module();
        daily.setModuleType(Module.MODULE_TYPE_DAILY);
        Module banner = new Module();
        banner.setModuleType(Module.MODULE_TYPE_BANNER);
        List<Module> modules = new ArrayList<>(Arrays.asList(hot, daily, banner));

        modules.sort(new ModuleListResource.ModulePriorityComparator());

        assertEquals(Arrays.asList(daily, hot, banner), modules);
    }
}
