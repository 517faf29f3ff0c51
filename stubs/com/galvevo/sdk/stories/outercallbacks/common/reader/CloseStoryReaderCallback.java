// Stand-in for the stories SDK's reader close callback (com.galvevo.sdk, which no registry serves).
package com.galvevo.sdk.stories.outercallbacks.common.reader;

public interface CloseStoryReaderCallback {
    void onClose();
}
