/*
 * Shows the activity_video_player layout and adds no behavior beyond what FragmentActivity already
 * provides.
 */
package com.dalvavio.partners;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class VideoPlayerActivity extends FragmentActivity{
    @Override
    protected void onCreate(Bundle savedState){
        super.onCreate(savedState);

        setContentView(R.layout.activity_video_player);
    }
}
