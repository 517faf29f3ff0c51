// Stand-in for the stories SDK's list cell interface (com.galvevo.sdk, which no registry serves):
// the members that app/story implements.
package com.galvevo.sdk.stories.ui.views;

import android.view.View;

public interface IStoriesListItem {
    View getView();

    View getVideoView();

    void setId(View view, int storyId);

    void setTitle(View view, String title, Integer titleColor);

    void setImage(View view, String imagePath, int backgroundColor);

    void setVideo(View view, String videoPath);

    void setOpened(View view, boolean isOpened);

    void setHasAudio(View view, boolean hasAudio);
}
