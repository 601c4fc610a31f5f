/*
 * Shows one media item full screen by hosting a SingleViewFragment and passing remote keys to it.
 * The starting index and list size come from intent extras. Left and right presses move a clamped
 * local index alongside the fragment, and back returns the position to the caller as a result. As
 * a SingleViewLauncher it starts slideshows and videos.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.amazon.bueller.photos.fragment.SingleViewFragment;
import com.amazon.bueller.photos.video.VideoLauncher;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.tv.launcher.Navigator;

import javax.inject.Inject;

public class SingleViewFragActivity extends Activity implements SingleViewLauncher {
	public static final String TAG = SingleViewFragActivity.class.getName();

	private SingleViewFragment singleViewFragment;
	@Inject
	NetworkThrottle networkThrottle;

	/**
	 * Clamped to 0..listSize-1 and used for the result only when the fragment reports -1; without
	 * extras both values stay 0.
	 */
	private int positionIndex;
	private int listSize;
	private VideoLauncher videoLauncher;
	private Context context;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KindleFrameworkDependencyInjector.inject(this);

		// Get Intent data
		Bundle b = getIntent().getExtras();
		if (b != null) {
			positionIndex = b.getInt("INDEX_POSITION");
			listSize = b.getInt("LIST_SIZE");
		}
		// hides the title bar and shows the activity fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_single_view);
		context = getApplicationContext();

		if (savedInstanceState != null) {
			singleViewFragment = (SingleViewFragment) getFragmentManager().findFragmentById(R.id.container);
		}
		if (singleViewFragment == null) {
			singleViewFragment = new SingleViewFragment();
		}

		// Added only on first creation. On recreation the fragment manager restores its own
		// fragments, so adding again would stack a second one in the container.
		if (savedInstanceState == null) {
			final FragmentManager fragmentManager = getFragmentManager();
			final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.container, singleViewFragment);
			fragmentTransaction.commit();
		}
		videoLauncher = new VideoLauncher(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
			case KeyEvent.KEYCODE_MENU:
				handled = singleViewFragment.handleMenuKey();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// At index 0 a left press stays at 0. The key still goes to super, and its result
				// is what gets returned.
				positionIndex--;
				if (positionIndex < 0) {
					positionIndex = 0;
				}
				singleViewFragment.goLeft();
				handled = super.onKeyDown(keyCode, event);
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				positionIndex++;
				// With listSize 5, a right press at index 4 stays at 4.
				if (positionIndex > (listSize - 1)) {
					positionIndex = listSize - 1;
				}
				singleViewFragment.goRight();
				handled = super.onKeyDown(keyCode, event);
				break;
			case KeyEvent.KEYCODE_BACK:
				// The fragment gets the back key first; if it declines, default handling runs.
				if (singleViewFragment.handleBackKey()) {
					handled = true;
				} else {
					handled = super.onKeyDown(keyCode, event);
				}
				break;
			// keys that act on the current item are passed to the fragment
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_S:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
				handled = singleViewFragment.click(keyCode);
				break;
			default:
				handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public void onResume() {
		super.onResume();
		Navigator.hide(context);
		// The throttle thread runs only while resumed; onPause stops it.
		networkThrottle.startThrottleThread();
	}

	@Override
	public void onPause() {
		Navigator.refresh(context);
		super.onPause();

		networkThrottle.stopThrottleThread();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Trims the shared TextureLibrary at level HALF once the activity is hidden.
		TextureLibrary.getInstance().trimMemory(TextureLibrary.TrimLevel.HALF);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent("com.amazon.bueller.photos.ACTION_TO_UPDATE_INDEX");

		// A value of -1 means the fragment has no position, so the local index is sent under
		// POSITION instead.
		if (singleViewFragment.getCurrentPosition() == -1) {
			resultIntent.putExtra("POSITION", positionIndex);
		} else {
			resultIntent.putExtra("POSITION", singleViewFragment.getCurrentPosition());
		}
		int resultCode = RESULT_OK;
		setResult(resultCode, resultIntent);
		super.onBackPressed();
	}

	@Override
	public void launchPhotoSlideShow(MediaItem mediaItem, String albumId) {
		// SlideShowActivity reads the IMAGE_ID and ALBUM_ID extras of this slideshow action in
		// onCreate.
		final Intent intent = new Intent();
		intent.setAction("com.amazon.bueller.photos.START_SLIDESHOW");
		intent.putExtra("IMAGE_ID", mediaItem.getNodeId());
		intent.putExtra("ALBUM_ID", albumId);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public void launchVideo(final MediaItem mediaItem, final String albumId) {
		videoLauncher.launchVideo(mediaItem, albumId);
	}

}
