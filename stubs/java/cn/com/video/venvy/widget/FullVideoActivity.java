/* Stand-in for the video SDK's player screen: plays videoUrl in a VideoView titled title. */
package cn.com.video.venvy.widget;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class FullVideoActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("videoUrl")));
		video.start();
	}
}
