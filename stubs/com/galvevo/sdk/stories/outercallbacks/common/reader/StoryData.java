// Stand-in for the stories SDK's story description (com.galvevo.sdk, which no registry serves).
package com.galvevo.sdk.stories.outercallbacks.common.reader;

public class StoryData {
    public final int id;
    public final String title;
    public final String feed;

    public StoryData(int id, String title, String feed) {
        this.id = id;
        this.title = title;
        this.feed = feed;
    }
}
