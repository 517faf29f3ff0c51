// Stand-in for the stories SDK's list appearance (com.galvevo.sdk, which no registry serves): the
// settings that app/story sets on it.
package com.galvevo.sdk;

import com.galvevo.sdk.stories.ui.views.IStoriesListItem;

public class AppearanceManager {
    private int columnCount = 1;
    private boolean listItemGradientEnable;
    private IStoriesListItem listItemInterface;

    public AppearanceManager csColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public AppearanceManager csListItemGradientEnable(boolean enable) {
        this.listItemGradientEnable = enable;
        return this;
    }

    public AppearanceManager csListItemInterface(IStoriesListItem listItemInterface) {
        this.listItemInterface = listItemInterface;
        return this;
    }
}
