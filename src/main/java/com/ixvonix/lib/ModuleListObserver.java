/*
 * Observes load results for the module list and updates the module fragment's views and flags to
 * match. Each update is logged first. SUCCESS either shows the empty state or handles a pending
 * subpage or subtheme key and then collects state for the modules. ERROR shows the empty state and
 * marks the fragment for refresh, and LOADING shows the list along with a loading indicator. The
 * fragment's fields act as shared state: the code reads subpageKey, subThemeKey and refreshing,
 * and writes needsRefresh and the pending keys.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.GoToThemeIntentType;
import com.norsalix.art.model.ModuleList;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleListObserver implements Observer<Object> {
    public final ModuleFragment fragment;
    public final FragmentActivity parentActivity;

    public ModuleListObserver(ModuleFragment moduleFragment, FragmentActivity fragmentActivity) {
        this.fragment = moduleFragment;
        this.parentActivity = fragmentActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ModuleFragment moduleFragment = this.fragment;
        FragmentActivity fragmentActivity = this.parentActivity;
        // Observed values must be Resource instances; any other type fails here with
        // ClassCastException.
        Resource resource = (Resource) obj;
        String str = ModuleFragment.TAG;
        Intrinsics.checkNotNullParameter(moduleFragment, "this$0");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
        StringBuilder builder = StringBuilders.of("onChange, status: ");
        LoadStatus resourceStatus = null;
        builder.append(resource == null ? null : resource.status);
        builder.append(", message: ");
        builder.append(resource == null ? null : resource.message);
        builder.append(", data: ");
        builder.append(resource == null ? null : (ModuleList) resource.data);
        AppLogger.log(ModuleFragment.TAG, builder.toString());
        // When the resource or its status is null, nothing beyond the log line happens, and
        // needsRefresh keeps its previous value.
        if (!(resource == null || (resourceStatus = ((Resource) resource).status) == null)) {
            if (resourceStatus == LoadStatus.SUCCESS) {
                ModuleList moduleList = (ModuleList) resource.data;
                List moduleList2 = moduleList == null ? null : moduleList.getModulesList();
                // A null payload and a payload with an empty module list both lead to the same
                // empty state.
                if (moduleList2 == null || moduleList2.isEmpty()) {
                    moduleFragment.showEmptyState();
                } else {
                    String str2 = moduleFragment.subpageKey;
                    // A pending navigation exists when at least one of the two keys is set; the
                    // intent map is built from both keys.
                    if (str2 != null || moduleFragment.subThemeKey != null) {
                        LinkedHashMap intentMap = PaintingTaskListActivity.IntentFactory.buildThemeIntentMap(fragmentActivity, moduleList2, moduleFragment.subThemeKey, str2);
                        GoToThemeIntentType goToThemeIntentType = GoToThemeIntentType.Process;
                        if (intentMap.containsKey(goToThemeIntentType)) {
                            // Only the Process entry is launched; any other entries in the map are
                            // ignored.
                            startFragmentActivity(moduleFragment, (Intent) intentMap.get(goToThemeIntentType));
                        }
                        // Clearing both keys makes the navigation happen only once, so later
                        // SUCCESS updates do not open the activity again.
                        moduleFragment.subpageKey = null;
                        moduleFragment.subThemeKey = null;
                    }
                    PaintingTaskHelper paintingTaskHelper = PaintingTaskHelper.INSTANCE;
                    PaintingTaskHelper.execute(new CollectStateCallback(moduleFragment, moduleList2));
                }
                // A successful load, even an empty one, clears the refresh flag.
                moduleFragment.needsRefresh = false;
            } else if (resourceStatus == LoadStatus.ERROR) {
                moduleFragment.showEmptyState();
                // An error leaves needsRefresh true, so the fragment can tell that its data still
                // has to be reloaded.
                moduleFragment.needsRefresh = true;
            } else if (resourceStatus == LoadStatus.LOADING) {
                View view = moduleFragment.moduleList;
                if (view != null) {
                    view.setVisibility(0);
                    View view2 = moduleFragment.emptyView;
                    if (view2 != null) {
                        view2.setVisibility(8);
                        // While a refresh is already running, the loading view is left as it is
                        // rather than shown.
                        if (!moduleFragment.refreshing) {
                            View view3 = moduleFragment.loadingView;
                            if (view3 != null) {
                                view3.setVisibility(0);
                            } else {
                                // The LOADING branch requires moduleList, emptyView and
                                // loadingView to be set; if any of them is null, the code throws a
                                // NullPointerException.
                                throw null;
                            }
                        }
                        moduleFragment.needsRefresh = false;
                    } else {
                        throw null;
                    }
                } else {
                    throw null;
                }
            }
        }
    }

    /**
     * A null intent does nothing at all. Otherwise the call is logged, the intent goes through the
     * ad-click detection utility, and then the fragment starts the activity.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            BrandSafetyUtils.detectAdClick(intent, "bolts");
            fragment.startActivity(intent);
        }
    }
}
