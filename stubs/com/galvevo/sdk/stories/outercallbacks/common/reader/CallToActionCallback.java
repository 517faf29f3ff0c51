// Stand-in for the stories SDK's call-to-action callback (com.galvevo.sdk, which no registry
// serves): a button in a story slide was pressed; link is its deep link.
package com.galvevo.sdk.stories.outercallbacks.common.reader;

public interface CallToActionCallback {
    void callToAction(StoryData story, int slideIndex, String link, String action);
}
