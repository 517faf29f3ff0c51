// Stand-in for the stories SDK's story description (com.galvevo.sdk, which no registry serves); no story
// loads here, so it holds nothing.
package com.galvevo.sdk.stories.outercallbacks.common.reader;

public class StoryData {
}
