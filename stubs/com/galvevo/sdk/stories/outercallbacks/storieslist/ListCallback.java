// Stand-in for the stories SDK's list callback (com.galvevo.sdk, which no registry serves): the
// members that app/useful implements.
package com.galvevo.sdk.stories.outercallbacks.storieslist;

import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData;

import java.util.List;

public interface ListCallback {
    void storiesLoaded(int size, String feed, List<StoryData> stories);

    void storiesUpdated(int size, String feed, List<StoryData> stories);

    void loadError(String feed);

    void itemClick(StoryData storyData, int index);
}
