/*
 * Video tab that shows only a header titled R.string.video.
 */
package com.dravevel.android.emergency.video;

import com.dravevel.android.emergency.R;
import com.dravevel.android.emergency.common.HeadFragment;

/**
 * 视频
 */
public class VideoFragment extends HeadFragment {

    public VideoFragment() {
        super(R.string.video);
    }
}
