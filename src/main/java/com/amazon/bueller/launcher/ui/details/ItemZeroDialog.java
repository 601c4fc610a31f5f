/*
 * A FrameLayout dialog whose inflated layout supplies a box-art image, a primary and a secondary
 * content slot, and a background dimmer. Callers put one view into each slot, and passing null
 * hides that slot.
 */
package com.amazon.bueller.launcher.ui.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amazon.bueller.launcher.R;

public class ItemZeroDialog extends FrameLayout {

	public ItemZeroDialog(Context context) {
		super(context);
	}

	public ItemZeroDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemZeroDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageView getBoxArt() {
		return (ImageView) findViewById(R.id.image);
	}

	public void setPrimaryContent(View primaryContent) {		
		FrameLayout pRoot = (FrameLayout) findViewById(R.id.primaryContent);
		View        pBkg  = findViewById(R.id.bkgPrimaryContent);
		
		// Existing children are cleared first, so the slot holds at most the one view passed in.
		pRoot.removeAllViews();
		
		if (primaryContent != null) {
			pRoot.addView(primaryContent);
			pRoot.setVisibility(VISIBLE);
			pBkg. setVisibility(VISIBLE);
		} else {
			// The background of the primary slot is hidden along with it, so no empty panel stays
			// visible.
			pRoot.setVisibility(GONE);
			pBkg. setVisibility(GONE);
		}
	}

	public void setSecondaryContent(View secondaryContent) {
		FrameLayout sRoot = (FrameLayout) findViewById(R.id.secondaryContent);
		
		// Same clearing rule as the primary slot, but there is no separate background to toggle.
		sRoot.removeAllViews();
		if (secondaryContent != null) {
			sRoot.addView(secondaryContent);
			sRoot.setVisibility(VISIBLE);
		} else {
			sRoot.setVisibility(GONE);
		}
	}
	
	@Override
	protected void onFinishInflate() {
		// The children exist only after inflation finishes, so the dimmer lookup below depends on
		// running here.
		super.onFinishInflate();

		// Fade in the background dimmer of this dialog.
		Animation overlay = AnimationUtils.loadAnimation(getContext(),
				R.anim.settings_bg_fade_in);
		findViewById(R.id.background_dimmer).setAnimation(overlay);
	}
}
